// Stand-in for PictureSelector (not served at a fitting version): the media kinds a pick asks
// for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
