// Stand-in for PictureSelector (com.luck.picture.lib.config.PictureMimeType): media kinds the gallery can open.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
