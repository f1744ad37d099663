/*
 * Binds the views of the search_video_item_new layout to typed public fields. inflate creates the
 * tree and passes its root to bind. bind looks up six child views by id, throws on the first
 * missing one, and otherwise calls the private constructor with them. The root must be a
 * RelativeLayout, and both getRoot and getRootLayout return it. The constructor and every static
 * method first let PatchProxy redirect the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchVideoItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout rootLayout;
    public View bottomDivider;
    /**
     * Holds the view with id R.id.cv_cover, which this layout declares as a FrameLayout; the image
     * inside it is a separate field.
     */
    public FrameLayout cover;
    public RoundImageView image;
    public RelativeLayout container;
    public TextView duration;
    public TextView title;

@Override
public final View getRoot() {
    return getRootLayout();
}

/**
 * Private; bind is the only caller and guarantees each view is non-null.
 */
private SearchVideoItemBinding(RelativeLayout rootLayout, View bottomDivider,
        FrameLayout cvCover, RoundImageView ivImg, RelativeLayout rlContainer,
        TextView tvDuration, TextView tvTitle) {
    // A redirected construction returns before any field is set, leaving all seven fields null.
    if (PatchProxy.isSupport(new Object[]{rootLayout, bottomDivider, cvCover, ivImg, rlContainer, tvDuration, tvTitle}, this, changeQuickRedirect, 6834112)) {
        PatchProxy.accessDispatch(new Object[]{rootLayout, bottomDivider, cvCover, ivImg, rlContainer, tvDuration, tvTitle}, this, changeQuickRedirect, 6834112);
        return;
    }
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.cover = cvCover;
    this.image = ivImg;
    this.container = rlContainer;
    this.duration = tvDuration;
    this.title = tvTitle;
}

public final RelativeLayout getRootLayout() {
    return rootLayout;
}

public static SearchVideoItemBinding inflate(LayoutInflater inflater) {
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, 6401882)) {
        return (SearchVideoItemBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, 6401882);
    }
    // Delegates with a null parent and false, so the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
}

public static SearchVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    if (PatchProxy.isSupport(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 398037)) {
        return (SearchVideoItemBinding) PatchProxy.accessDispatch(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 398037);
    }
    // Attach is false here so that parent only supplies layout params; addView attaches
    // explicitly. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.search_video_item_new, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after attaching, so a lookup failure leaves the root already inside parent.
    return bind(root);
}

/**
 * findViewById searches rootView and its descendants. All six ids must be present, and the root
 * must also be a RelativeLayout for the final cast.
 */
public static SearchVideoItemBinding bind(View rootView) {
    if (PatchProxy.isSupport(new Object[]{rootView}, null, changeQuickRedirect, 15776513)) {
        return (SearchVideoItemBinding) PatchProxy.accessDispatch(new Object[]{rootView}, null, changeQuickRedirect, 15776513);
    }
    // The first missing view leaves the block with its name for the error message.
    String missingId;
    check: {
        View bottomDivider = rootView.findViewById(R.id.bottom_divider);
        if (bottomDivider == null) {
            missingId = "bottomDivider";
            break check;
        }
        // R.id.cv_cover is cast to FrameLayout; a different view type under that id throws
        // ClassCastException rather than the missing-view message.
        FrameLayout cvCover = (FrameLayout) rootView.findViewById(R.id.cv_cover);
        if (cvCover == null) {
            missingId = "cvCover";
            break check;
        }
        RoundImageView ivImg = (RoundImageView) rootView.findViewById(R.id.iv_img);
        if (ivImg == null) {
            missingId = "ivImg";
            break check;
        }
        RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        if (rlContainer == null) {
            missingId = "rlContainer";
            break check;
        }
        TextView tvDuration = (TextView) rootView.findViewById(R.id.tv_duration);
        if (tvDuration == null) {
            missingId = "tvDuration";
            break check;
        }
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            missingId = "tvTitle";
            break check;
        }
        // Every lookup has passed at this point. Only the root cast can still fail.
        return new SearchVideoItemBinding((RelativeLayout) rootView, bottomDivider, cvCover, ivImg, rlContainer, tvDuration, tvTitle);
    }
    // missingId is always set before the break. For example, a layout without the duration text
    // gives "Missing required view with ID: tvDuration".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
