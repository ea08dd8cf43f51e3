/*
 * Delivers a progress value to the session callback when the session handler runs it, and is
 * skipped when no callback is set.
 */
package unnamed;

class ProgressNotifier implements Runnable {
    final TranscodeEventDispatcher owner;

    final int progress;

    ProgressNotifier(TranscodeEventDispatcher dispatcher, int i) {
        owner = dispatcher;
        progress = i;
    }

    @Override
    public void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onProgress(progress);
        }
    }
}
