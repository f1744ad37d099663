/*
 * A base panel for cinema filters. It inflates a shared vertical frame, puts the subclass's
 * content layout in the frame's placeholder, and closes the panel when either of two block areas
 * is tapped or when dismiss is called. Both close paths hide the view and run the dismissAction
 * set by the owner, so the owner learns that the panel closed.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.functions.Action0;

public abstract class MovieFilterContentViewBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callback run on close. When it is null, closing only hides the view.
     */
    public Action0 dismissAction;
    public abstract int getContentViewLayoutId();

    /**
     * Delegates to the two-argument constructor, which does all the setup.
     */
    public MovieFilterContentViewBase(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3169d63e0c590dc3c74d7eeadb5490a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3169d63e0c590dc3c74d7eeadb5490a9");
        }
    }

    public MovieFilterContentViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "328e2b22a4413a235f4b5fa34e825a1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "328e2b22a4413a235f4b5fa34e825a1d");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_filter_content_view_layout_base, this);

        // Put the subclass content in place of the placeholder, keeping the content's own id
        View contentView = inflate(context, getContentViewLayoutId(), null);
        int originId = contentView.getId();
        ImageLoader2.replaceView(super.findViewById(R.id.filter_content_place_holder), contentView);
        contentView.setId(originId);

        // A tap on either block area closes the panel the same way.
        for (Integer blockId : Arrays.asList(R.id.block_filter_bottom, R.id.block_filter_wrap_content)) {
            findViewById(blockId).setOnClickListener(view -> onBlockAreaClick(this, view));
        }
    }

    /**
     * Here the action runs before the view is hidden, the reverse of the order used in dismiss.
     */
    public static void onBlockAreaClick(MovieFilterContentViewBase contentView, View view) {
        if (PatchProxy.isSupport(new Object[]{contentView, view}, null, changeQuickRedirect, true, "acd82f37bb5f399b506f79847768161f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView, view}, null, changeQuickRedirect, true, "acd82f37bb5f399b506f79847768161f");
            return;
        }
        if (contentView.dismissAction != null) {
            contentView.dismissAction.call();
        }
        contentView.setVisibility(View.GONE);
    }

    /**
     * Subclasses call this after a finished pick. It hides the panel first and then runs
     * dismissAction if one is set.
     */
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55ccc4a85992d95532cda85d57119c16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55ccc4a85992d95532cda85d57119c16");
            return;
        }
        setVisibility(View.GONE);
        if (this.dismissAction != null) {
            this.dismissAction.call();
        }
    }

    public void setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
    }
}
