/*
 * Binds the views of the search_news_item_new layout to typed public fields. inflate builds the
 * tree and passes its root to bind. bind finds five child views by id, fails on the first one
 * missing, and otherwise calls the private constructor. The root must be a RelativeLayout. The
 * constructor and every static method first consult PatchProxy, which may replace the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchNewsItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated item, exposed as a View through getRoot and as a RelativeLayout through
     * getRootLayout.
     */
    public RelativeLayout rootLayout;
    public View bottomDivider;
    public RoundImageView cover;
    public RelativeLayout container;
    public TextView postLikeNum;
    public TextView title;

@Override
public final View getRoot() {
    return getRootLayout();
}

/**
 * Private, so every instance comes from bind with non-null views. The parameter names follow the
 * layout ids and the fields drop their prefixes.
 */
private SearchNewsItemBinding(RelativeLayout rootLayout, View bottomDivider,
        RoundImageView cvCover, RelativeLayout rlContainer, TextView tvPostLikeNum,
        TextView tvTitle) {
    // If the redirect takes the call, the return skips all assignments and the fields stay null.
    if (PatchProxy.isSupport(new Object[]{rootLayout, bottomDivider, cvCover, rlContainer, tvPostLikeNum, tvTitle}, this, changeQuickRedirect, 26949)) {
        PatchProxy.accessDispatch(new Object[]{rootLayout, bottomDivider, cvCover, rlContainer, tvPostLikeNum, tvTitle}, this, changeQuickRedirect, 26949);
        return;
    }
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.cover = cvCover;
    this.container = rlContainer;
    this.postLikeNum = tvPostLikeNum;
    this.title = tvTitle;
}

public final RelativeLayout getRootLayout() {
    return rootLayout;
}

public static SearchNewsItemBinding inflate(LayoutInflater inflater) {
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, 6885241)) {
        return (SearchNewsItemBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, 6885241);
    }
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
}

public static SearchNewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    if (PatchProxy.isSupport(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 5939194)) {
        return (SearchNewsItemBinding) PatchProxy.accessDispatch(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 5939194);
    }
    // Inflated detached, with parent used only for layout params; addView below does the
    // attaching. A true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.search_news_item_new, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind comes after addView, so a missing child still leaves the root attached to parent when
    // the exception is thrown.
    return bind(root);
}

public static SearchNewsItemBinding bind(View rootView) {
    if (PatchProxy.isSupport(new Object[]{rootView}, null, changeQuickRedirect, 2619525)) {
        return (SearchNewsItemBinding) PatchProxy.accessDispatch(new Object[]{rootView}, null, changeQuickRedirect, 2619525);
    }
    // The first missing view leaves the block with its name for the error message.
    String missingId;
    check: {
        // Lookup order decides which id is reported: if both the cover and the title are absent,
        // the message names bottomDivider only if it is missing too, otherwise cvCover.
        View bottomDivider = rootView.findViewById(R.id.bottom_divider);
        if (bottomDivider == null) {
            missingId = "bottomDivider";
            break check;
        }
        RoundImageView cvCover = (RoundImageView) rootView.findViewById(R.id.cv_cover);
        if (cvCover == null) {
            missingId = "cvCover";
            break check;
        }
        RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        if (rlContainer == null) {
            missingId = "rlContainer";
            break check;
        }
        TextView tvPostLikeNum = (TextView) rootView.findViewById(R.id.tv_post_like_num);
        if (tvPostLikeNum == null) {
            missingId = "tvPostLikeNum";
            break check;
        }
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            missingId = "tvTitle";
            break check;
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
        // children were found.
        return new SearchNewsItemBinding((RelativeLayout) rootView, bottomDivider, cvCover, rlContainer, tvPostLikeNum, tvTitle);
    }
    // Only reachable through break check, which always sets missingId; for example "Missing
    // required view with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
