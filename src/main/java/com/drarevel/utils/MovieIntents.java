package com.drarevel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Final class with only static members; the one piece of shared state is the patch hook below.
 */
public final class MovieIntents {
    /**
     * Static hook read by every PatchProxy guard in this class; nothing here assigns it, so
     * whatever sets it decides whether those methods are redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scheme of every link buildUri makes, and the scheme resolveIntent compares
     * case-insensitively to tell an in-app link from a web url.
     */
    private static final String SCHEME = "acmemovie";

    /**
     * Builds the full API url for a path on the app's API host.
     */
    public static String buildUrl(String path) {
        return "https://api.movieapp.example" + path;
    }
    /**
     * Host of every buildUri link; the path and query follow it.
     */
    private static final String AUTHORITY = "www.acme.example";

    /**
     * Opens the cinema's map: cinemaPoint is the cinema's "lat,lng", name its title.
     */
    public static Intent createMapIntent(String cinemaPoint, String userPoint, long userOrCity, String name, long cinemaId) {
        Intent intent = new Intent();
        // Names the target activity by class inside the application context's package, so it is
        // reached without an intent filter.
        intent.setClassName(MovieApplication.getAppContext(), "com.sankuai.movie.map.CinemaPositionActivity");
        intent.putExtra("cinemaPoint", cinemaPoint);
        intent.putExtra("name", name);
        intent.putExtra("", cinemaId);
        return intent;
    }

    public static Intent openMovie(long movieId, String movieName, String enName) {
        Object[] args = new Object[]{new Long(movieId), movieName, enName};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        // When PatchProxy.isSupport finds a patch for this method on changeQuickRedirect,
        // accessDispatch runs it and its Intent is returned unchanged; the same guard, each with
        // its own number, opens most methods below.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1504867)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1504867);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Null or empty names become "" so all three keys are always present; id 7, name "Heat"
        // and a null English name give .../movie?id=7&nm=Heat&enName= .
        intent.setData(buildUri("movie", "id", String.valueOf(movieId), "nm", TextUtils.isEmpty(movieName) ? "" : movieName,
                "enName", TextUtils.isEmpty(enName) ? "" : enName));

        return intent;
    }

