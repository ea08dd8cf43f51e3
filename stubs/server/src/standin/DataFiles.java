// Stand-in for the app's backend (and 12306), not the real service: reads the catalogue data files
// under stubs/server/data/ (relative to the working directory, which is the project root under
// Maven), or under the folder named by the system property "standin.data".
package standin;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DataFiles {

    private DataFiles() {
    }

    public static File dir() {
        String prop = System.getProperty("standin.data");
        return prop != null ? new File(prop) : new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public static File file(String name) {
        return new File(dir(), name);
    }

    /** The named file's text (UTF-8); a missing file is an error that names the folder looked in. */
    public static String text(String name) {
        File f = file(name);
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file not found: " + f.getAbsolutePath()
                    + " (run from the project root or set -Dstandin.data=<folder>)", e);
        }
    }

    /** The named file parsed as JSON (a fresh tree on each call, so callers may change it). */
    public static JsonElement json(String name) {
        return Json.parse(text(name));
    }
}
