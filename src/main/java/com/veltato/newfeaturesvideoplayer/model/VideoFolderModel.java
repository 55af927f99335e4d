/*
 * Pairs a folder name with a list of video path strings; both are public and stay null until they
 * are set.
 */
package com.veltato.newfeaturesvideoplayer.model;

import java.util.ArrayList;

public class VideoFolderModel {

    public String FolderName;
    public ArrayList<String> VideoPath;
    public String getFolderName() {
        return FolderName;
    }
    public ArrayList<String> getVideoPath() {
        return VideoPath;
    }
    public void setFolderName(String folderName) {
        FolderName = folderName;
    }
    /**
     * Stores the given list itself, not a copy.
     */
    public void setVideoPath(ArrayList<String> videoPath) {
        VideoPath = videoPath;
    }
}
