/*
 * Static Android helpers that pad a view above the navigation bar, turn a coordinate string into
 * distance text from the current location, format money and decimals, hash strings to MD5 hex,
 * colour the system bars, show dialogs and snackbars, and answer small queries about the app and
 * device. For insets, applyBottomInsetPadding registers a decor-view listener whose callback
 * onApplyWindowInsets calls hasTappableInsets and then updateBottomPadding, and reports the added
 * padding to an optional BottomInsetListener. For distances, getDistanceText goes through
 * calculateDistance, then distanceToPoint or minDistanceToPoints, and then formatDistance with
 * splitDistance. The one shared state is the static decimalFormat, which its static initializer
 * sets to round down.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.movie.tradebase.R;
import com.sankuai.common.utils.SnackbarUtils;

import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WindowInsetsUtils {
    /**
     * Shared by both formatDecimal overloads; "0.##" keeps at most two fraction digits and drops
     * zeros, so 2.0 becomes "2".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.##");
    static {
        // Rounding down means 3.456 gives "3.45", not "3.46".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
    }


    /**
     * Receives the padding added on top of the view's base bottom padding: either 0 or 34 dp in
     * pixels.
     */
    public static interface BottomInsetListener {
        void onBottomInsetChanged(int inset);
    }

    /**
     * Top insets are ignored, so a status bar alone never counts; with gesture navigation the
     * tappable-element insets are zero and the method returns false.
     */
    private static boolean hasTappableInsets(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 29) {
            Insets cutoutInsets;
            if (Build.VERSION.SDK_INT >= 30) {
                cutoutInsets = windowInsets.getInsets(WindowInsets.Type.tappableElement());
            } else {
                cutoutInsets = windowInsets.getTappableElementInsets();
            }
            return cutoutInsets.bottom > 0 || cutoutInsets.left > 0 || cutoutInsets.right > 0;
        }
        // Before API 29 there is no tappable-element query, so an inset counts only when both the
        // stable and the current system-window insets are positive on that side.
        return Math.min(windowInsets.getStableInsetBottom(), windowInsets.getSystemWindowInsetBottom()) > 0 || Math.min(windowInsets.getStableInsetLeft(), windowInsets.getSystemWindowInsetLeft()) > 0 || Math.min(windowInsets.getStableInsetRight(), windowInsets.getSystemWindowInsetRight()) > 0;
    }
    public static void applyBottomInsetPadding(Window window, View view) {
        applyBottomInsetPadding(window, view, 34, false, null);
    }
    public static void applyBottomInsetPadding(Window window, View view, boolean z) {
        applyBottomInsetPadding(window, view, 34, z, null);
    }
    public static void applyBottomInsetPadding(Window window, View view, boolean z, BottomInsetListener bottomInsetListener) {
        applyBottomInsetPadding(window, view, 34, z, bottomInsetListener);
    }
    /**
     * The parameter i is not read; the lambda passes the view's base padding and a literal 34 dp.
     * The base padding is read once here, so each later dispatch is computed from it and does not
     * add up. A second call on the same view would read the already padded value as its base. The
     * listener replaces any listener already set on the decor view.
     */
    private static void applyBottomInsetPadding(Window window, View view, int i, boolean z, BottomInsetListener bottomInsetListener) {
        if (window != null && view != null) {
            View decorView = window.getDecorView();
            int paddingBottom = view.getPaddingBottom();
            decorView.setOnApplyWindowInsetsListener((decor, insets) -> onApplyWindowInsets(z, window, view, paddingBottom, 34, bottomInsetListener, decor, insets));
            // Forces a first dispatch so the padding is applied without waiting for the next inset
            // change.
            decorView.requestApplyInsets();
        }
    }
    /**
     * z decides whether the window layout flag is toggled; i is the base bottom padding and i2 the
     * extra padding in dp.
     */
    static WindowInsets onApplyWindowInsets(boolean z, Window window, View view, int i, int i2, BottomInsetListener bottomInsetListener, View view2, WindowInsets windowInsets) {
        boolean hasTappableInsets = hasTappableInsets(windowInsets);
        // 512: WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, wanted only without a tappable navigation bar
        if (z && !hasTappableInsets != ((window.getAttributes().flags & 512) != 0)) {
            if (hasTappableInsets) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            int systemUiVisibility = view2.getSystemUiVisibility();
            // 512: View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            int i3 = hasTappableInsets ? systemUiVisibility & -513 : systemUiVisibility | 512;
            if (systemUiVisibility != i3) {
                view2.setSystemUiVisibility(i3);
            }
        }
        updateBottomPadding(view, windowInsets, i, i2);
        if (bottomInsetListener != null) {
            // The listener gets the final padding minus the base, e.g. base 12 px and padding 114
            // px gives 102.
            bottomInsetListener.onBottomInsetChanged(view.getPaddingBottom() - i);
        }
        // Hands the insets back to the decor view's own handling, so setting this listener does
        // not stop the default inset behaviour.
        return view2.onApplyWindowInsets(windowInsets);
    }
    private static void updateBottomPadding(View view, WindowInsets windowInsets, int i, int i2) {
        if (view == null) {
            return;
        }
        // Example: base 12 px, no tappable bar, 34 dp at density 3 gives 12 + 102 = 114 px; with a
        // tappable bar the target is the base, 12 px.
        int i3 = i + (hasTappableInsets(windowInsets) ? 0 : DimensionUtils.dpToPx(i2));
        // Skips setPadding when nothing changed, avoiding a relayout on every inset dispatch.
        if (view.getPaddingBottom() != i3) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i3);
        }
    }
    /**
     * The string built from two doubles has a comma and no semicolon, so it takes the single-point
     * path in calculateDistance. Without an environment service the location is 0,0, which
     * distanceToPoint rejects, so the result is "".
     */
    public static String getDistanceText(Context context, double d2, double d3) {
        IEnvironment iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
        return formatDistance(calculateDistance(d2 + "," + d3, iEnvironment != null ? iEnvironment.getLat() : 0.0d, iEnvironment != null ? iEnvironment.getLng() : 0.0d));
    }
    private static String formatDistance(float distance) {
        // Float.MAX_VALUE marks any case where no distance could be computed.
        if (Float.compare(distance, Float.MAX_VALUE) == 0) {
            return "";
        }
        String[] splitDistance = splitDistance(Double.valueOf((double) distance));
        // Number first and unit second, e.g. 2345 m gives "2.3km".
        return splitDistance[1] + splitDistance[0];
    }
    /**
     * parts[0] holds the unit and parts[1] the number. A negative distance empties both; up to
     * 1000 m is whole metres, e.g. 356.7 gives "357m"; above that kilometres.
     */
    public static String[] splitDistance(Double d2) {
        String[] parts = new String[2];
        parts[0] = "km";

        if (d2 < 0.0)
        {
            parts[1] = "";
            parts[0] = "";
        } else if (d2 <= 1000.0) {
            parts[0] = "m";
            parts[1] = new DecimalFormat("0").format(d2);
        } else if (d2 > 1000.0 && d2 < 10000.0){
            // In a DecimalFormat pattern the digit 1 sets a rounding step of 0.1, so 2345 m gives
            // 2.345 and then "2.3".
            parts[1] = new DecimalFormat("0.1").format(d2 / 1000.0);
        } else if (d2 >= 10000.0) {
            // Whole kilometres from 10 km up, e.g. 12600 m gives "13".
            parts[1] = new DecimalFormat("0").format(d2 / 1000.0);
        }
        return parts;
    }
    /**
     * coords is either one "lat,lng" pair or several pairs joined by ';'; with several, the
     * nearest one wins.
     */
    private static float calculateDistance(String coords, double latitude, double longitude) {
        if (TextUtils.isEmpty(coords)) {
            return Float.MAX_VALUE;
        }
        String[] points = coords.split(";");
        if (points.length > 1) {
            return minDistanceToPoints(points, latitude, longitude);
        }

        return distanceToPoint(coords, latitude, longitude);
    }

    /**
     * From API 24 the display-category locale is used, since it may differ from the default format
     * locale.
     */
    public static Locale getDisplayLocale(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }
    private static float distanceToPoint(String coords, double latitude, double longitude) {
        String[] split = coords.split(",");
        float distance = Float.MAX_VALUE;
        // The current location counts only when latitude and longitude are both positive; other
        // locations leave the result at Float.MAX_VALUE.
        if (latitude > 0 && longitude > 0) {
            try {
                if(isValidCoordinate(coords)){
                    // Parts after the second comma are ignored; only the first two values are
                    // used.
                    distance = (float) meterDistance(latitude,longitude,Double.valueOf(split[0]),Double.valueOf(split[1]));
                }
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        return distance;
    }
    private static float minDistanceToPoints(String[] coordinates, double latitude, double longitude) {
        // Same positivity check as distanceToPoint, so an unknown location skips the loop and
        // returns Float.MAX_VALUE at once.
        if (latitude <= 0 || longitude <= 0) {
            return Float.MAX_VALUE;
        }
        float minDistance = Float.MAX_VALUE;
        float[] distances = new float[coordinates.length];
        for (int i = 0; i < distances.length; i++) {
            // Invalid points come back as Float.MAX_VALUE, so they lose to any valid distance; if
            // all are invalid the minimum stays Float.MAX_VALUE.
            distances[i] = distanceToPoint(coordinates[i], latitude, longitude);
        }
        minDistance = findMin(distances);
        return minDistance;
    }
    /**
     * Needs a non-empty array; minDistanceToPoints only passes two or more entries.
     */
    private static float findMin(float[] array) {
        int minIndex=0;
        int length = array.length;
        for (int i = 1; i <length; i++) {
            if(array[minIndex] > array[i]){
                minIndex=i;
            }
        }
        return array[minIndex];
    }
    private static boolean isValidCoordinate(String coordinates) {
        if (coordinates == null) {
            return false;
        }
        String[] split = coordinates.split(",");
        if (split.length < 2) {
            return false;
        }
        if (TextUtils.equals("", split[0]) || TextUtils.equals("", split[1])) {
            return false;
        }
        try {
            double lat = Double.valueOf(split[0]).doubleValue();
            double lng = Double.valueOf(split[1]).doubleValue();
            // Only the pair 0,0 is rejected; 0,5 passes because just one value must be non-zero.
            return isNonZeroCoordinate(lat, lng);
        } catch (Exception e) {
            return false;
        }
    }
    private static boolean isNonZeroCoordinate(double x, double y) {
        return Double.compare(x, 0.0d) != 0 || Double.compare(y, 0.0d) != 0;
    }
    private static double meterDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        return LocationUtils.meterDistanceBetweenPoints(lat_a, lng_a, lat_b, lng_b);
    }
    public static int dp2px(Context context, float f) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
    private static String trimTrailingZeros(String s) {
        if (s == null) {
            return s;
        }
        // Only strings with a fraction part are trimmed, so "100" keeps its zeros.
        if (s.indexOf('.') > 0) {
            // The anchored pattern removes every trailing zero; then a bare trailing dot goes too,
            // so "3.50" gives "3.5" and "3.00" gives "3".
            String strTrim = s.replaceAll("0+?$", "");
            s = strTrim.replaceAll("[.]$", "");
        }
        return s;
    }
    /**
     * Treats the value as hundredths: the last two digits become the fraction and the rest gets a
     * comma every three digits.
     */
    public static String formatMoney(Long j) {
        int i;
        try {
            if (!j.toString().matches("\\-?[0-9]+")) {
                return "";
            }
        } catch (Exception e) {
        }
        String string2 = j.toString();
        // The sign is removed and put back at the end, so grouping and padding only ever see
        // digits.
        if (string2.charAt(0) == '-') {
            string2 = string2.substring(1);
            i = 1;
        } else {
            i = 0;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (string2.length() == 1) {
            // One or two digits are all fraction: 5 gives "0.05" and 42 gives "0.42".
            stringBuffer.append("0.0").append(string2);
        } else if (string2.length() == 2) {
            stringBuffer.append("0.").append(string2);
        } else {
            String strSubstring = string2.substring(0, string2.length() - 2);
            // Walks the integer part from its last digit to its first and puts a comma before
            // every fourth, seventh and so on. For 123456 the part "1234" is built as "432,1" and
            // then reversed.
            for (int i2 = 1; i2 <= strSubstring.length(); i2++) {
                if (((i2 - 1) % 3 == 0) && (i2 != 1)) {
                    stringBuffer.append(',');
                }
                stringBuffer.append(strSubstring.substring(strSubstring.length() - i2, (strSubstring.length() - i2) + 1));
            }
            // Reversing gives "1,234"; adding ".56" gives "1,234.56".
            stringBuffer.reverse().append('.').append(string2.substring(string2.length() - 2));
        }
        return i == 1 ? trimTrailingZeros("-" + stringBuffer.toString()) : trimTrailingZeros(stringBuffer.toString());
    }
    public static String formatDecimal(double d) {
        return decimalFormat.format(d);
    }
    public static String formatDecimal(float d) {
        // Going through the float's decimal string avoids binary widening: 2.3f widened is
        // 2.2999999…, which rounding down would give as "2.29", while this path gives "2.3".
        return decimalFormat.format(Double.parseDouble(String.valueOf(d)));
    }
    public static boolean containsDigit(String s) {
        String num = "(\\d)";
        // Removing hyphens does not change the result, since only a digit can match.
        if (s.contains("-")) {
            s = s.replaceAll("-", "");
        }
        Matcher m = Pattern.compile(num).matcher(s.trim());
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }
    public static String md5(String str) {
        try {
            byte[] byteOfTextToHash = str.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byteOfTextToHash = md.digest(byteOfTextToHash);
            StringBuilder hashCodeBuilder = new StringBuilder();
            for (byte a : byteOfTextToHash) {
                // Integer.toHexString widens the byte with its sign, so -1 gives "ffffffff";
                // taking the last two characters gives "ff", and a one-digit result such as "a"
                // for 10 is padded to "0a".
                String hex = Integer.toHexString(a);
                if (hex.length() == 1) {
                    hashCodeBuilder.append('0');
                    hashCodeBuilder.append(hex.charAt(hex.length() - 1));
                } else {
                    hashCodeBuilder.append(hex.substring(hex.length() - 2));
                }

            }
            return hashCodeBuilder.toString();
        } catch (Exception e) {
            // Encoding and algorithm lookups throw checked exceptions; they are passed on
            // unchecked.
            throw new RuntimeException(e);
        }
    }
    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.setStatusBarColor(color);
    }
    public static void setNavigationBarColor(Window window, int color) {

        if (window == null) {
            return;
        }
        // The background flag must be on and translucency off, or the navigation bar colour set
        // below is not drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = window.getDecorView();
            // Adds to the existing flags; the light-bar flag asks for dark navigation icons, which
            // suits a light colour.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setNavigationBarDividerColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system contrast scrim on API 29 and up, so the bar shows the given
            // colour.
            window.setNavigationBarContrastEnforced(false);
        }
        window.setNavigationBarColor(color);
    }
    public static void setStatusBarColorCompat(Window window,int color){
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the decor visibility flags instead of adding to them, so any other
                // flags set before are cleared.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before API 21 there is no status bar colour call; on KitKat only the translucent
            // flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    private static void showConfirmDialog(final Activity activity, String title, String message, final boolean finishAfterDismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_confirm), (dialog, which) -> dismissDialog(dialog, which))
                .setOnDismissListener((DialogInterface.OnDismissListener) dialog -> finishActivityOnDismiss(finishAfterDismiss, activity, dialog)).show();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void finishActivityOnDismiss(boolean finishAfterDismiss, Activity activity, DialogInterface dialog) {
        if (finishAfterDismiss) {
            activity.finish();
        }
    }

    public static void showTipDialog(Activity activity, String message, boolean finishAfterDismiss) {
        // The title always comes from the tip string resource; only the message varies.
        showConfirmDialog(activity, activity.getString(R.string.movie_tip), message, finishAfterDismiss);
    }
    public static void showDialog(final Activity activity, String title, String message, String confirmText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> dismissDialogOnClick(dialog, which)).show();
    }

    static void dismissDialogOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void showSnackbar(Context context, Object hint, boolean longDuration) {
        if (context != null) {
            String text;
            if (hint instanceof Integer) {
                // An Integer hint is taken as a string resource id; any other object becomes its
                // String.valueOf text, and null becomes an empty text.
                text = context.getString(((Integer) hint).intValue());
            } else {
                text = hint != null ? String.valueOf(hint) : "";
            }
            // The duration passed is always 0 here.
            SnackbarUtils.showWithDuration(context, text, 0);
        }
    }

    public static void showSnackbar(Context context, Object hint) {
        showSnackbar(context, hint, false);
    }


    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; if it does not exist the identifier is 0 and
        // the height is 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }
    public static void setMargins2(View view, int i, int i2, int i3, int i4) {
        // Only views whose layout params hold margins are changed; any other view is left as it
        // is.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(i, i2, i3, i4);
            // setMargins changes the params object in place, so a layout must be requested for the
            // new margins to take effect.
            view.requestLayout();
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // No active network gives null and so false.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }
    public static String getAppVersionName(Context context) {
        String str;
        try {
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT,"获取应用版本号",e);
            str = "";
        }
        // A lookup failure, a null name and an empty name all give "".
        return (str == null || str.length() <= 0) ? "" : str;
    }
    public static String getAppName(Context context) {
        try {
            // Uses the label resource id from the package info; a label with no resource id makes
            // getString throw, which ends in the catch and "".
            return context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT,"获取应用名称",e);
            return "";
        }
    }
    public static boolean isValidIndex(List<?> list, int index) {
        // index must lie in 0 to size - 1; a null or empty list is always false.
        return list != null && list.size() > 0 && index >= 0 && index < list.size();
    }
    public static String ellipsize(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= i) {
            return str;
        }
        // The result can be up to three characters longer than i, e.g. "abcdef" with 3 gives
        // "abc...".
        return str.substring(0, i) + "...";
    }
    public static Typeface getMovieTypeface(Context context) {
        if (context == null) {
            return Typeface.DEFAULT;
        }
        IEnvironment iEnvironment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        Typeface typeface = Typeface.DEFAULT;
        try {
            // Channel id 1 selects one bundled font and any other id selects the other. A missing
            // asset, or a null environment service, ends in the catch and Typeface.DEFAULT.
            return iEnvironment.getChannelId() == 1 ? Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf") : Typeface.createFromAsset(context.getAssets(), "MYHT.otf");
        } catch (Exception e) {
            return typeface;
        }
    }

}
