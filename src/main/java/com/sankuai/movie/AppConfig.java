package com.sankuai.movie;

/**
 * The image sizes ("width.height") that the app asks the image host for (ImageUrlUtils).
 */
public final class AppConfig {
    public static final String SIGN_IMAGE_SIZE = "300.120";
    public static final String FESTIVAL_ICON_SIZE = "60.60";
    private static final String POSTER_SIZE = "165.220";
    private static final String IMAGE_SIZE = "440.608";
    private static final String IMAGE_PARAMS = "100.100";

    private AppConfig() {
    }

    public static String getPosterSize() {
        return POSTER_SIZE;
    }

    public static String getImageSize() {
        return IMAGE_SIZE;
    }

    public static String getImageParams() {
        return IMAGE_PARAMS;
    }
}
