/*
 * Drives the game detail screen. It loads one game's GameInfoBean by id and posts a user's rating
 * and comment, each as a separate subscription registered with addSubscription. Both requests pass
 * through RxUtil.rxSchedulerHelper and report to the view held by BasePresenter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GameDetailPresenter extends BasePresenter<GameDetailContract.View> implements GameDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The fetched GameInfoBean is passed to view.showDetail as is, with no checks or changes.
     */
    public void loadDetail(String id) {
        addSubscription(retrofitHelper.getGameDetailData(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameInfoBean>(view) {
                    @Override
                    public void handleResult(GameInfoBean result) {
                        showDetail(result);
                    }

                    public void showDetail(GameInfoBean detail) {
                        view.showDetail(detail);
                    }
                }));
    }

    /**
     * score is sent as the float graded and content as commentText, with fixed type "1" and state
     * "0". The server's String reply is ignored and only showCommentSuccess is called, so a 4.5
     * rating triggers the same callback as any other.
     */
    public void submitComment(String id, float score, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourcesId", id);
        map.put("type", "1");
        map.put("state", "0");
        map.put("graded", score);
        map.put("commentText", content);
        addSubscription(retrofitHelper.commentCommit(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String result) {
                        onCommentSubmitted(result);
                    }

                    public void onCommentSubmitted(String result) {
                        view.showCommentSuccess();
                    }
                }));
    }
}
