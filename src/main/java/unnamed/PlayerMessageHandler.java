/*
 * Handler callback that runs AnimationPlayer.a or .b on the player in msg.obj for msg.what 1 or 2,
 * ignoring other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.qupai.editor.pplayer.AnimationPlayer;

public final class PlayerMessageHandler implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        AnimationPlayer player = (AnimationPlayer) msg.obj;
        switch (msg.what) {
            case 1:
                AnimationPlayer.a(player);
                break;
            case 2:
                AnimationPlayer.b(player);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
