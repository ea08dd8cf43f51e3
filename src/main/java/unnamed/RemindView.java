/*
 * Empty view contract for the remind screen, used as the view type of RemindPresenterImpl.
 */
package unnamed;

public interface RemindView extends MvpView{

}
