/*
 * Holds process-wide static state shared between screens: lists of static banner, interstitial and
 * native ad entries, scanned video folder and file data, and the path list that PlayerActivity
 * plays. Nothing in this class synchronizes or resets these fields, so a reader sees whatever the
 * last writer stored, for as long as the process lives.
 */
package com.veltato.newfeaturesvideoplayer.custom;

import android.graphics.Bitmap;

import com.veltato.newfeaturesvideoplayer.model.FolderDataModel;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.model.StaticInterstitialAds;
import com.veltato.newfeaturesvideoplayer.model.StaticNativeAds;
import com.veltato.newfeaturesvideoplayer.model.VideoFolderModel;
import com.veltato.newfeaturesvideoplayer.model.VideoModel;

import java.util.ArrayList;

public class Temp
{
    public static int size=-1;
    public static ArrayList<String> photoList = new ArrayList<>();


    public static Bitmap selectedFrame,bmpa;
    public static int rotation;
    public static ArrayList<StaticBannerAds> bannerStaticAdView = new ArrayList<>();
    public static ArrayList<StaticInterstitialAds> fullScreenStaticAd = new ArrayList<>();
    public static ArrayList<StaticNativeAds> nativeStaticAds = new ArrayList<>();

    public static ArrayList<VideoFolderModel> videoFolderData = new ArrayList<>();
    public static ArrayList<VideoModel> videoFilesData = new ArrayList<>();
    public static ArrayList<String> sortedVideoFilesData = new ArrayList<>();
    public static ArrayList<FolderDataModel> folderVideoFilesData = new ArrayList<>();

    /**
     * PlayerActivity takes this same list object as its playlist rather than a copy, so later
     * changes to it show up there too.
     */
    public static ArrayList<String> playerList = new ArrayList<>();

}
