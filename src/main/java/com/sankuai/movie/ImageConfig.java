package com.sankuai.movie;

/**
 * Sizes in pixels, {width, height}, that images are resized to on the image CDN before they are
 * loaded, one per kind of picture.
 */
public final class ImageConfig {
    public static final int[] POSTER_SIZE = {170, 236};
    public static final int[] DETAIL_POSTER = {240, 330};
    public static final int[] FILM_COVER_SIZE = {210, 290};
    public static final int[] HOT_BOARD_COVER = {130, 180};
    public static final int[] ALBUM_COVER_SIZE = {200, 200};
    public static final int[] AVATAR_SIZE = {120, 120};
    public static final int[] LOGO_SIZE = {150, 150};
    public static final int[] TRAILER_SIZE = {330, 186};
    public static final int[] VIEW_PLACE_SIZE = {330, 220};
    public static final int[] RECOMMEND_BACKGROUND = {750, 420};
    public static final int[] SHARE_IMAGE_SIZE = {600, 600};
    public static final int[] SIGN_IMAGE_SIZE = {300, 300};

    private ImageConfig() {
    }

    /* Full-screen previews load at the screen's own size. */
    public static int[] getPreviewSize() {
        return new int[]{com.drarevel.utils.DimensionUtils.getScreenWidth(), com.drarevel.utils.DimensionUtils.getScreenHeight()};
    }
}
