/*
 * Builds a title bar by inflating a fixed layout into itself, finding its left and right click
 * areas, icons, title and right-side text, and then applying optional XML attributes that override
 * the layout's defaults. After construction the child references are fixed, and the setters and
 * getters act on them directly so callers can change text, images, visibility and click handling
 * at run time.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;

public class EaseTitleBar extends RelativeLayout {
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView titleText;
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;
    protected RelativeLayout rootLayout;

    private TextView rightText;

    /**
     * defStyle is not passed on; this delegates to the two-argument constructor, so styling comes
     * only from attrs.
     */
    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EaseTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Children must be looked up after inflation and before applyAttributes, which writes into
     * them.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.qiju_eaes_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        titleText = findViewById(R.id.title);
        rootLayout = findViewById(R.id.root);
        rightText = findViewById(R.id.titleBar_Right_tv);
        applyAttributes(context, attrs);
    }

    /**
     * Each attribute is applied only when present, so a missing title, image or background keeps
     * what the inflated layout defines. attrs is null when the bar is created in code, and then
     * nothing is read.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.qiju_EaseTitleBar);

        String title = ta.getString(R.styleable.qiju_EaseTitleBar_qiju_titleBarTitle);
        String rightTitle = ta.getString(R.styleable.qiju_EaseTitleBar_qiju_titleBarRightText);
        if (title != null) {
            titleText.setText(title);
        }
        if (rightTitle != null) {
            rightText.setText(rightTitle);
        }

        Drawable drawableLeft = ta.getDrawable(R.styleable.qiju_EaseTitleBar_qiju_titleBarLeftImage);
        if (drawableLeft != null) {
            leftImage.setImageDrawable(drawableLeft);
        }
        Drawable drawableRight = ta.getDrawable(R.styleable.qiju_EaseTitleBar_qiju_titleBarRightImage);
        if (drawableRight != null) {
            rightImage.setImageDrawable(drawableRight);
        }
        Drawable background = ta.getDrawable(R.styleable.qiju_EaseTitleBar_qiju_titleBarBackground);
        if (background != null) {
            rootLayout.setBackgroundDrawable(background);
        }

        // The TypedArray is recycled once all values are read; it must not be read after this.
        ta.recycle();
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    /**
     * Exposes the right-side text view so callers can change its text or style directly.
     */
    public TextView getTvRight() {
        return rightText;
    }

    /**
     * Overridden to colour the inner root layout rather than this view, the same area the
     * background attribute sets.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * The listener goes on the whole left area, not only its image, so the touch target matches
     * that layout's bounds.
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