    public static Intent openMovieWithName(String movieId, String movieName) {
        Object[] args = new Object[]{movieId, movieName};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11145603)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11145603);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // movieId is added as the caller's string and is not checked to be a number.
        intent.setData(buildUri("movie", new String[]{"id", movieId, "nm", TextUtils.isEmpty(movieName) ? "" : movieName}));

        return intent;
    }

    public static Intent openMovieWithRefer(long movieId, String movieName, String enName, String refer) {
        // The English name is not forwarded; the link always carries an empty one.
        Object[] args = new Object[]{new Long(movieId), movieName, null, refer};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10501897)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10501897);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // refer follows the fixed empty enName; a null or empty refer becomes "", e.g.
        // .../movie?id=7&nm=Heat&enName=&refer= .
        intent.setData(buildUri("movie", "id", String.valueOf(movieId), "nm", TextUtils.isEmpty(movieName) ? "" : movieName,
                "enName", "", "refer", TextUtils.isEmpty(refer) ? "" : refer));

        return intent;
    }

    public static Intent openMovieCommentList(long movieId, int tag, int total) {
        Object[] args = new Object[]{new Long(movieId), Integer.valueOf(0), Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13167763)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13167763);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // buildUri adds the path with appendEncodedPath, so the slash in "moviecomment/list" stays
        // a path separator instead of becoming %2F; tag and total are written as 0 here.
        intent.setData(buildUri("moviecomment/list", new String[]{"id", String.valueOf(movieId), "tag", String.valueOf(0), "total", String.valueOf(0)}));
        return intent;
    }

    public static Intent openMovieVideo(String movieName, long movieId, long videoId) {
        Object[] args = new Object[]{movieName, new Long(movieId), new Long(videoId)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9655786)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9655786);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // feedType is written as 3 on every link this method builds.
        intent.setData(buildUri("videoV2", new String[]{"movieName", movieName, "movieId", String.valueOf(movieId), "videoId", String.valueOf(videoId), "feedType", String.valueOf(3)}));
        return intent;
    }

    public static Intent openMoviePhotos(long movieId, String movieName, String entrance) {
        Object[] args = new Object[]{new Long(movieId), movieName, entrance};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 812394)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 812394);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Unlike openMovie, movieName and entrance are not turned into "" first, so they go into
        // the query exactly as given.
        intent.setData(buildUri("photos", new String[]{"id", String.valueOf(movieId), "nm", movieName, "entrance", entrance}));
        return intent;
    }

    public static Intent openMovieSchedule(long movieId, String movieName, String index) {
        Object[] args = new Object[]{new Long(movieId), movieName, index};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7397406)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7397406);
        }
        // Passes an empty activityCode, so the link still carries the key, as activityCode= with
        // no value.
        return buildMovieSchedule(movieId, movieName, index, "");
    }

    private static Intent buildMovieSchedule(long movieId, String movieName, String index, String activityCode) {
        Object[] args = new Object[]{new Long(movieId), movieName, index, activityCode};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10399327)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10399327);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Key order in the query follows the argument order: id, nm, index, activityCode.
        intent.setData(buildUri("movie_schedule", "id", String.valueOf(movieId), "nm", movieName, "index", index,
                "activityCode", activityCode));

        return intent;
    }

    public static Intent openMovieScheduleHidden(long movieId, String movieName, String index, String activityCode, int hideMovieInfo) {
        Object[] args = new Object[]{new Long(movieId), movieName, index, activityCode, Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15251497)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15251497);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The same link buildMovieSchedule makes, plus hideMovieInfo, which is written as 1.
        intent.setData(buildUri("movie_schedule", "id", String.valueOf(movieId), "nm", movieName, "index", index,
                "activityCode", activityCode, "hideMovieInfo", String.valueOf(1)));

        return intent;
    }

    public static Intent openCelebrityMrn(long celebrityId, String name) {
        Object[] args = new Object[]{new Long(celebrityId), name};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5873053)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5873053);
        }
        // Does not use buildUri: it starts from a fixed link on another scheme and host, and
        // buildUpon keeps its three query parameters, so id 42 is appended after them as
        // ...&mrn_component=may-movie-celebrity&id=42.
        Uri uri = Uri.parse("filmco://filmco.example/mrn?mrn_biz=movie&mrn_entry=may-movie-celebrity&mrn_component=may-movie-celebrity")
                .buildUpon().appendQueryParameter("id", String.valueOf(celebrityId)).build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);

        return intent;
    }

    public static Intent openRoleImage(long movieId, long celebrityId) {
        Object[] args = new Object[]{new Long(movieId), new Long(celebrityId)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9462169)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9462169);
        }
        // Passes an empty defaultImage, which appears in the link as defaultImage= .
        return openRoleImageWithDefault(movieId, celebrityId, "");
    }

    public static Intent openRoleImageWithDefault(long movieId, long celebrityId, String defaultImage) {
        Object[] args = new Object[]{new Long(movieId), new Long(celebrityId), defaultImage};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2196954)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2196954);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The query key is the lower-case "celebrityid", unlike the camel-case keys used
        // elsewhere.
        intent.setData(buildUri("movie/roleimage", "id", String.valueOf(movieId), "celebrityid", String.valueOf(celebrityId),
                "defaultImage", defaultImage));
        // Besides the link, the two ids also travel as extras, together with index 0 and both
        // disable flags set to false.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        bundle.putLong("id", celebrityId);
        bundle.putLong("movie_id", movieId);
        bundle.putBoolean("disable_share", false);
        bundle.putBoolean("disable_tool_bar_save", false);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent openCelebrityList(long movieId) {
        Object[] args = new Object[]{new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8353054)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8353054);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(buildUri("moviecomment/listactor", new String[]{"movieId", String.valueOf(movieId)}));
        return intent;
    }

    public static boolean containsText(String text, String part) {
        Object[] args = new Object[]{text, part};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7939739)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7939739)).booleanValue();
        }
        // Plain String.contains: a null text or part throws NullPointerException, and an empty
        // part gives true.
        return text.contains(part);
    }

    public static void setBackUri(Intent intent, String backUri) {
        Object[] args = new Object[]{intent, backUri};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13433822)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13433822);
            return;
        }
        // Stores the string as given under "backUri", the key getBackUri checks.
        intent.putExtra("backUri", backUri);
    }

    public static Uri getBackUri(Intent intent) {
        Object[] args = new Object[]{intent};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3852742)) {
            return (Uri) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3852742);
        } else if (intent.hasExtra("backUri")) {
            return Uri.parse(intent.getStringExtra("backUri"));
        } else {
            return null;
        }
    }

    // Builds an in-app deep link; params are alternating query keys and values.
    public static Uri buildUri(String path, String... params) {
        Object[] args = new Object[]{path, params};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7282365)) {
            return (Uri) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7282365);
        }
        Uri.Builder builder = new Uri.Builder();
        // appendEncodedPath keeps path as written, so "movie/roleimage" stays two segments and any
        // character that needs escaping must already be encoded by the caller.
        builder.scheme(SCHEME).authority(AUTHORITY).appendEncodedPath(path);
        int length = params.length;
        // An odd count throws before any pair is added: ("movie", "id") raises
        // IllegalArgumentException, while no params at all gives a link with no query.
        if (length % 2 == 0) {
            for (int i = 0; i < length; i += 2) {
                // appendQueryParameter encodes each key and value, so a space, & or = inside a
                // movie name is escaped instead of splitting the query.
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
            return builder.build();
        }
        throw new IllegalArgumentException("params size must be even number");
    }

    // Appends alternating query keys and values to a web url, as buildUri does for in-app links.
    public static String appendQueryParams(String url, String... params) {
        // Query parameters already in url are kept, and the new pairs are appended after them.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Unlike buildUri, an odd count does not throw: the loop runs only while i + 1 < length,
        // so ("a", "1", "b") adds a=1 and drops the trailing key.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build().toString();
    }

    public static Intent dialServiceLine() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14257508)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14257508);
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        return new Intent("android.intent.action.DIAL", Uri.parse("tel:5550100"));
    }

    public static Intent openWebUrl(String url) {
        Object[] args = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10884797)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10884797);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // String.valueOf turns a null url into the text "null"; the whole url becomes one encoded
        // query value, so its own ? and & do not leak into the outer link.
        intent.setData(buildUri("web", new String[]{"url", String.valueOf(url)}));
        return intent;
    }

    public static Intent openMovieScore(long movieId) {
        Object[] args = new Object[]{new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5564035)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5564035);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Long.toString writes the id in decimal, e.g. 12 gives movie_score?movieId=12.
        intent.setData(buildUri("movie_score", new String[]{"movieId", Long.toString(movieId)}));
        return intent;
    }

    /**
     * A user's movie list (WishLookMovieActivity): column, the user and the starting tab (status
     * 0 wished, any other value watched).
     */
    public static Intent createUserMovieListIntent(int column, long userId, long status) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Each number is written as decimal text, e.g. column 2, user 9 and status 0 give
        // column=2&userId=9&status=0.
        intent.setData(buildUri("user_movie_list", "column", String.valueOf(column), "userId", String.valueOf(userId),
                "status", String.valueOf(status)));
        return intent;
    }

    public static Intent openMovieRelated(long id, String name, String movieName, String movieTitle) {
        Object[] args = new Object[]{new Long(id), name, movieName, movieTitle};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1106363)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1106363);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Uses snake-case keys movie_name and movie_title alongside plain id and name.
        intent.setData(buildUri("movie_related", "id", String.valueOf(id), "name", name, "movie_name", movieName,
                "movie_title", movieTitle));

        return intent;
    }

    // The share screen for a movie comment, given as JSON.
    public static Intent getCommentShareIntent(long movieId, String commentJson) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The JSON text goes in as a single query value; its quotes, braces and commas are
        // percent-encoded by appendQueryParameter.
        intent.setData(buildUri("moviecomment_share", new String[]{"movieId", String.valueOf(movieId), "comment", commentJson}));
        return intent;
    }

    public static Intent openMovieMusicList(long id, String name) {
        Object[] args = new Object[]{new Long(id), name};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6487647)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6487647);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // name is added as given, without the empty-string default used in openMovie.
        intent.setData(buildUri("moviemusic/list", new String[]{"id", String.valueOf(id), "name", name}));
        return intent;
    }

    public static Intent openDialog(String title, String message, String consumeContext, int consumeType, int dialogType) {
        Object[] args = new Object[]{title, message, consumeContext, Integer.valueOf(1), Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7691433)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7691433);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // consumeType and dialogType are written as 1 in every link built here.
        intent.setData(buildUri("dialog_activity", "title", title, "message", message, "consumeContext", consumeContext,
                "consumeType", String.valueOf(1), "dialogType", String.valueOf(1)));

        return intent;
    }

    public static Intent openWebPage(String url) {
        Object[] args = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12626286)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12626286);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The same link as openWebUrl, except that url goes in directly instead of through
        // String.valueOf.
        intent.setData(buildUri("web", "url", url));

        return intent;
    }

    public static void startIntent(Context context, Intent intent) {
        Object[] args = new Object[2];
        args[0] = context;
        args[1] = intent;
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8517394)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8517394);
            return;
        }
        // Passes no callback; startIntentWithCallback does the null-context and task-flag
        // handling.
        startIntentWithCallback(context, intent, null);
    }

    public static void startIntentWithCallback(Context context, Intent intent, NavigationCallback mOnNavigationCallback) {
        Object[] args = new Object[]{context, intent, null};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11932239)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11932239);
            return;
        }
        // Only ActivityNotFoundException is caught and ignored, so a link no activity can handle
        // returns quietly and the caller gets no sign that nothing opened.
        try {
            if (context == null) {
                // A null context is replaced with the application instance before the flag check
                // below.
                context = MovieApplication.getInstance();
            }
            // Outside an Activity a new task is required (FLAG_ACTIVITY_NEW_TASK).
            if (!(context instanceof Activity) && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A null intent starts nothing and raises nothing.
            if (intent != null) {
                context.startActivity(intent);

            }
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, NavigationCallback mOnNavigationCallback) {
        Object[] args = new Object[]{activity, intent, Integer.valueOf(5000), null};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10376261)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10376261);
            return;
        }

        // A null intent does nothing; a missing target activity is caught and ignored as in
        // startIntentWithCallback.
        if (intent != null) {
            try {
                // The started activity's result comes back to this activity's onActivityResult
                // with request code 5000.
                activity.startActivityForResult(intent, 5000);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void openUri(Context context, String url) {
        Object[] args = new Object[]{context, url};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7437301)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7437301);
        } else if (!TextUtils.isEmpty(url)) {
            Intent resolveIntent;
            Uri parse = Uri.parse(url);
            // http and https urls are wrapped into the in-app "web" link; any other scheme, e.g.
            // an acmemovie link, is viewed directly as parsed.
            if (isHttpUri(parse)) {
                resolveIntent = openWebPage(url);
            } else {
                resolveIntent = new Intent("android.intent.action.VIEW");
                resolveIntent.setData(parse);
            }
            startIntentWithCallback(context, resolveIntent, null);
        }
    }

    private static boolean isHttpUri(Uri uri) {
        Object[] args = new Object[]{uri};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13091466)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13091466)).booleanValue();
        }
        String scheme = uri.getScheme();
        // TextUtils.equals accepts null and is case-sensitive, so a string with no scheme gives
        // false and an upper-case "HTTP" is not matched.
        return TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https");
    }

    public static String buildOpenPlatformUrl(String path) {
        Object[] args = new Object[]{path};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2308864)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2308864);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append("open.acme.example");
        sb.append(path);
        return sb.toString();
    }

    public static Intent buildViewIntent(String uri) {
        Object[] args = new Object[]{uri};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7359622)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7359622);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Parses the string as given with no scheme check, unlike resolveIntent.
        intent.setData(Uri.parse(uri));
        return intent;
    }

    public static Intent resolveIntent(String url) {
        Object[] args = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4423556)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4423556);
        } else if (SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme())) {
            return new Intent("android.intent.action.VIEW", Uri.parse(url));
        } else {
            return openWebPage(url);
        }
    }

    public static Intent buildViewIntentFromUrl(String url) {
        Object[] args = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7012436)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7012436);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Builds the same intent as buildViewIntent for the same string.
        intent.setData(Uri.parse(url));
        return intent;
    }

    public static Intent openSignIn() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11477640)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11477640);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(buildUri("signin", new String[0]));
        return intent;
    }

    public static long getLongParam(Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15905745)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15905745)).longValue();
        }
        // Reads as not required, so a missing or empty value returns 0 without calling the
        // callback.
        return parseLongParam(0, false, uri, key, mOnParseErrorCallback);
    }

    public static long getLongParamOrDefault(boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Byte.valueOf((byte) 0), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10391404)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10391404)).longValue();
        }
        return parseLongParam(0, false, uri, key, mOnParseErrorCallback);
    }

    private static long parseLongParam(long defaultValue, boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Long.valueOf(0), Byte.valueOf(required ? (byte) 1 : (byte) 0), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9063114)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9063114)).longValue();
        }

        // value starts at 0, so when parsing fails the method returns 0 after onError.
        long value = 0L;
        try {
            // When required, a missing or empty value falls through to parseLong, which throws
            // NumberFormatException for null or "", so onError runs and 0 is returned.
            if (TextUtils.isEmpty(uri.getQueryParameter(key)) && !required) {
                return 0;
            }
            // "42" gives 42; "4.2" or "9223372036854775808", one past Long.MAX_VALUE, makes
            // parseLong throw and the result is 0.
            value = Long.parseLong(uri.getQueryParameter(key));
        } catch (Exception e) {
            mOnParseErrorCallback.onError();
        }
        return value;
    }

    // A missing or empty value returns 0 without calling the callback; one that is not a number
    // calls onError and returns 0.
    public static float getFloatParam(Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        float value = 0f;
        try {
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                return 0f;
            }
            // Float.parseFloat trims surrounding whitespace and also accepts forms such as "1e3"
            // and "NaN"; a null uri throws above and is reported the same way as bad text.
            value = Float.parseFloat(uri.getQueryParameter(key));
        } catch (Exception e) {
            mOnParseErrorCallback.onError();
        }
        return value;
    }

    public static String getStringParam(Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12454210)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12454210);
        }
        // Not required: an absent key gives "" and the callback is not called.
        return getStringParamOrDefault(false, uri, key, mOnParseErrorCallback);
    }

    public static String getStringParamOrDefault(boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Byte.valueOf(required ? (byte) 1 : (byte) 0), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16775378)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16775378);
        }
        String value;
        try {
            // If reading the query fails, e.g. on a null or opaque uri, onError runs and "" is
            // returned at once.
            value = uri.getQueryParameter(key);
        } catch (Exception e) {
            mOnParseErrorCallback.onError();
            return "";
        }
        try {
            // Traced: required with the key absent throws here, the catch calls onError and
            // returns null; not required with the key absent returns "" and calls nothing.
            if (TextUtils.isEmpty(value) && required) {
                throw new NullPointerException("uri中该字段不能为空");
            } else if (value == null) {
                return "";
            }
            return value;
        } catch (Exception e) {
            // A missing required value is reported, then returned as read.
            mOnParseErrorCallback.onError();
            return value;
        }
    }

    public static int getIntParam(Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6509361)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6509361)).intValue();
        }
        // Default 0 and not required, so a missing or empty value gives 0 with no callback.
        return parseIntParam(0, false, uri, key, mOnParseErrorCallback);
    }

    public static boolean getBooleanParam(Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        // Not required, so a missing key reads as false and the callback is not called.
        return getBooleanParam(false, uri, key, mOnParseErrorCallback);
    }

    // Reads "true" (any case) as true; a missing value reads as false, reported only when required.
    public static boolean getBooleanParam(boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        // Any other text, e.g. "1" or "yes", reads as false without calling onError.
        return Boolean.parseBoolean(getStringParamOrDefault(required, uri, key, mOnParseErrorCallback));
    }

    public static int getIntParamOrDefault(int defaultValue, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Integer.valueOf(defaultValue), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6483827)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6483827)).intValue();
        }
        // The caller's default covers a missing or empty value and a parse failure alike: default
        // 5 with the key absent returns 5, and with "abc" returns 5 after onError.
        return parseIntParam(defaultValue, false, uri, key, mOnParseErrorCallback);
    }

    public static int getIntParamStrict(boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Byte.valueOf((byte) 1), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9440005)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9440005)).intValue();
        }
        // Required: a missing or empty value reaches parseInt, which throws, so onError runs and 0
        // is returned.
        return parseIntParam(0, true, uri, key, mOnParseErrorCallback);
    }

    private static int parseIntParam(int defaultValue, boolean required, Uri uri, String key, ParseErrorCallback mOnParseErrorCallback) {
        Object[] args = new Object[]{Integer.valueOf(defaultValue), Byte.valueOf(required ? (byte) 1 : (byte) 0), uri, key, mOnParseErrorCallback};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5763067)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5763067)).intValue();
        }

        try {
            if (TextUtils.isEmpty(uri.getQueryParameter(key)) && !required) {
                return defaultValue;
            }
            // defaultValue doubles as the result and is overwritten only if parseInt succeeds, so
            // any failure, e.g. "2147483648" overflowing int, returns the default after onError.
            defaultValue = Integer.parseInt(uri.getQueryParameter(key));
        } catch (Exception e) {
            mOnParseErrorCallback.onError();
        }
        return defaultValue;
    }

    public static HashMap<String, Object> queryParamsToMap(Uri uri) {
        Object[] args = new Object[]{uri};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 547363)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 547363);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // A null uri gives an empty map rather than an exception.
        if (uri == null) {
            return hashMap;
        }
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the decoded first value, so for a repeated name only its
            // first value is kept.
            hashMap.put(name, uri.getQueryParameter(name));
        }
        // An embedded "url" parameter is replaced by its own query parameters.
        if (hashMap.containsKey("url")) {
            Object obj = hashMap.get("url");
            String url = obj instanceof String ? (String) obj : null;
            // The url entry is removed even when empty; pairs from its query are merged afterwards
            // and overwrite outer keys, e.g. outer id=1 with url=page?id=2 leaves id=2.
            hashMap.remove("url");
            if (url != null && !url.isEmpty()) {
                parseEmbeddedQuery(url, hashMap);
            }
        }
        return hashMap;
    }

    private static void parseEmbeddedQuery(String url, Map<String, Object> map) {
        Object[] args = new Object[]{url, map};
        ChangeQuickRedirect changeQuickRedirect = MovieIntents.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16593680)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16593680);
            return;
        }
        // 63 is the code of '?'; only the first one counts, and a url with no '?' or one at its
        // very end leaves the map unchanged.
        int indexOf = url.indexOf(63);
        if (indexOf != -1 && indexOf != url.length() - 1) {
            String query = url.substring(indexOf + 1);
            for (String pair : query.split("&")) {
                // 61 is the code of '='; the key must have at least one character, so pairs such
                // as "=5" or "flag" are skipped, while "a=" maps a to "".
                int separator = pair.indexOf(61);
                if (separator > 0) {
                    try {
                        // Both halves are URL-decoded as UTF-8, so "+" becomes a space; a bad
                        // escape such as "%zz" throws, its trace is printed, and only that pair is
                        // lost.
                        map.put(URLDecoder.decode(pair.substring(0, separator), "UTF-8"), URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Declares no methods, so any object or null can be passed where the launch methods accept
     * one.
     */
    public interface NavigationCallback {
    }

    /**
     * Signals a failed read without details; the readers call it and then return a fallback value
     * instead of throwing.
     */
    public interface ParseErrorCallback {
        void onError();
    }
}
