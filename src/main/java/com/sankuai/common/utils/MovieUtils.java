package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;

import com.drarevel.utils.MovieIntents;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.MovieApplication;
import com.drarevel.android.net.utils.TokenFailTransitActivity;
import com.meituan.passport.utils.PassportLifeCycleCallbacks;

/**
 * Shared app helpers.
 */
public final class MovieUtils {

    /**
     * The version label shown on an upcoming movie's poster on the home page (IMAX 3D, 杜比影院...),
     * or null when its version has none.
     */
    public static java.util.List<String> getHomePageUpComingMovieTag(com.drarevel.android.common.model.Movie movie) {
        com.meituan.android.movie.tradebase.model.Movie versioned = new com.meituan.android.movie.tradebase.model.Movie();
        versioned.version = movie.getMovieType();
        return com.meituan.android.movie.tradebase.util.NumberUtils.getVersionLabels(versioned);
    }
    private MovieUtils() {
    }

    /**
     * True only for internal test builds; this build is a published one.
     */
    public static boolean isUnPublishedVersion() {
        return false;
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setStatusBarTranslucent(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * As setStatusBarTranslucent, with dark status bar icons.
     */
    public static void setStatusBarFontDarkTranslucent(Window window) {
        if (window == null) {
            return;
        }
        setStatusBarTranslucent(window);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The network type last read: 0 none, 4 wifi, 1 mobile; -1 until first read. A connectivity
     * broadcast refreshes it through resetNetStatus.
     */
    private static volatile int netWorkType = -1;

    public static void resetNetStatus(ConnectivityManager manager) {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netWorkType = 0;
        } else {
            netWorkType = info.getType() == ConnectivityManager.TYPE_WIFI ? 4 : 1;
        }
    }

    public static int getNetWorkType() {
        if (netWorkType < 0) {
            resetNetStatus((ConnectivityManager) MovieApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        return netWorkType;
    }

    public static boolean isNetworkAvailable() {
        return getNetWorkType() != 0;
    }

    public static boolean isNetWorkWifi() {
        return getNetWorkType() == 4;
    }

    public static boolean isNetworkAvailableForWish() {
        return isNetworkAvailable();
    }

    /**
     * A wish count is shown only above 50.
     */
    public static boolean isShowWishNumOver50(long wishNum) {
        return wishNum > 50;
    }

    /**
     * The count as text: below ten thousand as is, else in units of ten thousand with one decimal.
     */
    /**
     * The rank label of a feed board item: its text followed by its number, when there is one.
     */
    public static String getFeedRankString(Context context, String text, String number) {
        if (TextUtils.isEmpty(number)) {
            return text;
        }
        return (text == null ? "" : text + " ") + number;
    }

    public static String getWishFormatNum(long num) {
        String[] parts = getWishFormatNumArray(num);
        return parts[0] + parts[1];
    }

    /**
     * The count split into its number and its unit ("" or "万").
     */
    public static String[] getWishFormatNumArray(long num) {
        if (num < 10000) {
            return new String[]{String.valueOf(num), ""};
        }
        String value = String.format(java.util.Locale.US, "%.1f", num / 10000.0d);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return new String[]{value, "万"};
    }

    public static boolean checkMobilePhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * A user name passes when its trimmed length lies within the bounds (4 to 16 by default).
     * Otherwise a toast shows tip, or a text naming the bounds when tip is null.
     */
    public static boolean isUserNameRegular(String name, Context context, String tip) {
        return isUserNameRegular(name, context, tip, 4, 16);
    }

    public static boolean isUserNameRegular(String name, Context context, String tip, int minLength, int maxLength) {
        int length = name == null ? 0 : name.trim().length();
        if (length >= minLength && length <= maxLength) {
            return true;
        }
        ToastUtils.show(context, tip != null ? tip : "请输入" + minLength + "-" + maxLength + "个字符");
        return false;
    }

    public static void setTextIfNullUseEmptyStr(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setTextIfNullHide(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Fills a seat order's header (layout order_header_info, included by the order pages): the
     * movie, the show's start time, the cinema, and the hall with its section.
     */
    public static void initOrderHearInfo(View root, com.meituan.movie.model.dao.SeatOrder seatOrder) {
        if (root == null || seatOrder == null) {
            return;
        }
        setTextIfNullUseEmptyStr((TextView) root.findViewById(com.sankuai.movie.R.id.order_header_movie), seatOrder.getMovieName());
        setTextIfNullUseEmptyStr((TextView) root.findViewById(com.sankuai.movie.R.id.order_header_time), ORDER_SHOW_TIME.format(new java.util.Date(seatOrder.getShowTime())));
        setTextIfNullUseEmptyStr((TextView) root.findViewById(com.sankuai.movie.R.id.order_header_cinema), seatOrder.getCinemaName());
        String section = seatOrder.getSectionName();
        setTextIfNullUseEmptyStr((TextView) root.findViewById(com.sankuai.movie.R.id.order_header_hall), TextUtils.isEmpty(section) ? seatOrder.getHallName() : seatOrder.getHallName() + " " + section);
    }

    private static final com.sankuai.common.utils.date.DateFormatter ORDER_SHOW_TIME = new com.sankuai.common.utils.date.DateFormatter("yyyy-MM-dd HH:mm");

    public static int getStringLengthWithoutSpace(String text) {
        return text == null ? 0 : text.replaceAll("\\s", "").length();
    }

    /**
     * The colour written in color, or defaultColor where it is empty or not a colour.
     */
    public static int parseColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(defaultColor);
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isApiHigherThanNineteen() {
        return Build.VERSION.SDK_INT > 19;
    }

    public static boolean isArmCpu() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return abi.startsWith("arm");
    }

    /**
     * True where external storage is not mounted or has no room left.
     */
    public static boolean isSdcardFull(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || context.getExternalCacheDir() == null) {
            return true;
        }
        StatFs statFs = new StatFs(context.getExternalCacheDir().getAbsolutePath());
        return statFs.getAvailableBytes() <= 0;
    }

    /**
     * Widens the area of view that takes touches by the given pixels, through its parent.
     */
    public static void expandClickArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /**
     * A dialog of the app's style, not yet shown: empty texts and a 0 icon are left out; the
     * negative action also runs when the dialog is cancelled.
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, CharSequence title, CharSequence message, int icon, CharSequence positive, CharSequence negative, Runnable positiveAction, Runnable negativeAction) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveAction);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.getDialog().addButton(negative, negativeAction);
        }
        builder.setNegativeButton(negativeAction);
        return builder;
    }

    /**
     * As above, with the button texts given as string resources (0 for none).
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, CharSequence title, CharSequence message, int icon, int positive, int negative, Runnable positiveAction, Runnable negativeAction) {
        return showDrarevelDialog(context, title, message, icon, positive != 0 ? context.getString(positive) : null,
                negative != 0 ? context.getString(negative) : null, positiveAction, negativeAction);
    }

    /**
     * As above, with every text given as a string resource (0 for none).
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, int title, int message, int icon, int positive, int negative, Runnable positiveAction, Runnable negativeAction) {
        return showDrarevelDialog(context, title != 0 ? context.getString(title) : null, message != 0 ? context.getString(message) : null,
                icon, positive, negative, positiveAction, negativeAction);
    }

    /**
     * Lists the phone numbers; the one picked opens in the dialer (nothing is dialled yet).
     */
    public static void showPhonesDialog(Activity activity, String[] phones) {
        new android.app.AlertDialog.Builder(activity).setItems(phones, (dialog, which) ->
                activity.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phones[which])))).show();
    }

    /**
     * An intent that opens url in the app's own web page.
     */
    public static Intent createIntentGoWebUrl(Context context, String url) {
        Intent intent = MovieIntents.openWebUrl(url);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public static void goWebUrl(Context context, String url) {
        MovieIntents.startIntent(context, createIntentGoWebUrl(context, url));
    }

    /**
     * A 300 px QR code of the text on white; a grey code (a ticket that can no longer be used)
     * draws its modules in grey instead of black. Text that cannot be encoded gives null.
     */
    public static android.graphics.Bitmap createQrCodeBitmap(String text, boolean grey) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int size = 300;
        try {
            java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
            int dark = grey ? Color.GRAY : Color.BLACK;
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? dark : Color.WHITE;
                }
            }
            return android.graphics.Bitmap.createBitmap(pixels, size, size, android.graphics.Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }

    /**
     * Finishes the token-fail transit screen when it is on top, so that the caller's own login
     * prompt is the only one shown.
     */
    public static void checkToFinishTokenFailView(Context context) {
        Activity top = PassportLifeCycleCallbacks.getInstance().getTopActivity();
        if (top instanceof TokenFailTransitActivity && top != context && !top.isFinishing()) {
            top.finish();
        }
    }

    /**
     * The title of the submit menu item.
     */
    public static CharSequence getSubmitCharSequence() {
        return "提交";
    }

    /**
     * The text after a score: its unit and a word for the star rating (half-star steps, 0 to 5).
     */
    public static String getRatingTextByRate(Context context, float rating) {
        int score = (int) (rating * 2.0f);
        if (score <= 0) {
            return "";
        }
        return "分 " + RATING_WORDS[Math.min((score - 1) / 2, RATING_WORDS.length - 1)];
    }

    private static final String[] RATING_WORDS = {"很差", "较差", "还行", "推荐", "力荐"};

    /**
     * The word for a sub-score (level 0 to 8) of one rated aspect (index 0 to 2).
     */
    public static String showLevel(int index, float level) {
        if (level <= 0) {
            return RATING_WORDS[0];
        }
        return RATING_WORDS[Math.min((int) (level / 2), RATING_WORDS.length - 1)];
    }

    /**
     * Under the minimum, how many characters are still needed; else the count against the
     * maximum.
     */
    public static String getRateTextNumTip(Context context, int min, int max, int count) {
        if (count < min) {
            return "还需" + (min - count) + "字";
        }
        return count + "/" + max;
    }

    public static String movieActorFormat(String star) {
        if (TextUtils.isEmpty(star)) {
            return "";
        }
        return "主演：" + star;
    }

    /**
     * A label (a preview or a not-yet-scored text) is shown in place of the score when there is
     * one.
     */
    public static boolean isShowDianYingScore(String label) {
        return !TextUtils.isEmpty(label);
    }

    /**
     * The name cut to eight characters with an ellipsis.
     */
    public static String getCutedMovieName(Context context, String name) {
        if (name == null || name.length() <= 8) {
            return name == null ? "" : name;
        }
        return name.substring(0, 8) + "…";
    }

    /**
     * The distance in metres from the location to the point; -1 with no location.
     */
    public static double getDistance(android.location.Location location, double lat, double lng) {
        if (location == null) {
            return -1;
        }
        float[] results = new float[1];
        android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, results);
        return results[0];
    }

