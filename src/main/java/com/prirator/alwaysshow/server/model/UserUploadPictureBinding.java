/*
 * Sends a picture as a nested PhotoBean of three strings (file name, media type and Buffer) rather
 * than as a File.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UserUploadPictureBinding {

    @Expose
    private PhotoBean Photo;

    public PhotoBean getPhoto() {
        return Photo;
    }

    public void setPhoto(PhotoBean Photo) {
        this.Photo = Photo;
    }

    public static class PhotoBean {

        @Expose
        private String FileName;
        @Expose
        private String MediaType;
        @Expose
        private String Buffer;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getMediaType() {
            return MediaType;
        }

        public void setMediaType(String MediaType) {
            this.MediaType = MediaType;
        }

        public String getBuffer() {
            return Buffer;
        }

        public void setBuffer(String Buffer) {
            this.Buffer = Buffer;
        }
    }
}
