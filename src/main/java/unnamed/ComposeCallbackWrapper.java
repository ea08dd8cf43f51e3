/*
 * Forwards compose events to the ComposeEditor's composeCallback, skipping each call when it is
 * null; error and completion end the job, so both clear the callback afterward.
 */
package unnamed;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;

class ComposeCallbackWrapper implements AliyunIComposeCallBack {
    final ComposeEditor compose;

    ComposeCallbackWrapper(ComposeEditor compose) {
        this.compose = compose;
    }

    @Override
    public void onComposeError(int errorCode) {
        if (compose.composeCallback != null) {
            compose.composeCallback.onComposeError(errorCode);
        }
        // Cleared so no later event from this job reaches the listener.
        compose.composeCallback = null;
    }

    @Override
    public void onComposeProgress(int progress) {
        if (compose.composeCallback != null) {
            compose.composeCallback.onComposeProgress(progress);
        }
    }

    @Override
    public void onComposeCompleted() {
        // Called with 2 before the listener hears of completion.
        ComposeEditor.access$6200(compose, 2);
        if (compose.composeCallback != null) {
            compose.composeCallback.onComposeCompleted();
        }
        compose.composeCallback = null;
    }
}
