// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector): opens the system image picker through
// PictureSelectorActivity and reads its LocalMedia result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static final String EXTRA_RESULT_MEDIA = "extra_result_media";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A null data intent throws a NullPointerException here, unlike PictureSelector, which
        // returns an empty list.
        List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_MEDIA);
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
