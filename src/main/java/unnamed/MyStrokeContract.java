package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.MyStroke;

/**
 * My trips: the view gets the trips of the month asked for.
 */
public interface MyStrokeContract {

    interface View extends MvpView {
        void showStrokes(List<MyStroke> strokes);
    }

    interface Presenter extends MvpPresenter {
    }
}
