/*
 * Binds the star_assist layout. inflate builds the tree unattached, adds it to the parent only
 * when asked, and passes the root to bind.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sankuai.movie.R;

/**
 * View binding for R.layout.star_assist: the page that hosts a fragment in content_layout.
 */
public final class StarAssistBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentLayout;

    private StarAssistBinding(FrameLayout rootView, FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StarAssistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned view is the layout root; a true attachToParent needs a
     * non-null parent for addView.
     */
    public static StarAssistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.star_assist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing content_layout throws a NullPointerException naming it; a root that is not a
     * FrameLayout fails the cast below.
     */
    public static StarAssistBinding bind(View rootView) {
        FrameLayout contentLayout = rootView.findViewById(R.id.content_layout);
        if (contentLayout == null) {
            String missingId = rootView.getResources().getResourceName(R.id.content_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new StarAssistBinding((FrameLayout) rootView, contentLayout);
    }
}
