package yu.yftz.crhserviceguide.base.http;

import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.ObservableResponse;

/**
 * <p>
 * RxJava线程切换帮助类
 * </p>
 */
public class RxUtil {

    /**
     * 线程调度方法，使网络订阅在io线程中，回调在主线程中
     */
    public static <T> ObservableResponse.Transformer<T, T> rxSchedulerHelper() {
        // Subscription work runs on the io scheduler and results arrive on the main thread. Apply
        // this with compose on each request.
        return new ObservableResponse.Transformer<T, T>() {
            @Override
            public ObservableResponse<T> call(ObservableResponse<T> observable) {
                return observable
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread());
            }
        };
    }

}
