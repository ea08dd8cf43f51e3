/*
 * Presenter contract for the remind screen that adds nothing to MvpPresenter.
 */
package unnamed;

public interface RemindPresenter2 extends MvpPresenter{


}
