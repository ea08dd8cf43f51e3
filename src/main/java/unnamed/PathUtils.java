package unnamed;

import java.io.File;

import yu.yftz.crhserviceguide.App;

/**
 * The app's cache folders that the settings screen measures and clears.
 */
public class PathUtils {

    /**
     * The app's internal cache folder.
     */
    public static String getCacheDirectory() {
        return App.getAppContext().getCacheDir().getAbsolutePath();
    }

    /**
     * The app's cache folder on external storage (downloaded updates, images), or the internal
     * cache folder when there is no external storage.
     */
    public static String getExternalAppDirectory() {
        File dir = App.getAppContext().getExternalCacheDir();
        if (dir == null) {
            dir = App.getAppContext().getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
