/*
 * MVP contract for the visit list: the view shows a first page, appends later pages and updates
 * the follow state, and the presenter adds nothing to MvpPresenter.
 */
package unnamed;

import java.util.ArrayList;

public interface VisitContract {

    interface VisitView extends MvpView {

        /**
         * 展示visit列表
         *
         * @param list
         */
        void showVisitList(ArrayList<Object> list);

        /**
         * 更新关注状态
         *
         * @param follow
         */
        void showFollowState(boolean follow);

        /**
         * 展示更多数据
         */
        void appendVisitList(ArrayList<Object> list);
    }

    interface VisitPresenter extends MvpPresenter {
    }
}
