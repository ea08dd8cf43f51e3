/*
 * Pairs an empty presenter contract with a view that receives a list of name strings.
 */
package unnamed;

import java.util.List;

public interface CityNameContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showNames(List<String> names);
    }
}
