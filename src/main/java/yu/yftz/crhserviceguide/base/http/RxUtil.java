/*
 * Provides one reusable Transformer for compose(): the upstream is subscribed on the io scheduler,
 * and items and terminal events are delivered on the Android main thread.
 */
package yu.yftz.crhserviceguide.base.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * RxJava线程切换帮助类
 * </p>
 */
public class RxUtil {

    /**
     * 线程调度方法，使网络订阅在io线程中，回调在主线程中
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
