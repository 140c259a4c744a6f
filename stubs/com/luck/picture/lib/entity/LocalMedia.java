// Stand-in for PictureSelector (com.luck.picture.lib.entity.LocalMedia): one picked file with its cropped and
// compressed copies.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public String getCutPath() { return cutPath; }
    public boolean isCut() { return cut; }
    public String getCompressPath() { return compressPath; }
    public boolean isCompressed() { return compressed; }

    /**
     * The path setters here also set isCut and isCompressed, whereas the real LocalMedia sets
     * those flags through its own setCut and setCompressed.
     */
    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
        this.cut = cutPath != null;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }
}
