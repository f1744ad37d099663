package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.msi.R;

public class ClearButtonEditText extends EditText {
    /**
     * Loaded in each constructor before setup, which needs it for its bounds.
     */
    private Drawable clearIcon;
    private Drawable emptyIcon;
    /**
     * True exactly when clearIcon is the right drawable; the touch handler ignores taps while it
     * is false.
     */
    private boolean clearVisible;
    private ClearClickListener clearClickListener;
    private TextViewListener textViewListener;

    public ClearButtonEditText(Context context) {
        super(context);
        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear, null);
        setup();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear, null);
        setup();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear, null);
        setup();
    }

    private void setup() {
        // setCompoundDrawables uses a drawable's bounds, not its intrinsic size, so the bounds
        // must be set before the icon is first shown.
        clearIcon.setBounds(0, 0, DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(12.0f));
        emptyIcon = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        // Sharing clearIcon's bounds keeps the right slot the same width either way, so the text
        // area does not shift when the button appears or goes away.
        emptyIcon.setBounds(clearIcon.getBounds());
        updateIcon();

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called on every touch event, whether or not it hits the button.
                if (textViewListener != null) {
                    textViewListener.onTouched();
                }
                ClearButtonEditText et = ClearButtonEditText.this;
                if (et.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP ) {
                        if(clearVisible) {
                            // Hit test uses only x: with width 300, right padding 20 and an icon
                            // 36 wide, taps at x > 244 count.
                            boolean touchable = event.getX() > (et.getWidth() - et.getPaddingRight()
                                    - clearIcon.getIntrinsicWidth());
                            if (touchable) {
                                if (clearClickListener != null) {
                                    clearClickListener.onClear();
                                }
                                // Clearing text also fires afterTextChanged, which calls
                                // updateIcon.
                                et.setText("");
                                updateIcon();
                            }
                        }
                    }
                }
                // Returning false lets the EditText handle the touch as usual, so focus and cursor
                // placement still work.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });

        // This replaces any focus listener set before setup.
        setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
    }

    void onFocusChanged(View v, boolean hasFocus) {
        updateIcon();
    }

    private void updateIcon() {
        if (isFocused() && !TextUtils.isEmpty(getText().toString())) {
            // Slots 0, 1 and 3 are passed back unchanged, so only the right-hand drawable is
            // swapped.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon,getCompoundDrawables()[3]);
            clearVisible = true;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], emptyIcon,getCompoundDrawables()[3]);
            clearVisible = false;
        }
    }


    public void setClearButtonOnClickListener(ClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    public interface TextViewListener {
        void onTouched();
    }

    public void setTextViewListener(TextViewListener textViewListener) {
        this.textViewListener = textViewListener;
    }

    public interface ClearClickListener {
        void onClear();
    }

}
