package yu.yftz.crhserviceguide;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import standin.Router;

/**
 * Before each test, as Robolectric starts to set up its application (it finds this plugin through
 * META-INF/services): the calls an earlier test left running end first. Their answers are not
 * handled: the main looper is reset right after, so none of them reaches the new test (a late 401
 * there would refresh the token, log out and start LoginActivity in it).
 */
public final class BetweenTests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() - Router.lastBusy() < Host.QUIET_MS) {
            if (System.currentTimeMillis() > end) {
                System.out.println("[between] the stand-in server is still busy after 10 s; the test starts anyway");
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
