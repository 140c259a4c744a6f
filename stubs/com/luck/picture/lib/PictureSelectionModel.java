// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelectionModel): the picker options. Honoured are
// the selection count and mode, the already selected media, cropping (centre crop to the aspect ratio, at most
// cropWH) and compression (at most compressWH and compressMaxKB); the other options (theme, camera button,
// previews, crop-UI switches, sounds) belong to the library's own picker UI, which the system picker replaces.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel implements Serializable {
    private final transient Activity activity;
    final int mimeType;
    int maxSelectNum = 9;
    int minSelectNum;
    int selectionMode = 2;
    boolean enableCrop;
    int aspectRatioX, aspectRatioY;
    int cropWidth, cropHeight;
    int cropCompressQuality = 90;
    boolean compress;
    int compressMaxKB;
    int compressWidth, compressHeight;
    ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { this.minSelectNum = minSelectNum; return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    /** 1 = single, 2 = multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) { this.selectionMode = selectionMode; return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel compressGrade(int grade) { return this; }
    /**
     * The camera switch is ignored here, where PictureSelector puts a camera tile first in its
     * grid. The theme and the grid thumbnail size set by glideOverride are likewise ignored, where
     * PictureSelector applies them to its own screens.
     */
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { this.enableCrop = enableCrop; return this; }
    public PictureSelectionModel compress(boolean compress) { this.compress = compress; return this; }
    public PictureSelectionModel compressMode(int mode) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { aspectRatioX = x; aspectRatioY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean isGif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel openClickSound(boolean open) { return this; }
    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { cropCompressQuality = quality; return this; }
    public PictureSelectionModel compressMaxKB(int kb) { compressMaxKB = kb; return this; }
    public PictureSelectionModel compressWH(int width, int height) { compressWidth = width; compressHeight = height; return this; }
    public PictureSelectionModel cropWH(int width, int height) { cropWidth = width; cropHeight = height; return this; }
    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        if (selected != null) selectionMedia = new ArrayList<>(selected);
        return this;
    }

    /** Starts the picker; the result (extra "extra_result_media") comes back to onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, this);
        activity.startActivityForResult(intent, requestCode);
    }
}
