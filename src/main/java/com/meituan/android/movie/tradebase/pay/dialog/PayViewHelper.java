/*
 * Static helpers for the pay screen's bars and dialogs. One group fades the status bar, decor view
 * and toolbar between transparent and opaque from a 0–1 ratio or a scroll offset; every alpha is
 * scaled to 0–255 and passed through clampAlpha. Another group builds single-button dialogs whose
 * buttons are this package's small listener classes. Those listeners call back into the public
 * on*Click methods here, which forward to private helpers that dismiss the dialog and, for some,
 * finish the activity. Each method except the on*Click ones first asks PatchProxy and, if a
 * redirect is reported, hands the call over and skips its own body.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PayViewHelper {

    /**
     * Passed to PatchProxy.isSupport and accessDispatch at the top of the methods below; when
     * isSupport returns true, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fades the status bar towards white by alpha, where 0 is transparent and 1 is opaque, and
     * clears the toolbar so the decor view's colour shows through it.
     */
    public static void applyToolbarAlpha(AppCompatActivity activity, View decorView, Toolbar toolbar, double alpha) {
        Object[] objArr = {activity, decorView, toolbar, alpha};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5630651)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5630651);
            return;
        }
        // Example: alpha 0.5 gives (int) 127.5 = 127, which is kept; alpha 1.2 gives 306, which
        // clampAlpha cuts to 255.
        int statusBarColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(activity, R.color.movie_color_ffffff), clampAlpha((int) (alpha * 255.0d)));
        WindowInsetsUtils.setStatusBarColor(activity.getWindow(), statusBarColor);
        decorView.setBackgroundColor(statusBarColor);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // This call runs last. On API 21 and up it ends by setting the window's status bar colour
        // to statusBarColor, which replaces the transparent colour it sets first on API 23 and up.
        setStatusBarColor(activity.getWindow(), statusBarColor);
    }

    /**
     * Tints the toolbar, status bar, status title and back icon for a collapse ratio alpha, where
     * 0 gives the expanded look and 1 the collapsed one. params must hold all five colour keys
     * read below; a missing key makes get return null and the unboxing throw NullPointerException.
     */
    public static void applyCollapseStyle(AppCompatActivity activity, Toolbar toolbar, double alpha, Map<String, Integer> params, Drawable indicator, ImageView backButton, boolean allowStatusTextAlpha) {
        Object[] objArr = {activity, toolbar, alpha, params, indicator, backButton, allowStatusTextAlpha ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13242121)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13242121);
            return;
        }
        int alphaValue = (int) (alpha * 255.0d);
        // The drawable is wrapped and mutated so that the tint changes this drawable's own state
        // and not state shared with other drawables from the same resource.
        Drawable homeIcon = DrawableCompat.wrap(indicator).mutate();
        // In blendColors the expand colour takes its alpha from 1 − alpha and the collapse colour
        // from alpha, so alpha 0 yields the expand colour and alpha 1 the collapse colour.
        DrawableCompat.setTint(homeIcon, blendColors(alpha, params.get("expandHomeIconColor").intValue(), 1.0d - alpha, params.get("collapseHomeIconColor").intValue()));
        int backgroundColor = ColorUtils.setAlphaComponent(params.get("collapseTitleBackgroundColor").intValue(), clampAlpha(alphaValue));
        int statusBarColor = ColorUtils.setAlphaComponent(params.get("collapseStatusBarColor").intValue(), clampAlpha(alphaValue));
        WindowInsetsUtils.setStatusBarColor(activity.getWindow(), statusBarColor);
        // The toolbar must contain a TextView with id order_status; otherwise findViewById returns
        // null and setTextColor below throws.
        TextView statusTextView = (TextView) toolbar.findViewById(R.id.order_status);
        toolbar.setBackgroundColor(backgroundColor);
        // This compat call comes after the plain status bar call above and receives the title
        // background colour rather than the status bar colour.
        WindowInsetsUtils.setStatusBarColorCompat(activity.getWindow(), backgroundColor);
        // When allowStatusTextAlpha is false, the expression is 0 for any alpha, so the status
        // text is fully transparent.
        int statusAlpha = allowStatusTextAlpha ? alphaValue : (int) (0.0d * alpha);
        statusTextView.setTextColor(ColorUtils.setAlphaComponent(params.get("collapseTitleTextColor").intValue(), clampAlpha(statusAlpha)));
        backButton.setImageDrawable(homeIcon);
    }

    /**
     * Fades the toolbar and status bar from transparent to opaque white as the content scrolls,
     * reaching full opacity once the absolute scroll offset passes 50dp.
     */
    public static void applyScrollAlpha(AppCompatActivity activity, Toolbar toolbar, int scrollY) {
        Object[] objArr = {activity, toolbar, scrollY};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1441916)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1441916);
            return;
        }
        // The offset is capped at 50dp, turned into a 0–1 ratio and mapped through sin(ratio·π/2),
        // so opacity rises fast at first and levels off. If dpToPx gives 150, then scrollY 75
        // gives ratio 0.5, sin(π/4) ≈ 0.707 and alpha 180, while scrollY −300 uses its absolute
        // value and gives 255.
        double viewHeight = DimensionUtils.dpToPx(50.0f);
        // Ease the toolbar opacity in over the first 50dp of scrolling
        double pi = Math.sin(((Math.min(Math.abs(scrollY), viewHeight) / viewHeight) * 3.141592653589793d) / 2.0d);
        if (pi < 0.0d) {
            pi = 0.0d;
        } else if (pi > 1.0d) {
            pi = 1.0d;
        }
        int scrollAlpha = (int) (pi * 255.0d);
        int scrollColor = ColorUtils.setAlphaComponent(Color.parseColor("#ffffff"), clampAlpha(scrollAlpha));
        WindowInsetsUtils.setStatusBarColorCompat(activity.getWindow(), scrollColor);
        toolbar.setBackgroundColor(scrollColor);
    }

    /**
     * Composites colorA over colorB, each colour getting its alpha from the other one's ratio.
     * With ratioA 0.25 and ratioB 0.75, colorA gets alpha 191 and colorB gets 63, so colorA
     * dominates; ratioA 1 and ratioB 0 give colorA alpha 0, leaving colorB. The result is boxed so
     * that the redirect branch and the normal branch share one return.
     */
    private static int blendColors(double ratioA, int colorA, double ratioB, int colorB) {
        Object[] objArr = {ratioA, colorA, ratioB, colorB};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        return (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11543767) ? (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11543767) : Integer.valueOf(ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorA, clampAlpha((int) (ratioB * 255.0d))), ColorUtils.setAlphaComponent(colorB, clampAlpha((int) (ratioA * 255.0d)))))).intValue();
    }

    /**
     * Shows the seat-error text with a confirm button that, through FinishOnClickListener,
     * dismisses the dialog and finishes the activity.
     */
    public static void showSeatErrorDialog(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14343542)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14343542);
            return;
        }
        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
        builder.setTitle(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_pay_seat_error));
        builder.setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_confirm), new FinishOnClickListener(activity));
        builder.create().show();
    }

    /**
     * The title is the network error text that MovieExceptionUtils derives from throwable. The
     * button goes through ExitOnClickListener, which dismisses the dialog and finishes the
     * activity.
     */
    public static void showExceptionDialog(Activity activity, Throwable throwable) {
        Object[] objArr = {activity, throwable};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2705203)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2705203);
            return;
        }
        String errorMessage = MovieExceptionUtils.getNetworkErrorMessage(activity, throwable);
        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
        builder.setTitle(errorMessage);
        builder.setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_i_got_it), new ExitOnClickListener(activity));
        builder.create().show();
    }

    /**
     * The throwable's own message is used as the title. The button goes through
     * ErrorClickListener, so the activity finishes only when shouldFinish is true.
     */
    public static void showErrorDialog(Activity activity, boolean shouldFinish, Throwable throwable) {
        Object[] objArr = {activity, shouldFinish ? (byte) 1 : (byte) 0, throwable};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7457605)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7457605);
            return;
        }
        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
        builder.setTitle(throwable.getMessage());
        builder.setPositiveButton("确认", new ErrorClickListener(shouldFinish, activity));
        builder.create().show();
    }

    /**
     * A plain AlertDialog appears only when order is null, and a non-null order shows nothing. No
     * button is set on this dialog.
     */
    public static void showMissingOrderDialog(MoviePayOrderBean order, Activity activity) {
        Object[] objArr = {order, activity};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11105692)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11105692);
        } else if (order == null) {
            new AlertDialog.Builder(activity).setTitle(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_dialog_title)).setMessage(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_pay_seat_error)).show();
        }
    }

    /**
     * The button uses the shared DismissOnClickListener.INSTANCE, so a click only dismisses the
     * dialog and the activity stays open.
     */
    public static void showMessageDialog(Activity activity, String message) {
        Object[] objArr = {activity, message};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4950827)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4950827);
            return;
        }
        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
        builder.setTitle(message);
        builder.setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_i_got_it), DismissOnClickListener.INSTANCE);
        builder.create().show();
    }

    /**
     * Lets the window draw the status bar and applies color; a null window does nothing. On API 23
     * and up the decor is laid out behind a transparent status bar first, and on API 19–22 the
     * translucent flag is added instead. Below API 19 nothing changes.
     */
    private static void setStatusBarColor(Window window, int color) {
        Object[] objArr = {window, color};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5662983)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5662983);
        } else if (window == null) {
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Layout behind a transparent status bar with dark status bar icons
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 256 | 1024 | 8192);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    // Translucent status bar
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            // This runs after the block above, so on API 23 and up this colour replaces the
            // transparent one just set. On API 19–20 the translucent flag is added again, since
            // Window.setStatusBarColor needs API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(color);
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Backs onDismissClick and only dismisses; which is used only in the redirect arguments.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, which};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2307293)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2307293);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Backs onFinishClick: the dialog is dismissed before the activity is finished.
     */
    private static void dismissAndFinish(Activity activity, DialogInterface dialog, int which) {
        Object[] objArr = {activity, dialog, which};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7062715)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7062715);
            return;
        }
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Backs onExitClick; its body is the same as dismissAndFinish: dismiss, then finish.
     */
    private static void dismissAndExit(Activity activity, DialogInterface dialog, int which) {
        Object[] objArr = {activity, dialog, which};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8016063)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8016063);
            return;
        }
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Backs onErrorClick. The dialog is always dismissed, and the activity is finished only when
     * shouldFinish is true.
     */
    private static void dismissErrorDialog(boolean shouldFinish, Activity activity, DialogInterface dialog, int which) {
        Object[] objArr = {shouldFinish ? (byte) 1 : (byte) 0, activity, dialog, which};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6618319)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6618319);
            return;
        }
        dialog.dismiss();
        if (shouldFinish) {
            activity.finish();
        }
    }

    /**
     * Clamps to 0–255 because ColorUtils.setAlphaComponent rejects alpha values outside that
     * range. For example, 306 becomes 255, −3 becomes 0 and 127 stays 127.
     */
    private static int clampAlpha(int value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = PayViewHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8999881)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8999881)).intValue();
        }
        if (value < 0) {
            return 0;
        }
        return value > 255 ? 255 : value;
    }

    /**
     * The four public on*Click methods are what this package's dialog listeners call. They add no
     * logic and have no PatchProxy check of their own; they only forward to the private helpers
     * above.
     */
    public static void onFinishClick(Activity activity, DialogInterface dialog, int which) {
        dismissAndFinish(activity, dialog, which);
    }

    public static void onDismissClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    public static void onErrorClick(boolean shouldFinish, Activity activity, DialogInterface dialog, int which) {
        dismissErrorDialog(shouldFinish, activity, dialog, which);
    }

    public static void onExitClick(Activity activity, DialogInterface dialog, int which) {
        dismissAndExit(activity, dialog, which);
    }
}
