/*
 * Adds a clear button to an EditText by placing a drawable in the right compound-drawable slot and
 * clearing the text when a touch is released over it. Each constructor loads the default icon
 * before calling init. init sizes the icon, builds an invisible placeholder with the same bounds,
 * and registers a touch listener and a text watcher. updateClearDrawable is the one place that
 * chooses between the icon and the placeholder, and it keeps clearVisible in step with what is
 * drawn. It runs after every edit, on each focus change and after a clear. setClearButton swaps
 * the icon and reruns init.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEditTextWithClearButton extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only while the real clear icon occupies the right slot; onClearTouch ignores touches
     * whenever it is false.
     */
    public boolean clearVisible;
    public Drawable clearDrawable;
    public Drawable emptyDrawable;

    /**
     * Static route that the TextWatcher in init uses to rerun updateClearDrawable after each edit.
     */
    public static void refreshClearDrawable(MovieEditTextWithClearButton movieEditTextWithClearButton) {
        movieEditTextWithClearButton.updateClearDrawable();
    }

    public MovieEditTextWithClearButton(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and
        // the return skips the rest of the body; most methods below open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b78d754a6b365c69ebc8f8d7ed39d502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b78d754a6b365c69ebc8f8d7ed39d502");
            return;
        }
        // The icon must be loaded before init, because init reads its intrinsic width and height
        // to set its bounds.
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        init();
    }

    public MovieEditTextWithClearButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c9dfd46ab2a322239dfb42abe65ef99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c9dfd46ab2a322239dfb42abe65ef99");
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        init();
    }

    public MovieEditTextWithClearButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c55a009371ee7b71cf7660ba76212ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c55a009371ee7b71cf7660ba76212ab2");
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        init();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d67bccbd351a8b16d45f2abc309440f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d67bccbd351a8b16d45f2abc309440f6");
            return;
        }
        // setCompoundDrawables, unlike its intrinsic-bounds variant, draws each drawable with the
        // bounds already set on it, so both drawables need explicit bounds here.
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Invisible placeholder that keeps the clear button's space while it is hidden
        this.emptyDrawable = new Drawable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void draw(Canvas canvas) {
            }

            @Override
            public final int getOpacity() {
                return 0;
            }

            @Override
            public final void setAlpha(int alpha) {
            }

            @Override
            public final void setColorFilter(ColorFilter colorFilter) {
            }
        };
        this.emptyDrawable.setBounds(this.clearDrawable.getBounds());
        // Run once here so the right slot starts with the placeholder or the icon, matching the
        // current focus and text.
        updateClearDrawable();
        setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fdd5995adc8c59a7ae5073398863665", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fdd5995adc8c59a7ae5073398863665");
                }
                // Every touch goes to onClearTouch, which returns false on each path, so the
                // EditText still handles the touch itself.
                return MovieEditTextWithClearButton.this.onClearTouch(motionEvent);
            }
        });
        addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54520d8280071a02f804c229d4ec9cc1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54520d8280071a02f804c229d4ec9cc1");
                    return;
                }
                // afterTextChanged fires for typing, pasting and setText alike, so the icon
                // appears with the first character and goes away when the text becomes empty.
                MovieEditTextWithClearButton.refreshClearDrawable(MovieEditTextWithClearButton.this);
            }
        });
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        Object[] objArr = {focused ? (byte) 1 : (byte) 0, direction, previouslyFocusedRect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82ca16e1313f30dd10fc0a3091236633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82ca16e1313f30dd10fc0a3091236633");
            return;
        }
        // By the time onFocusChanged runs, isFocused already reflects the new state. Losing focus
        // therefore hides the icon, and gaining focus shows it if there is text.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearDrawable();
    }

    public final boolean onClearTouch(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b295f8ef5d6486ee956ac3fcd07eefc", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b295f8ef5d6486ee956ac3fcd07eefc");
        } else if (getCompoundDrawables()[2] == null) {
            return false;
        } else {
            // Only the release of a touch counts, so a drag that starts elsewhere and ends over
            // the icon also clears the text.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (!this.clearVisible) {
                return false;
            }
            // Touch released over the clear button area at the right edge
            if (motionEvent.getX() > getWidth() - getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) {
                // setText fires afterTextChanged, which already refreshes the icon; the direct
                // call below repeats that refresh.
                setText("");
                updateClearDrawable();
            }
            // Returning false lets the EditText's own touch handling run even after a clear.
            return false;
        }
    }

    private void updateClearDrawable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c1f2aec71464d85cfc9e287f7d52df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c1f2aec71464d85cfc9e287f7d52df2");
        } else if (!isFocused() || TextUtils.isEmpty(getText().toString())) {
            // The left, top and bottom slots are passed back unchanged, so only the right slot is
            // replaced.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.emptyDrawable, getCompoundDrawables()[3]);
            this.clearVisible = false;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearDrawable, getCompoundDrawables()[3]);
            this.clearVisible = true;
        }
    }

    public void setClearButton(int resId) {
        Object[] objArr = {resId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98dd64d470232e3be475805c9ab3b955", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98dd64d470232e3be475805c9ab3b955");
            return;
        }
        try {
            // getDrawable throws for a resource id it cannot resolve, and the catch falls back to
            // the default icon.
            this.clearDrawable = getResources().getDrawable(resId);
        } catch (Exception e) {
            this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
            return;
        } finally {
            // finally runs init on both paths, including after the catch's return, so the new or
            // fallback icon gets its bounds and the placeholder is resized to match.
            init();
        }
    }
}
