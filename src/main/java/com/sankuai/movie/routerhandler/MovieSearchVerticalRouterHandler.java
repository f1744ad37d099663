/*
 * Rewrites vertical-search deep links so they open the search page whose URL is held in the
 * movie_search_mrn string resource. interceptRoute reads selected query parameters from the
 * incoming URI and derives searchPageType from searchType and scene through getSearchPageType. It
 * copies the non-empty values onto the target URL with appendParam, then replaces the intent's
 * data. The switch string movie_keep_enable_search_mrn turns the rewrite off when it equals "0".
 * Every branch returns false, so the only effect is the changed intent data.
 */
package com.sankuai.movie.routerhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

public class MovieSearchVerticalRouterHandler extends PageRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getSupportedSchemes returns these two scheme variants as the patterns this handler answers
     * for.
     */
    public static final String[] VERTICAL_SEARCH_PATHS = new String[]{
            "movieapp://www.movieapp.example/vertical/search",
            "filmapp://filmapp.example/vertical/search"
    };

    @Override
    public final boolean interceptRoute(Context context, Intent intent, int requestCode, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, intent, new Integer(requestCode), bundle}, this, changeQuickRedirect, 1324879)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent, new Integer(requestCode), bundle}, this, changeQuickRedirect, 1324879);
        }
        if (context == null || intent == null || intent.getData() == null) {
            return false;
        }
        //搜索MRN开关，为"0"时不改写路由
        if (TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_enable_search_mrn),"0")){
            return false;
        }
        try {
            Uri uri = intent.getData();
            String adhotword = uri.getQueryParameter("adhotword");
            String adhotwordurl = uri.getQueryParameter("adhotwordurl");
            String adhotwordtag = uri.getQueryParameter("adhotwordtag");
            String movieId = uri.getQueryParameter("movieId");
            String movieName = uri.getQueryParameter("movieName");
            String movieDate = uri.getQueryParameter("movieDate");
            // searchType and scene are not copied onto the new URI; they only feed searchPageType.
            String searchType = uri.getQueryParameter("searchType");
            String scene = uri.getQueryParameter("scene");
            String searchPageType = getSearchPageType(searchType,scene);

            // buildUpon keeps any query the resource URL already has, and the copied parameters
            // are appended after it.
            final Uri.Builder builder = Uri.parse(context.getString(R.string.movie_search_mrn)).buildUpon();

            appendParam(builder, "adhotword", adhotword);
            appendParam(builder, "adhotwordurl", adhotwordurl);
            appendParam(builder, "adhotwordtag", adhotwordtag);
            appendParam(builder, "movieId", movieId);
            appendParam(builder, "movieName", movieName);
            appendParam(builder, "movieDate", movieDate);
            appendParam(builder, "searchPageType", searchPageType);

            Uri muri = builder.build();
            // setData is the last step in the try block, so an exception while reading or building
            // leaves the intent's original URI in place.
            intent.setData(muri);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final String[] getSupportedSchemes() {
        return VERTICAL_SEARCH_PATHS;
    }

    private void appendParam(Uri.Builder builder, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{builder, key, value}, this, changeQuickRedirect, 16033922)) {
            PatchProxy.accessDispatch(new Object[]{builder, key, value}, this, changeQuickRedirect, 16033922);
            return;
        }
        // Null or empty values are dropped, so the target never gets a key with no value. An empty
        // searchPageType therefore adds nothing.
        if (builder == null || value == null || value.isEmpty()) {
            return;
        }
        builder.appendQueryParameter(key, value);
    }

    private String getSearchPageType(String searchType, String scene) {
        if (PatchProxy.isSupport(new Object[]{searchType, scene}, this, changeQuickRedirect, 2999408)) {
            return (String) PatchProxy.accessDispatch(new Object[]{searchType, scene}, this, changeQuickRedirect, 2999408);
        }
        // The combined checks come before the bare searchType checks. For example, searchType=2
        // with scene=cinema gives homeCinema, while searchType=2 with scene=hot falls through to
        // movieShowCinema. searchType=0 with any scene other than hot or coming, or any unlisted
        // searchType, gives an empty string.
        if ("2".equals(searchType) &&
                "cinema".equals(scene)) {
            return "homeCinema";
        } else if ("0".equals(searchType) &&
                "hot".equals(scene)) {
            return "homeHotMovie";
        } else if ("0".equals(searchType) &&
                "coming".equals(scene)) {
            return "homeCommingMovie";
        } else if ("2".equals(searchType)) {
            return "movieShowCinema";
        } else if ("6".equals(searchType)) {
            return "show";
        }
        return "";
    }
}
