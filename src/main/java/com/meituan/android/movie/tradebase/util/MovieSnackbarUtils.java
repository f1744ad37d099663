/*
 * Shows snackbar messages on an Activity's content view, either plain text through the shared
 * Snackbar helpers or with an icon through IconSnackbar and SeatSnackbar. Context-based entry
 * points first unwrap the Context to its Activity and show nothing when none is found. Plain-text
 * calls without an explicit duration pass -1 to makeSnackbar. The icon methods take the content
 * view straight from the given Activity.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import com.drarevel.android.common.view.snackbar.Snackbar;
import com.drarevel.android.common.view.snackbar.SnackbarUtils2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.view.a.IconSnackbar;
import com.meituan.android.movie.tradebase.view.a.SeatSnackbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MovieSnackbarUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source-only marker for duration parameters; it lists no allowed values, so nothing is
     * enforced.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    /**
     * Delegates with duration -1, so the Activity lookup and the silent no-op for non-Activity
     * contexts apply.
     */
    public static void showSnackbar(Context context,CharSequence message){
        Object[] objArr = {context, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9103922)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9103922);
        } else {
            showSnackbarWithDuration(context, message,-1);
        }
    }

    public static void showSnackbarResId(Activity activity,int iconResId, CharSequence message){
        Object[] objArr = {activity, new Integer(iconResId), message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9522943)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9522943);
        } else {
            IconSnackbar iconSnackbar = new IconSnackbar(SnackbarUtils2.getContentView(activity)).setIconResource(iconResId).setMessage(message);
            iconSnackbar.show();
        }
    }

    public static void showImageSnackbar(Activity activity,Bitmap bitmap, CharSequence message){
        Object[] objArr = {activity, bitmap, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14302459)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14302459);
        } else {
            IconSnackbar iconSnackbar = new IconSnackbar(SnackbarUtils2.getContentView(activity)).setIconBitmap(bitmap).setMessage(message);
            iconSnackbar.show();
        }
    }

    /**
     * The image loader is resolved through ServiceLoaderFacade on each call and asked to load the
     * GIF resource into the snackbar's icon view before the snackbar is shown.
     */
    public static void showGifSnackbar(Activity activity,int iconResId, CharSequence message) {
        Object[] objArr = {activity, new Integer(iconResId), message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9920040)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9920040);
        } else {
            SeatSnackbar seatSnackbar = new SeatSnackbar(SnackbarUtils2.getContentView(activity)).setMessage(message);
            MovieImageLoader movieImageLoader = ServiceLoaderFacade.load(activity, MovieImageLoader.class);
            movieImageLoader.loadGifImage(activity, iconResId, seatSnackbar.getIcon());
            seatSnackbar.show();
        }
    }

    /**
     * Does nothing when no Activity can be found in the Context chain; otherwise
     * hideAnimated(true) is set on the snackbar before it is shown.
     */
    public static void showSnackbarWithDuration(Context context, CharSequence message, @Duration int duration) {
        Object[] objArr = {context, message, new Integer(duration)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16340721)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16340721);
        } else {
            Activity activity = findActivity(context);
            if (activity != null) {
                Snackbar snackbar = SnackbarUtils2.makeSnackbar(SnackbarUtils2.getContentView(activity), message,duration);
                snackbar.hideAnimated(true);
                snackbar.show();
            }
        }
    }

    /**
     * Attaches to the given view instead of looking for an Activity, and does not set
     * hideAnimated.
     */
    public static void showViewSnackbar(View view, CharSequence message) {
        Object[] objArr = {view, message};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7659987)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7659987);
        } else {
            Snackbar snackbar = SnackbarUtils2.makeSnackbar(view, message,-1);
            snackbar.show();
        }
    }

    /**
     * Resolves the string before delegating, so an unknown resource id throws
     * Resources.NotFoundException here.
     */
    public static void showSnackbarRes(Context context, int res) {
        Object[] objArr = {context, new Integer(res)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9829672)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9829672);
        } else {
            showSnackbarWithDuration(context, context.getString(res),-1);
        }
    }

    /**
     * Walks the ContextWrapper chain, e.g. a ContextThemeWrapper around an Activity returns that
     * Activity. An Application context ends with null because its base is not an Activity and not
     * a wrapper, and a null input also returns null.
     */
    private static Activity findActivity(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5627670)) {
            return (Activity) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5627670);
        }
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                // 既不是 Activity 也无法继续解包
                return null;
            }
        }
        return null;
    }
}
