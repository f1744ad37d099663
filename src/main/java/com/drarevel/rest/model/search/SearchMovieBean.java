/*
 * Movie search result that adds cross photo URLs, a coupon description, a video URL, a render
 * style and a movie type description on top of Movie.
 */
package com.drarevel.rest.model.search;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SearchMovieBean extends Movie {
    /**
     * Codes for renderStyle: 0 is the common style and 1 is the with-cover style.
     */
    public static final int RENDER_STYLE_COMMON = 0;
    public static final int RENDER_STYLE_WITH_COVER = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> crossPhotoUrls;
    public String couponDesc;
    public String videoUrl;
    public int renderStyle;
    public String movieTypeDesc;

    public SearchMovieBean() {
        // A patched constructor returns here, so the string fields stay null instead of getting
        // the "" defaults below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4024034)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4024034);
            return;
        }
        // Unpatched construction starts the text fields at "" and renderStyle at
        // RENDER_STYLE_COMMON (0).
        this.couponDesc = "";
        this.videoUrl = "";
        this.renderStyle = 0;
        this.movieTypeDesc = "";
    }

}
