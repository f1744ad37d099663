/*
 * A text view that builds its own normal and pressed appearance from styled attributes.
 * readAttributes fills the per-state fields, then applyStyle turns them into a text ColorStateList
 * and a StateListDrawable of rounded GradientDrawables. The attribute constructor and
 * setMovieStateStyle both run the same read-then-apply sequence, so XML attributes and a style
 * resource are handled the same way. An unset pressed value falls back to the normal one. A state
 * pair left at 0 keeps the view's existing text colors or background.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 普通态的填充色
    public int normalSolidColor;
    // 点击态的填充色
    public int pressedSolidColor;

    // 普通态的线框色
    public int normalStrokeColor;
    // 点击态的线框色
    public int pressedStrokeColor;

    // 普通态的字体色
    public int normalTextColor;
    // 点击态的字体色
    public int pressedTextColor;

    // 普通态的圆角
    public int normalRadius;
    // 点击态的圆角
    public int pressedRadius;

    // 普通态的线宽（单位为px）
    public int normalStrokeWidth;
    // 点击态的线宽（单位为px）
    public int pressedStrokeWidth;

    /**
     * 是否使用该View的默认设置，比如gravity属性：
     * 在原有TextView是左对齐，由于约定俗成，
     * 在绝大部分情况下，文字应居中处理，所以将默认设置设置为true，表明该属性将应用到最后的效果中，当然，调用方可以设置其他的属性
     */
    public boolean defaultSettingsEnabled;

    /**
     * Only the context is taken here, so no attributes are read and applyStyle does not run. Every
     * field keeps its default of 0 or false until setMovieStateStyle is called.
     */
    public MovieStateTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14386276)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14386276);
            return;
        }

    }

    public MovieStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8576449)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8576449);
            return;
        }

        // The typed array can be recycled right after reading because every value is copied into a
        // field. applyStyle must run after readAttributes, since it reads only those fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieStateTextView);
        readAttributes(typedArray);
        typedArray.recycle();
        applyStyle();
    }

    /**
     * Each property follows a fallback chain: the pressed value defaults to the normal one, and
     * the normal one defaults to the shared movie-prefixed value. For example, with only
     * movieRadius set to 8px, normalRadius and pressedRadius both become 8; adding a pressedRadius
     * of 4px changes only the pressed state.
     */
    private void readAttributes(TypedArray typedArray) {
        if (PatchProxy.isSupport(new Object[]{typedArray}, this, changeQuickRedirect, 6695658)) {
            PatchProxy.accessDispatch(new Object[]{typedArray}, this, changeQuickRedirect, 6695658);
            return;
        }

        // Defaults to true, so the text is centered unless the attribute turns this off.
        defaultSettingsEnabled = typedArray.getBoolean(R.styleable.MovieStateTextView_defaultSettingsEnable, true);
        int baseRadius = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_movieRadius, 0);
        int baseStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_movieStrokeWidth, 0);
        int baseStrokeColor = typedArray.getColor(R.styleable.MovieStateTextView_movieStrokeColor, 0);

        normalRadius = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_normalRadius, baseRadius);
        pressedRadius = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_pressedRadius, normalRadius);
        normalStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_normalStrokeWidth, baseStrokeWidth);
        pressedStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.MovieStateTextView_pressedStrokeWidth, normalStrokeWidth);
        normalStrokeColor = typedArray.getColor(R.styleable.MovieStateTextView_normalStrokeColor, baseStrokeColor);
        pressedStrokeColor = typedArray.getColor(R.styleable.MovieStateTextView_pressedStrokeColor, normalStrokeColor);

        // Solid and text colors have no shared base attribute, so an unset normal color is 0 and
        // the pressed color follows it.
        normalSolidColor = typedArray.getColor(R.styleable.MovieStateTextView_normalSolidColor, 0);
        pressedSolidColor = typedArray.getColor(R.styleable.MovieStateTextView_pressedSolidColor, normalSolidColor);
        normalTextColor = typedArray.getColor(R.styleable.MovieStateTextView_normalTextColor, 0);
        pressedTextColor = typedArray.getColor(R.styleable.MovieStateTextView_pressedTextColor, normalTextColor);
    }

    private void applyStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11906962)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11906962);
            return;
        }

        // Gravity is only ever set here, never reset, so turning the flag off through a later
        // style leaves any gravity already applied.
        if (defaultSettingsEnabled) {
            setGravity(Gravity.CENTER);
        }
        setTextColor(getMovieTextColorSelector());
        // setBackground exists from API 16; older releases get the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(getMovieDrawableSelector());
        } else {
            setBackgroundDrawable(getMovieDrawableSelector());
        }
    }

    public void setMovieStateStyle(int movieStateStyle) {
        if (PatchProxy.isSupport(new Object[]{movieStateStyle}, this, changeQuickRedirect, 3442264)) {
            PatchProxy.accessDispatch(new Object[]{movieStateStyle}, this, changeQuickRedirect, 3442264);
            return;
        }

        // Every field is reassigned, so an attribute missing from this style reverts to its
        // default instead of keeping its earlier value.
        TypedArray typedArray = getContext().obtainStyledAttributes(movieStateStyle, R.styleable.MovieStateTextView);
        readAttributes(typedArray);
        typedArray.recycle();
        applyStyle();
    }

    private ColorStateList getMovieTextColorSelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16029260)) {
            return (ColorStateList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16029260);
        }

        // Both colors at 0 is read as neither being given, so the current text colors are kept. A
        // fully transparent color, whose value is 0, cannot be told apart from an unset one here.
        if (normalTextColor == 0 && pressedTextColor == 0) {
            return getTextColors();
        }
        // The pressed entry must come first. ColorStateList picks the first matching state set,
        // and the empty set matches every state, so putting it first would hide the pressed color.
        int[][] stateSet = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] colorSet = new int[]{pressedTextColor, normalTextColor};
        return new ColorStateList(stateSet, colorSet);
    }

    private Drawable getMovieDrawableSelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 462218)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 462218);
        }

        // With no solid color at all, the existing background is returned unchanged, and the
        // stroke and radius settings then have no visible effect.
        if (normalSolidColor == 0 && pressedSolidColor == 0) {
            return getBackground();
        }
        // Uses the same first-match ordering as the text selector: the pressed shape comes before
        // the catch-all empty state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, getPressedShapeDrawable());
        drawable.addState(new int[]{}, getNormalShapeDrawable());
        return drawable;
    }

    private Drawable getPressedShapeDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10464314)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10464314);
        }

        return createShapeDrawable(pressedStrokeWidth, pressedStrokeColor, pressedRadius, pressedSolidColor);
    }

    private Drawable getNormalShapeDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15434023)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15434023);
        }

        return createShapeDrawable(normalStrokeWidth, normalStrokeColor, normalRadius, normalSolidColor);
    }

    private Drawable createShapeDrawable(int strokeWidth, int strokeColor, int radius, int solidColor) {
        if (PatchProxy.isSupport(new Object[]{strokeWidth, strokeColor, radius, solidColor}, this, changeQuickRedirect, 7656172)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{strokeWidth, strokeColor, radius, solidColor}, this, changeQuickRedirect, 7656172);
        }

        // A new GradientDrawable is a rectangle, so the radius rounds its corners. The stroke,
        // corner and fill all come from the one state's values passed in.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        drawable.setColor(solidColor);
        return drawable;
    }

}
