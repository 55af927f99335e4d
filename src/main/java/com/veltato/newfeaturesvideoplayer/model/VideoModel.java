/*
 * Holds one video's path, name, size and date as public strings, which can be read directly or
 * through the getters.
 */
package com.veltato.newfeaturesvideoplayer.model;

public class VideoModel  {
    public  String VideoPath, VideoName, VideoSize, VideoDate;

    /**
     * This is the only constructor, so every instance is built with all four values, though any of
     * them may be null because nothing checks them.
     */
    public VideoModel(String VideoPath, String VideoName, String VideoSize, String VideoDate) {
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
