/*
 * Accepts file names ending in .ttf in any letter case, used to pick a font file from a directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class TtfFileFilter implements FilenameFilter {
    final TextBitmapGenerator owner;

    TtfFileFilter(TextBitmapGenerator owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".ttf");
    }
}