    /**
     * A show listed under showDate whose own date is a later day (after midnight) is the next
     * day's show.
     */
    public static boolean isNextShow(String time, String showDate, String date) {
        return !TextUtils.isEmpty(date) && !TextUtils.isEmpty(showDate) && date.compareTo(showDate) > 0;
    }

    /**
     * A deal's title led by its brand in brackets, unless the title already names the brand.
     */
    public static String formatDealTitle(String title, String brandName) {
        if (TextUtils.isEmpty(brandName) || (title != null && title.contains(brandName))) {
            return title;
        }
        return "\u3010" + brandName + "\u3011" + (title == null ? "" : title);
    }

    /**
     * Today as yyyy-MM-dd, the day key of the local log.
     */
    public static String getDate() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    /**
     * The price times the count without binary rounding errors.
     */
    public static double mul(double price, int count) {
        return java.math.BigDecimal.valueOf(price).multiply(java.math.BigDecimal.valueOf(count)).doubleValue();
    }

    /**
     * The text with every start and end marker taken out; an empty builder for no text.
     */
    public static android.text.SpannableStringBuilder deleteFlags(String text, String startFlag, String endFlag) {
        if (TextUtils.isEmpty(text)) {
            return new android.text.SpannableStringBuilder();
        }
        return new android.text.SpannableStringBuilder(text.replace(startFlag, "").replace(endFlag, ""));
    }

