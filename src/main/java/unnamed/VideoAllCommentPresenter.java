/*
 * Fetches a video's comments one page at a time through RetrofitHelper and passes each page's list
 * to the comment list view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;

/**
 * The caller picks the page; no paging state is kept between calls.
 */
public class VideoAllCommentPresenter extends BasePresenter<CommentListContract.CommentListView>
        implements CommentListContract.Presenter {

    /**
     * Sent as "size" with every request, beside the video's id under "id".
     */
    private static final int PAGE_SIZE = 10;

    private RetrofitHelper retrofitHelper;

    public VideoAllCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Loads one page (1-based) of the video's comments; an empty page reaches the view as an
     * empty list.
     */
    public void loadComments(long videoId, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        params.put("id", videoId);
        addSubscription(retrofitHelper.getVisitDetailsComments(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<VisitCommentBean>(view) {
                    @Override
                    public void handleResult(VisitCommentBean result) {
                        // A null body or a null list is replaced with a new empty list, so
                        // showCommentList never receives null.
                        view.showCommentList(result == null || result.getList() == null
                                ? new ArrayList<>() : result.getList());
                    }
                }));
    }
}
