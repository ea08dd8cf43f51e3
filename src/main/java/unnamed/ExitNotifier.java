/*
 * Releases the session encoder once the native job exits, then reports an outcome chosen by the
 * session state.
 */
package unnamed;

class ExitNotifier implements Runnable {
    final TranscodeEventDispatcher owner;

    final long exitValue;

    ExitNotifier(TranscodeEventDispatcher dispatcher, long l) {
        owner = dispatcher;
        exitValue = l;
    }

    @Override
    public void run() {
        owner.owner.encoder.release();

        // Under the lock, state 1 gives onComplete with the exit value and state 2 gives
        // onCancelComplete, and each resets state to 0. Any other state reports nothing.
        synchronized (owner.owner.lock) {
            if (owner.owner.callback != null && owner.owner.state == 1) {
                owner.owner.state = 0;
                owner.owner.callback.onComplete(exitValue);
            } else if (owner.owner.callback != null && owner.owner.state == 2) {
                owner.owner.state = 0;
                owner.owner.callback.onCancelComplete();
            }
        }
    }
}
