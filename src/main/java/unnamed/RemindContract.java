/*
 * Declares one success callback shared by adding and updating a reminder.
 */
package unnamed;

public interface RemindContract {

    interface View2 extends MvpView {
        void onRemindSuccess();     // 新增/修改提醒
    }

    interface Presenter extends MvpPresenter {
    }
}
