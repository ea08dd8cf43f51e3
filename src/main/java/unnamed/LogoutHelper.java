/*
 * Logs out of the IM SDK and the UI kit, then clears the cached account and destroys the
 * DropManager singleton.
 */
package unnamed;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class LogoutHelper {

    public static void logout() {
        // 清理缓存&注销监听
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        DemoCache.clear();
        DropManager.getInstance().destroy();
    }

}
