/*
 * Applies colors to one EditText's text cursor, selection highlight and selection handles. On API
 * 29 and up it edits the drawables through the public TextView getters and setters, and on API 28
 * it leaves the cursor and handles untouched. Below that it reads drawable resource ids from
 * private TextView fields by reflection, then writes tinted drawables into fields of the Editor
 * object held in mEditor. Reflection failures are swallowed, so the view keeps its current look.
 */
package com.meituan.msi.api.component.input;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.msi.util.HornKeyChecker;
import com.meituan.msi.util.SystemInfoUtils;

import java.lang.reflect.Field;

/**
 * EditText 光标及选择手柄的样式设置
 */
public final class EditTextStyler {
    /**
     * Must be non-null before any setter gets past its early returns, since each one calls into it
     * directly.
     */
    public EditText editText;

    public EditTextStyler(EditText input) {
        editText = input;
    }

    /**
     * 设置输入光标的颜色
     *
     * @param color
     */
    public final void setCursorColor(Integer color) {
        // A null color means no change: the cursor keeps whatever drawable it already has.
        if (null == color) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursorDrawable = editText.getTextCursorDrawable();
            // A view without a cursor drawable is left alone rather than given a new one.
            if (cursorDrawable != null) {
                // mutate 成为独立实例，避免影响共享同一 Drawable 的其他控件
                cursorDrawable = cursorDrawable.mutate();
                // Both the SRC_IN filter and the tint are set, so the drawable's shape stays while
                // every visible pixel takes the given color.
                cursorDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
                cursorDrawable.setTint(color);
                editText.setTextCursorDrawable(cursorDrawable);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Android P 上不处理
            return;
        } else {
            Drawable[] drawables = null;
            try {
                Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorResField.setAccessible(true);
                int cursorRes = cursorResField.getInt(editText);
                // mCursorDrawableRes holds the cursor drawable's resource id; zero means none was
                // set, so there is nothing to recolor.
                if (cursorRes == 0) {
                    return;
                }
                Drawable drawable = ContextCompat.getDrawable(editText.getContext(), cursorRes);
                if (drawable == null) {
                    return;
                }
                drawable = drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                drawable.setTint(color);
                // The Editor's mCursorDrawable field is written with a two-element array, so the
                // same tinted drawable fills both slots.
                drawables = new Drawable[]{drawable, drawable};
                Field fEditor = TextView.class.getDeclaredField("mEditor");
                fEditor.setAccessible(true);
                Object editor = fEditor.get(editText);
                // If no android.widget.Editor class is found, findEditorClass returns Object,
                // whose getDeclaredField throws NoSuchFieldException and lands in the catch below.
                Field cursorProperty = findEditorClass(editor).getDeclaredField("mCursorDrawable");
                cursorProperty.setAccessible(true);
                cursorProperty.set(editor, drawables);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // 反射失败时忽略
            }
        }
    }

    public final void setHighlightColor(Integer color) {
        if (null == color) {
            return;
        }
        editText.setHighlightColor(color);
    }

    /**
     * The two arrays are paired by index: the resource id read from handleResNames[i] becomes the
     * drawable stored in handleFieldNames[i], in the order left, right, then center.
     */
    public static final String[] handleResNames = new String[]{
            "mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
    public static final String[] handleFieldNames = new String[]{
            "mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};

    /**
     * 设置选择光标的颜色
     *
     * @param color
     */
    public final void setSelectionHandleColor(Integer color) {
        // When both checks pass the method returns before any branch, so the handles keep their
        // current colors.
        if (SystemInfoUtils.isXiaomi() && HornKeyChecker.isHornKeyEnabled("1222400_85248369_setSelectionHandleColor")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable selectHandleCenter = editText.getTextSelectHandle().mutate();
            Drawable selectHandleLeft = editText.getTextSelectHandleLeft().mutate();
            Drawable selectHandleRight = editText.getTextSelectHandleRight().mutate();
            // Unlike in setCursorColor, a null color here removes any earlier filter and tint so
            // the handles return to their default look.
            if (color != null) {
                BlendModeColorFilter mPorterDuffColorFilter = new BlendModeColorFilter(color, BlendMode.SRC_IN);
                selectHandleCenter.setColorFilter(mPorterDuffColorFilter);
                selectHandleLeft.setColorFilter(mPorterDuffColorFilter);
                selectHandleRight.setColorFilter(mPorterDuffColorFilter);
                selectHandleCenter.setTint(color);
                selectHandleLeft.setTint(color);
                selectHandleRight.setTint(color);
            } else {
                // clear color and tint
                selectHandleCenter.clearColorFilter();
                selectHandleLeft.clearColorFilter();
                selectHandleRight.clearColorFilter();
                selectHandleCenter.setTintList(null);
                selectHandleLeft.setTintList(null);
                selectHandleRight.setTintList(null);
            }
            // 重新设置选择手柄
            editText.setTextSelectHandle(selectHandleCenter);
            editText.setTextSelectHandleLeft(selectHandleLeft);
            editText.setTextSelectHandleRight(selectHandleRight);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Android P 上不处理
            return;
        } else {
            Field cursorResField = null;
            Field fEditor;
            Object editor;
            // Each handle has its own try, so a missing field for one skips only that handle; a
            // zero resource id, however, returns from the whole method and leaves the remaining
            // handles untouched.
            for (int i = 0; i < handleResNames.length; i++) {
                try {
                    cursorResField = TextView.class.getDeclaredField(handleResNames[i]);
                    cursorResField.setAccessible(true);
                    int cursorRes = cursorResField.getInt(editText);
                    if (cursorRes == 0) {
                        return;
                    }
                    Drawable drawable = ContextCompat.getDrawable(editText.getContext(), cursorRes);
                    drawable = drawable.mutate();
                    if (color != null) {
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    } else {
                        drawable.clearColorFilter();
                    }
                    fEditor = TextView.class.getDeclaredField("mEditor");
                    fEditor.setAccessible(true);
                    editor = fEditor.get(editText);
                    Field handleProperty = findEditorClass(editor).getDeclaredField(handleFieldNames[i]);
                    handleProperty.setAccessible(true);
                    handleProperty.set(editor, drawable);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // 反射失败时忽略，继续处理下一个手柄
                }
            }
        }
    }

    /**
     * Walks up from the editor's runtime class until it reaches android.widget.Editor, so a
     * subclass still yields the class whose private fields are looked up; a null editor or no
     * match gives Object.class.
     */
    private Class findEditorClass(Object editor) {
        Class result = editor == null ? null : editor.getClass();
        while (result != null && !"android.widget.Editor".equals(result.getName())) {
            result = result.getSuperclass();
        }
        if (result == null) {
            return Object.class;
        }
        return result;
    }
}
