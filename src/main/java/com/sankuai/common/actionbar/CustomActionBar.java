/*
 * Builds a fixed-height title bar from an inflated layout, keeps its child views in fields, and
 * routes home and action button clicks to a CustomActionBarEvent set through
 * setCustomActionBarEvent. Most public methods first ask PatchProxy whether a replacement is
 * installed; if so, they hand the call to accessDispatch and skip their own body. Setters that
 * return the bar can be chained, as updateTitle does with setTitle and setSubtitle. The title and
 * subtitle views are shared state. updateTitle saves their text into contentTitle and
 * contentSubtitle before replacing it, so the saved pair can be restored once the page has
 * scrolled far enough.
 */
package com.sankuai.common.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DoubleClickListener;
import com.sankuai.movie.R;

public final class CustomActionBar extends RelativeLayout implements View.OnClickListener, TitleAlphaTarget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean pressed;
    public boolean selected;
    /**
     * Created with a 500L argument and attached to touchView in the constructor; its onDoubleClick
     * returns false on its only path.
     */
    public DoubleClickListener touchListener;
    /**
     * Receives home and action button clicks; while it is null, onClick does nothing.
     */
    public CustomActionBarEvent eventListener;
    public ImageView actionButton;
    public ImageView homeButton;
    public TextView tipsView;
    public TextView subtitleView;
    public View touchView;
    public ImageView upButton;
    public View dividerLine;
    public RelativeLayout homeLayout;
    public ImageView moreButton;
    public TextView titleView;
    public TextView typeTipsView;

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are ignored; the bar always uses the default style.
        super(context, null, 0);
        // When PatchProxy takes the constructor, the patched code runs instead and nothing below
        // is inflated or looked up, so every view field stays null.
        if (PatchProxy.isSupport(new Object[]{context, null, 0}, this, changeQuickRedirect, 5886719)) {
            PatchProxy.accessDispatch(new Object[]{context, null, 0}, this, changeQuickRedirect, 5886719);
            return;
        }
        this.selected = false;
        this.pressed = false;
        this.touchListener = new DoubleClickListener(500L) {
            @Override
            public final boolean onDoubleClick(View v, MotionEvent motionEvent) {
                if (CustomActionBar.getEventListener(CustomActionBar.this) != null) {
                    CustomActionBar.getEventListener(CustomActionBar.this);
                }
                return false;
            }
        };
        // Inflating with attachToRoot true adds the layout's views as children of this bar, which
        // lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.actionbar_customview, this, true);
        this.upButton = (ImageView) findViewById(R.id.upbutton);
        this.homeButton = (ImageView) findViewById(R.id.home_button);
        this.titleView = (TextView) findViewById(androidx.core.R.id.title);
        this.subtitleView = (TextView) findViewById(com.meituan.msi.R.id.subtitle);
        this.homeLayout = (RelativeLayout) findViewById(com.horcrux.svg.R.id.home);
        this.tipsView = (TextView) findViewById(com.meituan.msi.R.id.tips);
        this.typeTipsView = (TextView) findViewById(R.id.type_tips);
        this.touchView = findViewById(R.id.touchView);
        this.actionButton = (ImageView) findViewById(R.id.actionbutton);
        this.moreButton = (ImageView) findViewById(R.id.moreButton);
        this.dividerLine = findViewById(R.id.line_divider);
        // Only homeLayout and actionButton get this bar as click listener; moreButton gets none
        // here, and callers reach it through getMoreButton.
        this.homeLayout.setOnClickListener(this);
        this.touchView.setOnTouchListener(this.touchListener);
        this.actionButton.setOnClickListener(this);
        // The height is 50 dp converted to pixels by DimensionUtils and the width matches the
        // parent; the params are copied into a new LayoutParams before being set.
        android.view.ViewGroup.LayoutParams actionBarlayoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50.0f));
        setLayoutParams(new android.view.ViewGroup.LayoutParams(actionBarlayoutParams));
    }

    /**
     * Static accessor that the anonymous double-click listener uses to read eventListener.
     */
    public static CustomActionBarEvent getEventListener(CustomActionBar actionBar) {
        return actionBar.eventListener;
    }

    public final CustomActionBar setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 12898672)) {
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 12898672);
        }
        this.titleView.setText(title);
        return this;
    }

    public final void setCustomActionBarEvent(CustomActionBarEvent eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Only homeButton is set to GONE; homeLayout keeps its click listener and enabled state.
     */
    public final void hideHomeButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4322520)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4322520);
            return;
        }
        this.homeButton.setVisibility(View.GONE);
    }

    /**
     * The title and subtitle saved by updateTitle, which it shows again once the scroll reaches
     * the bar's height.
     */
    public CharSequence contentTitle;
    public CharSequence contentSubtitle;

    /**
     * While the page is scrolled less than this bar's height, the bar shows pageTitle alone; past
     * that it shows the title and subtitle that were set last.
     */
    public final void updateTitle(CharSequence pageTitle, float scrollY) {
        // The current texts are saved only when the shown title differs from pageTitle. A repeated
        // call while pageTitle is already shown therefore does not overwrite the saved pair with
        // pageTitle itself.
        if (!TextUtils.equals(this.titleView.getText(), pageTitle)) {
            this.contentTitle = this.titleView.getText();
            this.contentSubtitle = this.subtitleView.getText();
        }
        // Example: with a bar 150 px high, scrollY 100 shows pageTitle with no subtitle, and
        // scrollY 150 or more restores the saved title and subtitle. Before layout getHeight() is
        // 0, so any non-negative scrollY takes the restore branch.
        if (scrollY < getHeight()) {
            setTitle(pageTitle).setSubtitle(null);
        } else {
            setTitle(this.contentTitle).setSubtitle(this.contentSubtitle);
        }
    }

    public final void setTipsText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 503847)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 503847);
            return;
        }
        this.tipsView.setText(text);
    }

    public final View getActionButton() {
        return this.actionButton;
    }

    public final View getMoreButton() {
        return this.moreButton;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * divider line only.
     */
    public final void setDividerVisibity(int visibity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibity)}, this, changeQuickRedirect, 1763777)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibity)}, this, changeQuickRedirect, 1763777);
            return;
        }
        this.dividerLine.setVisibility(visibity);
    }

    public final CustomActionBar setTitleCentered(int gravity) {
        if (PatchProxy.isSupport(new Object[]{17}, this, changeQuickRedirect, 13820641)) {
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{17}, this, changeQuickRedirect, 13820641);
        }
        // The cast requires titleView's layout params to be LinearLayout.LayoutParams; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        // Stretching the title to the parent's width, minus a 20 dp right margin, lets
        // Gravity.CENTER center the text across that width instead of within a width fitted to the
        // text.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.rightMargin = DimensionUtils.dpToPx(20.0f);
        this.titleView.setLayoutParams(params);
        this.titleView.setGravity(Gravity.CENTER);
        return this;
    }

    public final void setDisplayHomeAsUpEnabled(boolean b) {
        // The flag reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : 0)}, this, changeQuickRedirect, 1914161)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : 0)}, this, changeQuickRedirect, 1914161);
        } else if (b) {
            this.upButton.setVisibility(View.VISIBLE);
            this.homeLayout.setEnabled(true);
        } else {
            this.upButton.setVisibility(View.GONE);
            this.homeLayout.setEnabled(false);
        }
    }

    public final CustomActionBar setSubtitle(CharSequence subTitle) {
        if (PatchProxy.isSupport(new Object[]{subTitle}, this, changeQuickRedirect, 9249739)) {
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{subTitle}, this, changeQuickRedirect, 9249739);
        }
        // A null or empty subtitle clears the text and sets GONE so the view takes no space;
        // updateTitle relies on this when it passes null.
        if (TextUtils.isEmpty(subTitle)) {
            this.subtitleView.setText("");
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(subTitle);
        }
        return this;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 16176856)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 16176856);
        } else if (this.eventListener != null) {
            // Dispatch is by view id: homeLayout's id goes to onHomeClick and actionButton's id to
            // onActionButtonClick, and any other view is ignored.
            int id = v.getId();
            if (id == com.horcrux.svg.R.id.home) {
                this.eventListener.onHomeClick();
            } else if (id == R.id.actionbutton) {
                this.eventListener.onActionButtonClick();
            }
        }
    }

    public final CustomActionBar setActionButtonIcon(int iconResId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(iconResId)}, this, changeQuickRedirect, 916301)) {
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(iconResId)}, this, changeQuickRedirect, 916301);
        }
        this.actionButton.setImageResource(iconResId);
        return this;
    }

    @Override
    public final void setTitleAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 2550249)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 2550249);
            return;
        }
        // Title, subtitle and divider fade together by the same alpha, from 0 (transparent) to 1
        // (opaque); the buttons keep their own alpha.
        this.titleView.setAlpha(alpha);
        this.subtitleView.setAlpha(alpha);
        this.dividerLine.setAlpha(alpha);
    }

    public final void setActionButtonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 11291696)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 11291696);
            return;
        }
        this.actionButton.setVisibility(visibility);
    }

    public final void setMoreButtonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 6026622)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 6026622);
            return;
        }
        this.moreButton.setVisibility(visibility);
    }
}
