/*
 * Holds the picture to upload as a File; UserUploadPictureBinding carries a picture as strings
 * instead.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.io.File;

/**
 * 上传图片参数实体
 */

public class UploadUserPictureBindingModel {
    @Expose
    private File Photo;

    public File getPhoto() {
        return Photo;
    }

    public void setPhoto(File photo) {
        Photo = photo;
    }
}
