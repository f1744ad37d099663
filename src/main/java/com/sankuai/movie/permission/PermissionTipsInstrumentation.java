/*
 * Intercepts the activity start the platform uses for a runtime permission request and overlays a
 * card explaining why each still-ungranted permission is needed. execStartActivity detects the
 * request, builds title and body with buildRationale, and posts a TextView from createTipView into
 * the activity's content view after 200 ms; once past the patch check, the request itself is
 * always forwarded to super. State lives on the requesting activity's Intent: permission_view_id
 * holds the card's id, permission_view_is_showing is set on pause, and clearTipView uses both on
 * resume or destroy to cancel a pending add and remove the card.
 */
package com.sankuai.movie.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PermissionTipsInstrumentation extends MTInstrumentation {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a permission name to {title, body}; permissions sharing one array (both location, both
     * storage, both calendar) share one body string, which is what buildRationale deduplicates on.
     * Permissions absent here get no tip.
     */
    public static final Map<String, String[]> permissionRationales;

    static {
        permissionRationales = new HashMap<>();

        String[] tips =
                {"请打开定位", "星影将使用您的位置信息，为您提供所在城市影片、演出，以及帮助您找到附近的影院信息"};
        permissionRationales.put(Manifest.permission.ACCESS_FINE_LOCATION, tips);
        permissionRationales.put(Manifest.permission.ACCESS_COARSE_LOCATION, tips);

        tips = new String[]{"请允许开启相册/图库", "允许后，可用于从本地相册选取图片进行头像更改、上传本地图片、上传发布视频，以及保存图片到相册"};
        permissionRationales.put(Manifest.permission.READ_EXTERNAL_STORAGE, tips);
        permissionRationales.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, tips);

        tips = new String[]{"请允许开启相机拍摄", "允许后，才可以使用相机拍摄照片进行头像更改、实名认证、二维码扫描"};
        permissionRationales.put(Manifest.permission.CAMERA, tips);

        tips = new String[]{"请允许开启日历", "允许后，可正常使用添加提醒功能"};
        permissionRationales.put(Manifest.permission.READ_CALENDAR, tips);
        permissionRationales.put(Manifest.permission.WRITE_CALENDAR, tips);

        tips = new String[]{"请允许开启麦克风", "允许后，可正常使用语音验证功能"};
        permissionRationales.put(Manifest.permission.RECORD_AUDIO, tips);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                                            String target, Intent intent, int requestCode, Bundle options) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(
                new Object[]{who, contextThread, token, target, intent, requestCode, options},
                this, changeQuickRedirect, 4900083)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(
                    new Object[]{who, contextThread, token, target, intent, requestCode, options},
                    this, changeQuickRedirect, 4900083);
        }

        // Anything that is not a permission request from an Activity passes straight through.
        if (!isPermissionRequest(who, target, intent)) {
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                    options);
        }

        String[] permissions = intent
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");

        // With no permission names there is nothing to explain.
        if (permissions == null || permissions.length == 0) {
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                    options);
        }

        // Passing true makes buildRationale honour the system rationale flag and
        // PermissionRationaleStore; null means every requested permission is granted, suppressed
        // or has no text.
        Pair<String, String> rationale = buildRationale(who, permissions, true);

        if (rationale == null) {
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                    options);
        }

        // Any failure while preparing the tip is printed and swallowed, so the permission request
        // below still reaches super.
        try {

            if (who instanceof Activity) {
                View contentView = ((Activity) who).findViewById(android.R.id.content);

                if (contentView instanceof ViewGroup) {

                    final TextView permissionTips = createTipView(who, rationale);
                    // createTipView always assigns R.id.permission_tips, so this id is the same
                    // for every request.
                    int viewId = permissionTips.getId();

                    // Remove a tip view left over from an earlier request before showing a new one
                    Intent whoIntent = ((Activity) who).getIntent();
                    int oldViewId = whoIntent.getIntExtra("permission_view_id", -1);
                    if (oldViewId != -1) {
                        View oldView = contentView.findViewById(oldViewId);
                        if (oldView != null) {
                            ((ViewGroup) contentView).removeView(oldView);
                        }
                    }

                    // Recording the id marks this activity as having a tip: callActivityOnPause
                    // checks for this extra and clearTipView later reads it to find the view.
                    whoIntent.putExtra("permission_view_id", viewId);

                    final ViewGroup container = (ViewGroup) contentView;

                    Runnable runnable = new Runnable() {
                        @Override
                        public final void run() {
                            container.addView(permissionTips);
                        }
                    };

                    // A runnable from an earlier request that has not fired yet is cancelled, so
                    // two quick requests add only the latest card.
                    Object oldRunnable = container.getTag(R.id.permission_tips_tag);
                    if (oldRunnable instanceof Runnable) {
                        container.removeCallbacks((Runnable) oldRunnable);
                    }

                    container.setTag(R.id.permission_tips_tag, runnable);

                    // If the activity pauses and resumes within these 200 ms, clearTipView cancels
                    // the runnable through the tag and the card is never added.
                    container.postDelayed(runnable, 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options);
    }

    /**
     * Builds the card: a bold 15dp title line and the body below it in 13sp R.color.hex_333333
     * text, on a white background with 12dp corners and a leading icon, 20dp padding, full width,
     * 64dp from the top and 11dp from each side.
     */
    private static TextView createTipView(Context context, Pair<String, String> rationale) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, rationale},
                null, changeQuickRedirect, 12962372)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{context, rationale}, null,
                    changeQuickRedirect, 12962372);
        }

        TextView tipsView = new TextView(context);

        SpannableStringBuilder ss =
                new SpannableStringBuilder(rationale.first + "\n" + rationale.second);

        // Spans cover only [0, titleEnd), the title; e.g. title "请打开定位" has length 5, so
        // characters 0 to 4 get them and the newline and body keep the view's defaults.
        int titleEnd = rationale.first.length();

        ss.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(15.0F)), 0, titleEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adds 5dp to the descent of the title line, opening a gap between title and body.
        ss.setSpan(DescentPaddingSpan.instance, 0, titleEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipsView.setText(ss);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = DimensionUtils.dpToPx(64.0F);
        layoutParams.leftMargin = DimensionUtils.dpToPx(11.0F);
        layoutParams.rightMargin = layoutParams.leftMargin;

        tipsView.setLayoutParams(layoutParams);

        PaintDrawable drawable = new PaintDrawable(Color.WHITE);

        drawable.setCornerRadius(DimensionUtils.dpToPx(12.0F));

        tipsView.setBackground(drawable);

        tipsView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.permission_tips_icon_left, 0, 0, 0);

        tipsView.setCompoundDrawablePadding(DimensionUtils.dpToPx(15.0F));

        tipsView.setGravity(Gravity.CENTER_VERTICAL);

        int padding = DimensionUtils.dpToPx(20.0F);

        tipsView.setPadding(padding, padding, padding, padding);

        tipsView.setTextColor(context.getColor(R.color.hex_333333));
        // setTextSize(int) is in sp; the title's AbsoluteSizeSpan overrides it for the title only.
        tipsView.setTextSize(13);

        tipsView.setId(R.id.permission_tips);

        return tipsView;
    }

    /**
     * Only fm is used: its descent grows by 5dp converted to pixels, which raises the height of
     * each line the span covers; the other parameters are ignored.
     */
    private static void adjustDescent(CharSequence text, int start, int end, int spanstartv,
                                      int lineHeight, Paint.FontMetricsInt fm) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(
                new Object[]{text, start, end, spanstartv, lineHeight, fm}, null, changeQuickRedirect,
                9845098)) {
            PatchProxy.accessDispatch(new Object[]{text, start, end, spanstartv, lineHeight, fm},
                    null, changeQuickRedirect, 9845098);
            return;
        }

        fm.descent = fm.descent + DimensionUtils.dpToPx(5.0F);
    }

    @Override
    public void callActivityOnPause(Activity activity) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, this,
                changeQuickRedirect, 9114715)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9114715);
            return;
        }

        super.callActivityOnPause(activity);

        Intent intent = activity.getIntent();

        // The activity is paused by the permission dialog while a tip view is attached
        if (intent.hasExtra("permission_view_id")) {
            // The flag lets clearTipView act only after a pause that happened while a tip id was
            // recorded; resumes without it leave the card and extras alone.
            intent.putExtra("permission_view_is_showing", true);
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, this,
                changeQuickRedirect, 9598842)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9598842);
            return;
        }

        super.callActivityOnResume(activity);

        // Removes the card when the activity returns to the foreground after the pause that set
        // the flag.
        clearTipView(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, this,
                changeQuickRedirect, 10026591)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 10026591);
            return;
        }

        // Clearing before super cancels a pending add and removes the card before the activity's
        // own destroy handling; it acts only if a pause set the flag.
        clearTipView(activity);

        super.callActivityOnDestroy(activity);
    }

    /**
     * Does nothing unless permission_view_is_showing is set; then it removes both extras, cancels
     * any pending add stored in the content view's tag and detaches the card from its parent if it
     * was already added.
     */
    private static void clearTipView(Activity activity) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, null,
                changeQuickRedirect, 9146855)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 9146855);
            return;
        }

        Intent intent = activity.getIntent();

        if (!intent.getBooleanExtra("permission_view_is_showing", false)) {
            return;
        }

        // The flag is cleared before the id check, so a flag without an id is discarded and not
        // seen again.
        intent.removeExtra("permission_view_is_showing");

        int viewId = intent.getIntExtra("permission_view_id", -1);

        if (viewId == -1) {
            return;
        }

        intent.removeExtra("permission_view_id");

        View contentView = activity.findViewById(android.R.id.content);

        if (contentView instanceof ViewGroup) {
            Object oldRunnable = contentView.getTag(R.id.permission_tips_tag);

            if (oldRunnable instanceof Runnable) {
                contentView.removeCallbacks((Runnable) oldRunnable);
                contentView.setTag(R.id.permission_tips_tag, null);
            }
        }

        // The view can be missing when the 200 ms runnable was cancelled above before it ran.
        View tipsView = activity.findViewById(viewId);

        if (tipsView == null) {
            return;
        }

        ViewParent parent = tipsView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(tipsView);
        }
    }

    private static boolean isPermissionRequest(Context who, String target, Intent intent) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{who, target, intent},
                null, changeQuickRedirect, 9678129)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{who, target, intent}, null,
                    changeQuickRedirect, 9678129);
        }

        // All checks must hold: the target starts with "@android:requestPermissions:", the intent
        // action is REQUEST_PERMISSIONS, and the caller is an Activity, the only kind that can
        // host the card.
        if (target == null || !target.startsWith("@android:requestPermissions:") || intent == null) {
            return false;
        }

        if (!Objects.equals(intent.getAction(), "android.content.pm.action.REQUEST_PERMISSIONS")) {
            return false;
        }

        if (!(who instanceof Activity)) {
            return false;
        }

        return true;
    }

    /**
     * Collects title and body for permissions not yet granted. Example with FINE_LOCATION,
     * COARSE_LOCATION and CAMERA all ungranted: the first adds the location body and title, the
     * second is skipped as a duplicate body, and CAMERA switches the title to the generic one and
     * appends its body after a blank line. Returns null when nothing was added.
     */
    public static Pair<String, String> buildRationale(Context context, String[] permissions,
                                                      boolean checkRationalStore) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(
                new Object[]{context, permissions, checkRationalStore ? (byte) 1 : (byte) 0}, null,
                changeQuickRedirect, 14967421)) {
            return (Pair<String, String>) PatchProxy.accessDispatch(
                    new Object[]{context, permissions, checkRationalStore ? (byte) 1 : (byte) 0},
                    null, changeQuickRedirect, 14967421);
        }

        StringBuilder sb = new StringBuilder();

        Set<String> set = new HashSet<>();

        String title = null;

        for (String permission : permissions) {

            // Granted permissions need no explanation.
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // Skip permissions the system won't explain again and whose rationale was turned off
            if (checkRationalStore && context instanceof Activity
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)
                    && !PermissionRationaleStore.getInstance()
                    .shouldShowRationale(permission, true)) {
                // Because the store reads true for unknown keys, this skip happens only after
                // suppressRationale was called for the permission.
                continue;
            }

            String[] rationale = permissionRationales.get(permission);

            // Deduplicating on the body string merges permissions that share one array in
            // permissionRationales.
            if (rationale == null || set.contains(rationale[1])) {
                continue;
            }

            set.add(rationale[1]);

            if (title == null) {
                title = rationale[0];
            } else {
                // Two or more distinct bodies replace the specific title with a generic one.
                title = "请允许开启权限";
            }

            if (sb.length() > 0) {
                sb.append("\n\n");
            }

            sb.append(rationale[1]);
        }

        // title stays null exactly when no body was added.
        if (title == null) {
            return null;
        }

        return new Pair<>(title, sb.toString());
    }

    /**
     * Public entry that DescentPaddingSpan.chooseHeight calls, since adjustDescent is private; it
     * forwards all arguments unchanged.
     */
    public static void applyLineHeight(CharSequence text, int start, int end, int spanstartv,
                                       int lineHeight, Paint.FontMetricsInt fm) {
        adjustDescent(text, start, end, spanstartv, lineHeight, fm);
    }
}