    /**
     * The text with its start and end markers taken out and every part that stood between a start
     * marker and the next end marker in the colour; "a{b}c{d}" colours b and d.
     */
    public static android.text.SpannableStringBuilder changeAllTextColorByFlag(String text, String startFlag, String endFlag, int color) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        int from = 0;
        int start;
        while ((start = text.indexOf(startFlag, from)) >= 0) {
            int end = text.indexOf(endFlag, start + startFlag.length());
            if (end < 0) {
                break;
            }
            builder.append(text, from, start);
            int spanStart = builder.length();
            builder.append(text, start + startFlag.length(), end);
            builder.setSpan(new android.text.style.ForegroundColorSpan(color), spanStart, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + endFlag.length();
        }
        builder.append(text.substring(from).replace(startFlag, "").replace(endFlag, ""));
        return builder;
    }

    /**
     * The url with the location added as lat and lng query parameters.
     */
    public static String addLocalInfoInMeituanUrl(String url, double lat, double lng) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return android.net.Uri.parse(url).buildUpon().appendQueryParameter("lat", String.valueOf(lat)).appendQueryParameter("lng", String.valueOf(lng)).build().toString();
    }

    /**
     * Puts a new user-centre bar, reporting to listener, into the action bar as its custom view.
     */
    public static com.sankuai.common.actionbar.CustomUserCenterActionBar showUserCenterCustomActionbar(Context context, com.sankuai.common.actionbar.CustomUserCenterActionBar.UserCenterActionBarEvent listener, androidx.appcompat.app.ActionBar actionBar) {
        com.sankuai.common.actionbar.CustomUserCenterActionBar userCenterActionBar = new com.sankuai.common.actionbar.CustomUserCenterActionBar(context, null);
        userCenterActionBar.setCustomActionBarEvent(listener);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(userCenterActionBar, new androidx.appcompat.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return userCenterActionBar;
    }

    /**
     * Puts a new CustomActionBar with the title and subtitle into the action bar as its custom view.
     */
    public static com.sankuai.common.actionbar.CustomActionBar showCustomActionbar(Context context, com.sankuai.common.actionbar.CustomActionBarEvent listener, androidx.appcompat.app.ActionBar actionBar, CharSequence title, CharSequence subtitle) {
        com.sankuai.common.actionbar.CustomActionBar customActionBar = new com.sankuai.common.actionbar.CustomActionBar(context, null, 0);
        customActionBar.setCustomActionBarEvent(listener);
        customActionBar.setTitle(title);
        customActionBar.setSubtitle(subtitle);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customActionBar, new androidx.appcompat.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return customActionBar;
    }

    /**
     * Shows as many whole items as fit in width on the text view, joined by " / ".
     */
    public static void setFullEveryItem(TextView textView, java.util.List<String> items, int width) {
        StringBuilder text = new StringBuilder();
        for (String item : items) {
            String next = text.length() == 0 ? item : text + " / " + item;
            if (width > 0 && textView.getPaint().measureText(next) > width) {
                break;
            }
            text.setLength(0);
            text.append(next);
        }
        textView.setText(text);
    }

    /**
     * The recommend line of a movie row: how many people wish to see it, read from the local wish
     * store so that it follows the user's own wish at once. Counts of 50 and below hide it.
     */
    public static void setRecommendTxt(TextView textView, com.drarevel.android.common.model.Movie movie) {
        setWishCountText(textView, movie.getId());
    }

    public static void setRecommendTxt(TextView textView, com.meituan.movie.model.dao.SingleProduction production) {
        setWishCountText(textView, production.getObjId());
    }

    /**
     * The recommend line of a media row: its score when showScore is set and it has one, else its
     * wish count when showWish is set and it is over 50, else the row's first description line.
     * The line is hidden when there is nothing to show.
     */
    public static void setMediaRecommendTxt(TextView textView, com.meituan.movie.model.datarequest.community.bean.MediaBean bean, boolean showScore, boolean showWish) {
        Context context = textView.getContext();
        CharSequence text = bean.desc1;
        if (showScore && bean.score > 0) {
            text = getScoreSpannableString(context, "", bean.score);
        } else if (showWish && isShowWishNumOver50(bean.wishnum)) {
            text = getWishFormatNum(bean.wishnum) + context.getString(com.sankuai.movie.R.string.text_wish_people);
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Tells the user center that the user is now in cityId. The answer is not waited for; the
     * stored city follows with the next refresh of the user info.
     */
    public static void reportCityId(com.sankuai.movie.account.service.AccountService accountService, int cityId) {
        com.drarevel.android.service.net.INetService netService = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(MovieApplication.getInstance(), com.drarevel.android.service.net.INetService.class);
        com.drarevel.utils.rx.RxUtils.subscribe(netService.create(UserSettingsApi.class, "force_network", com.drarevel.android.service.net.NetCacheTime.ZERO).modifyCity(accountService.getToken2(), cityId), result -> {
        }, Throwable::printStackTrace, null);
    }

    interface UserSettingsApi {
        @com.sankuai.meituan.retrofit2.http.FormUrlEncoded
        @com.sankuai.meituan.retrofit2.http.POST("https://open.usercenter.example/user/settings/{token}")
        rx.Observable<com.drarevel.rest.model.mine.UserModifyVO> modifyCity(@com.sankuai.meituan.retrofit2.http.Path("token") String token, @com.sankuai.meituan.retrofit2.http.Field("cityid") int cityId);
    }

    private static void setWishCountText(TextView textView, long id) {
        Context context = textView.getContext();
        com.drarevel.android.local.service.LocalWishProvider wishProvider = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), com.drarevel.android.local.service.LocalWishProvider.class);
        int wish = wishProvider == null ? 0 : wishProvider.wishCount(id);
        if (isShowWishNumOver50(wish)) {
            textView.setText(getWishFormatNum(wish) + context.getString(com.sankuai.movie.R.string.text_wish_people));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The icons after a production's title: all format icons of its version, then the extra
     * drawables.
     */
    /**
     * Lays the icons whose flag is set side by side in one drawable; null when no flag is set.
     */
    public static android.graphics.drawable.Drawable getTypeIcon(android.content.res.Resources resources, android.graphics.drawable.Drawable[] icons, boolean[] shown) {
        java.util.List<android.graphics.drawable.Drawable> layers = new java.util.ArrayList<>();
        int width = 0;
        int height = 0;
        for (int i = 0; i < icons.length && i < shown.length; i++) {
            if (shown[i] && icons[i] != null) {
                layers.add(icons[i]);
                width += icons[i].getIntrinsicWidth();
                height = Math.max(height, icons[i].getIntrinsicHeight());
            }
        }
        if (layers.isEmpty()) {
            return null;
        }
        android.graphics.drawable.LayerDrawable drawable = new android.graphics.drawable.LayerDrawable(layers.toArray(new android.graphics.drawable.Drawable[0]));
        int left = 0;
        for (int i = 0; i < layers.size(); i++) {
            android.graphics.drawable.Drawable layer = layers.get(i);
            drawable.setLayerInset(i, left, 0, width - left - layer.getIntrinsicWidth(), height - layer.getIntrinsicHeight());
            left += layer.getIntrinsicWidth();
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public static android.graphics.drawable.Drawable getTypeIcon(Context context, com.meituan.movie.model.dao.SingleProduction production, int padding, int[] extraIds) {
        return getTypeIconWithLimit(context, Integer.MAX_VALUE, true, production.getVersion(), padding, Integer.MAX_VALUE, extraIds);
    }

    /**
     * The icons after a title, side by side with padding px between them: at most maxFormats
     * format icons of ver (none when withFormats is false), then the extra drawables that are not
     * 0. Icons that would make the row wider than maxWidth px are left out. Null when none is left.
     */
    public static android.graphics.drawable.Drawable getTypeIconWithLimit(Context context, int maxFormats, boolean withFormats, String ver, int padding, int maxWidth, int... extraIds) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        if (withFormats) {
            for (Integer id : com.sankuai.movie.ktx.utils.MovieFormatParser.INSTANCE.getFormatIcons(ver)) {
                if (ids.size() >= maxFormats) {
                    break;
                }
                ids.add(id);
            }
        }
        for (int id : extraIds) {
            if (id != 0) {
                ids.add(id);
            }
        }
        java.util.List<android.graphics.drawable.Drawable> icons = new java.util.ArrayList<>();
        int width = 0;
        int height = 0;
        for (int id : ids) {
            android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, id);
            if (icon == null) {
                continue;
            }
            int next = width + (icons.isEmpty() ? 0 : padding) + Math.max(0, icon.getIntrinsicWidth());
            if (next > maxWidth) {
                break;
            }
            icons.add(icon);
            width = next;
            height = Math.max(height, icon.getIntrinsicHeight());
        }
        if (icons.isEmpty()) {
            return null;
        }
        android.graphics.drawable.LayerDrawable row = new android.graphics.drawable.LayerDrawable(icons.toArray(new android.graphics.drawable.Drawable[0]));
        int left = 0;
        for (int i = 0; i < icons.size(); i++) {
            int iconWidth = Math.max(0, icons.get(i).getIntrinsicWidth());
            int iconHeight = Math.max(0, icons.get(i).getIntrinsicHeight());
            int top = (height - iconHeight) / 2;
            row.setLayerInset(i, left, top, width - left - iconWidth, height - top - iconHeight);
            left += iconWidth + padding;
        }
        return row;
    }

    /**
     * The text with the first place of each keyword drawn in color; keywords not found are skipped.
     */
    public static CharSequence changeKeyWordColor(String text, int color, String... keywords) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        for (String keyword : keywords) {
            int start = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
            if (start >= 0) {
                spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, start + keyword.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The prefix in gray, followed by the score with one decimal in the yellow score face.
     */
    public static android.text.SpannableString getScoreSpannableString(Context context, String prefix, double score) {
        String scoreText = String.format(java.util.Locale.getDefault(), "%.1f", score);
        android.text.SpannableString text = new android.text.SpannableString(prefix + scoreText);
        text.setSpan(new android.text.style.TextAppearanceSpan(context, com.sankuai.movie.R.style.score_txt_gray_13), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(com.sankuai.movie.main.WishScoreTypefaceSpan.getInstance(context), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new android.text.style.TextAppearanceSpan(context, com.sankuai.movie.R.style.score_txt_yellow_15), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The release lines of a movie, the inland one first and then the foreign one. A line takes
     * its exact time, or its fuzzy time when the exact one is empty, and is left out when both are
     * empty.
     */
    public static java.util.List<com.drarevel.rest.model.moviedetail.ShowInfo> getShowInfoWithInland(String foreignArea, String foreignTime, String foreignFuzzyTime, String inlandArea, String inlandTime, String inlandFuzzyTime) {
        java.util.List<com.drarevel.rest.model.moviedetail.ShowInfo> showInfos = new java.util.ArrayList<>();
        addShowInfo(showInfos, inlandArea, inlandTime, inlandFuzzyTime);
        addShowInfo(showInfos, foreignArea, foreignTime, foreignFuzzyTime);
        return showInfos;
    }

    private static void addShowInfo(java.util.List<com.drarevel.rest.model.moviedetail.ShowInfo> showInfos, String area, String time, String fuzzyTime) {
        String pubDesc = !TextUtils.isEmpty(time) ? time : fuzzyTime;
        if (TextUtils.isEmpty(pubDesc)) {
            return;
        }
        com.drarevel.rest.model.moviedetail.ShowInfo showInfo = new com.drarevel.rest.model.moviedetail.ShowInfo();
        showInfo.pubDesc = pubDesc;
        showInfo.loc = area == null ? "" : area;
        showInfos.add(showInfo);
    }

    /**
     * Reports an order event: the event name with the order id, for the page named.
     */
    public static void writeOrderEvent(String eventName, String orderId, String pageName) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("order_id", orderId);
        com.drarevel.android.service.mge.IAnalyseClient.AnalyseEventBuilder builder = new com.drarevel.android.service.mge.IAnalyseClient.AnalyseEventBuilder();
        builder.setEventName(eventName).setPageName(pageName).setParams(params);
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(MovieApplication.getInstance(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(builder.build());
    }

    /**
     * The first commit's decoder of server strings is lost and is not written (the code hides
     * these strings): this decodes nothing and hands the text back as it came.
     */
    public static String decryptStr(String text) {
        return text;
    }

    /** As {@link #decryptStr(String)}: decodes nothing. */
    public static String decryptStr(String text, Context context) {
        return text;
    }
}
