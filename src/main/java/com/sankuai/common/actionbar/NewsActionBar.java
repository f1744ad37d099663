/*
 * Builds a 50 dp title bar with a home area, a round image and a title, and forwards home clicks
 * to a NewsActionBarEvent. The hidden flag ties hideImage to showContent and hideContent: once
 * hideImage has run, the image stays GONE and those two methods change only the title. As in
 * CustomActionBar, a method that PatchProxy supports is dispatched there and skips its own body.
 */
package com.sankuai.common.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.CircleBorderImageView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class NewsActionBar extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewsActionBarEvent actionBarEvent;
    /**
     * Set by hideImage and never cleared in this class; while it is true, showContent and
     * hideContent leave the image at GONE.
     */
    public boolean hidden;
    public View homeLayout;
    public CircleBorderImageView imageView;
    public TextView titleView;

    public NewsActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are ignored; the bar always uses the default style.
        super(context, null, 0);
        // If PatchProxy takes the constructor, no layout is inflated and the view fields stay
        // null.
        if (PatchProxy.isSupport(new Object[]{context, null, 0}, this, changeQuickRedirect, 8006973)) {
            PatchProxy.accessDispatch(new Object[]{context, null, 0}, this, changeQuickRedirect, 8006973);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.actionbar_news, this, true);
        this.homeLayout = findViewById(com.horcrux.svg.R.id.home);
        this.imageView = (CircleBorderImageView) findViewById(com.horcrux.svg.R.id.image);
        this.titleView = (TextView) findViewById(androidx.core.R.id.title);
        // The height is 50 dp in pixels and the width matches the parent, the same size
        // CustomActionBar uses.
        android.view.ViewGroup.LayoutParams actionBarlayoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50.0f));
        setLayoutParams(new android.view.ViewGroup.LayoutParams(actionBarlayoutParams));
        // Only the home area gets a click listener from this bar; the image and title get none.
        this.homeLayout.setOnClickListener(this);
    }

    public final NewsActionBar setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 15024332)) {
            return (NewsActionBar) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 15024332);
        }
        this.titleView.setText(title);
        return this;
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public final NewsActionBar setTitleRes(int titleResId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(titleResId)}, this, changeQuickRedirect, 8500598)) {
            return (NewsActionBar) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(titleResId)}, this, changeQuickRedirect, 8500598);
        }
        this.titleView.setText(titleResId);
        return this;
    }

    public final void setActionBarEvent(NewsActionBarEvent eventListener) {
        this.actionBarEvent = eventListener;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 7984088)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 7984088);
        } else if (this.actionBarEvent != null && v.getId() == com.horcrux.svg.R.id.home) {
            this.actionBarEvent.onHomeClick();
        }
    }

    public final void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13995218)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13995218);
            return;
        }
        // Skipping the image when hidden keeps hideImage's GONE from being turned back into
        // VISIBLE.
        if (!this.hidden) {
            this.imageView.setVisibility(View.VISIBLE);
        }
        this.titleView.setVisibility(View.VISIBLE);
    }

    public final void hideContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9813642)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9813642);
            return;
        }
        if (!this.hidden) {
            // INVISIBLE rather than GONE keeps the image and title taking up their space, so the
            // bar's layout does not shift while they are hidden.
            this.imageView.setVisibility(View.INVISIBLE);
        }
        this.titleView.setVisibility(View.INVISIBLE);
    }

    public final void hideImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 201763)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 201763);
            return;
        }
        // The flag is set before hiding so that later showContent calls keep the image GONE; no
        // method in this class shows it again.
        this.hidden = true;
        this.imageView.setVisibility(View.GONE);
    }
}
