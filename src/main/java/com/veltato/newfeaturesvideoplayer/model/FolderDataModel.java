/*
 * Holds one video's path, name, size and date as plain strings, plus a boolean isAd flag. The
 * fields are public, so reading them directly or through the getters gives the same values.
 */
package com.veltato.newfeaturesvideoplayer.model;

public class FolderDataModel {

    public String VideoPath;
    public String VideoName;
    public String VideoSize;
    public String VideoDate;
    /**
     * Neither constructor sets this flag, so it stays false until code assigns it directly; it has
     * no getter or setter.
     */
    public boolean isAd = false;
    /**
     * Leaves all four strings null until they are set.
     */
    public FolderDataModel() {
    }

    public FolderDataModel(String VideoPath, String VideoName, String VideoSize, String VideoDate) {
        this.VideoPath = VideoPath;
        this.VideoName = VideoName;
        this.VideoSize = VideoSize;
        this.VideoDate = VideoDate;
    }

    public String getVideoDate() {
        return VideoDate;
    }

    public String getVideoName() {
        return VideoName;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public String getVideoSize() {
        return VideoSize;
    }

    public void setVideoDate(String videoDate) {
        VideoDate = videoDate;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public void setVideoSize(String videoSize) {
        VideoSize = videoSize;
    }


}
