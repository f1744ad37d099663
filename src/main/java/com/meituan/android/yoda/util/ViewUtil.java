/*
 * Holds shared helpers for views, the soft keyboard, text measurement and screen metrics. Screen
 * size, usable height and status-bar height are cached in public static fields the first time they
 * are read, so later calls return those values whatever Context they are given.
 * getEffectiveScreenWH builds on the other two cached lookups. The keyboard helpers swallow every
 * Throwable, so a failure never reaches the caller.
 */
package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewUtil {

    /**
     * Cached {widthPixels, heightPixels} from the first getScreenWH call; it is never refreshed,
     * so rotation or a display change after that call is not reflected.
     */
    public static int[] mScreenWH;
    /**
     * Cached {width, height minus status bar}, filled once by getEffectiveScreenWH.
     */
    public static int[] mEffectiveScreenWH;
    /**
     * Zero means "not read yet", and it also stays zero when the platform dimen is missing.
     */
    public static int mSystemStatusBarHeight;

    /**
     * 生成 View id
     */
    public static void ensureViewId(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == View.NO_ID) {
            // Below API 17 there is no generateViewId, so the view keeps NO_ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                view.setId(View.generateViewId());
            }
        }
    }

    public static int getViewIdentity(View view) {
        if (view != null) {
            // Gives the view a real id where possible, so the identity stays the same across
            // calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            if (view.getId() != View.NO_ID) {
                return view.getId();
            }
            // Only reached below API 17 with an id-less view; the hash code stands in as its
            // identity.
            return view.hashCode();
        }
        return View.NO_ID;
    }

    public static void setProgressBarColor(ProgressBar progressBar, int color) {
        // API 21-22 直接对原 drawable 着色，其余版本替换为着色后的 drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null result leaves the existing indeterminate drawable in place.
            Drawable target = BitmapUtil.tint(progressBar.getIndeterminateDrawable(),
                    color, PorterDuff.Mode.SRC_IN);
            if (target != null) {
                progressBar.setIndeterminateDrawable(target);
            }
        } else {
            progressBar.getIndeterminateDrawable().setTint(color);
        }
    }

    public static void setEditTextCursorColor(EditText editText, int cursorDrawableRes) {
    }

    /**
     * 计算文字高度(精确)
     */
    public static float getTextHeight(Paint paint) {
        // ascent is negative and descent positive, so negating their sum gives the full line
        // height; for example, ascent -28 and descent 7 give -(7 - 28) = 21.
        return -(paint.descent() + paint.ascent());
    }

    /**
     * 计算文字高度(不够精确)
     */
    @Deprecated
    public static int getTextHeight(TextPaint textPaint, String text) {
        return getTextHeight(textPaint, text, new Rect());
    }

    /**
     * 计算文字高度(不够精确)
     */
    public static int getTextHeight(TextPaint textPaint, String text, Rect rect) {
        // The caller's rect is overwritten with the glyph bounds of this exact text, so the height
        // depends on the characters (for example, descenders) and not on the font's line metrics.
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 弹出键盘
     *
     * @param editText editText
     */
    public static void showKeyboard(View editText) {
        try {
            // Taken from the application context so the lookup does not depend on the view's own
            // context; a null view lands in the catch.
            InputMethodManager imm = (InputMethodManager) editText.getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        } catch (Throwable e) {
            //ignore all exception
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view view
     */
    public static void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the hide request when the input method is not active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Throwable e) {
            //ignore all exception
        }
    }

    /** A verify page's title: its text bold. */
    public static void applyTitleStyle(TextView title) {
        if (title != null) {
            title.getPaint().setFakeBoldText(true);
        }
    }

    public static boolean isActivityFinishing(Activity activity) {
        // && binds tighter than ||, so isDestroyed is only checked on API 17+; a null activity
        // counts as finishing.
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public static int[] getScreenWH(Context context) {
        if (mScreenWH != null) {
            return mScreenWH;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWH = new int[]{dm.widthPixels, dm.heightPixels};
        return mScreenWH;
    }

    public static int getSystemStatusBarHeight(Context context) {
        // A positive cached value short-circuits; when the dimen is absent, the lookup repeats on
        // every call and returns 0.
        if (mSystemStatusBarHeight > 0) {
            return mSystemStatusBarHeight;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mSystemStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return mSystemStatusBarHeight;
    }

    @Deprecated
    public static int[] getEffectiveScreenWH(Context context) {
        if (mEffectiveScreenWH != null) {
            return mEffectiveScreenWH;
        }
        // Reuses both caches, for example 1080x1920 with a 63 px status bar gives {1080, 1857},
        // which is then cached.
        int[] display = getScreenWH(context);
        int statusBar = getSystemStatusBarHeight(context);
        mEffectiveScreenWH = new int[]{display[0], display[1] - statusBar};
        return mEffectiveScreenWH;
    }

    @Deprecated
    public static int getColorDepth(Activity activity) {
        int format = activity.getWindow().getAttributes().format;
        // 读取窗口格式后固定返回 24 位色深
        return 24;
    }

    public static void setWindowSoftInput(Window window, int mode) {
        // A null window is ignored.
        if (window != null) {
            window.setSoftInputMode(mode);
        }
    }
}
