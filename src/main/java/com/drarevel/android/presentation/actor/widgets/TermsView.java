/*
 * Shows a terms line whose middle text opens a web page when tapped. Construction inflates the
 * layout and registers four views with a Flow helper, which lays them out in the listed order. It
 * then looks up the router service. setLinkUrl attaches the click handler, which builds web
 * parameters from the captured url and launches them through the router. Until setLinkUrl is
 * called, the middle text does nothing when tapped.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TermsView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded after initView in the constructor and read only when the terms text is clicked.
     */
    public MediumRouter router;

    /**
     * The middle text of the line, and the only part made clickable.
     */
    public TextView termsText;

    /**
     * Static accessor used by the click listener to reach this view's router at click time.
     */
    public static MediumRouter getRouter(TermsView view) {
        return view.router;
    }

    public TermsView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2641348)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2641348);
        }
    }

    public TermsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6085529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6085529);
        }
    }

    public TermsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11378541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11378541);
        } else {
            initView(context);
            router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5687794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5687794);
            return;
        }
        // The two-argument inflate with this as root attaches the layout's views directly to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_view_terms, this);
        termsText = findViewById(R.id.referenced_tv_middle);

        Flow flow = findViewById(R.id.flow);
        // The Flow lays out the left text, middle text, right text and logo in this order;
        // changing the array order changes their visual order.
        flow.setReferencedIds(new int[]{R.id.referenced_tv_left, R.id.referenced_tv_middle, R.id.referenced_tv_right, R.id.referenced_iv_logo});
    }

    /**
     * Each call replaces the previous listener, so only the latest url is opened.
     */
    public final void setLinkUrl(final String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2906973)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2906973);
            return;
        }

        termsText.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                webParams.url = url;

                // The router is read when the click happens, not when the listener is installed.
                ActivityLauncher.startActivitySafely(it.getContext(), TermsView.getRouter(TermsView.this).web(webParams));
            }
        });
    }
}
