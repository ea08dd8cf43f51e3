/*
 * Forwards a native error, mapped by AliyunErrorCodeInternal, to the session callback. It then
 * sets the session state to 0 under the lock, so a later ExitNotifier fires no callback.
 */
package unnamed;

import com.aliyun.querrorcode.AliyunErrorCodeInternal;

class ErrorNotifier implements Runnable {
    final TranscodeEventDispatcher owner;

    final int errorCode;

    ErrorNotifier(TranscodeEventDispatcher dispatcher, int i) {
        owner = dispatcher;
        errorCode = i;
    }

    @Override
    public void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onError(AliyunErrorCodeInternal.getErrorByNative(errorCode));
        }

        synchronized (owner.owner.lock) {
            owner.owner.state = 0;
        }
    }
}
