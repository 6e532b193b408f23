package com.dorvetec.test.util;

/**
 * Values shared by the screens: folder names, extras and the remote settings that HomeActivity2
 * loads.
 */
public class AppConstants {
    /** The app's working folder under external storage: watermark, overlay, temp files, templates. */
    public static final String folderName = ".PhotoVideoMaker";
    /** Downloaded songs, directly under external storage. */
    public static final String MUSIC_FOLDER = ".PhotoVideoMusic";
    public static final String EXTRA_SEARCH_QUERY = "search_query";
    /** The sound server's list, asked for through ApiService.getSoundList. */
    public static final String SOUND_LIST_PARAM = "sound_list";

    /** Photo mode: true for the photo video flow, false for the template video maker. */
    public static boolean isPhotoVideo;

    // Remote settings (the "vuapp" node).
    public static String baseUrl;
    public static String baseUrlTwo;
    public static String songToken;
    public static String sortBy;
    public static int adsCount;
}
