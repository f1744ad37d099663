/*
 * Lays out a horizontal bar of four ComplexButtons, two on each side, around a title content view
 * that takes the remaining width. The content comes from initTitleContent, which a subclass can
 * override to supply its own. Only the two outer buttons are exposed through ITitleBar.
 */
package com.sankuai.titans.base.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBarButton;
import com.sankuai.titans.protocol.webcompat.elements.ITitleContent;

/**
 * The container's title bar: two buttons on each side of the title content.
 */
public class BaseTitleBar extends LinearLayout implements ITitleBar {
    public ComplexButton mButtonLL;
    public ComplexButton mButtonLR;
    public ComplexButton mButtonRL;
    public ComplexButton mButtonRR;
    public ITitleContent mOriginTitleContent;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.mButtonLL = new ComplexButton(context);
        this.mButtonLR = new ComplexButton(context);
        this.mButtonRL = new ComplexButton(context);
        this.mButtonRR = new ComplexButton(context);
        addView(this.mButtonLL, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(this.mButtonLR, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // An override runs before the subclass's own field initializers, so it must not rely on
        // them. Content that is not a View is left out of the bar.
        ITitleContent content = initTitleContent();
        if (content instanceof View) {
            // A width of 0 with weight 1 gives the content all the space that the wrap-content
            // buttons leave.
            addView((View) content, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(this.mButtonRL, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(this.mButtonRR, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the title content; called once from the constructor.
     */
    public ITitleContent initTitleContent() {
        this.mOriginTitleContent = new DefaultTitleContent(getContext());
        return this.mOriginTitleContent;
    }

    @Override
    public View get() {
        return this;
    }

    @Override
    public ITitleBarButton getTitleLLBtn() {
        return this.mButtonLL;
    }

    @Override
    public ITitleBarButton getTitleRRBtn() {
        return this.mButtonRR;
    }
}
