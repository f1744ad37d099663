/*
 * Gives a fragment a four-layer screen: a progress view, an empty view, a retry view and the
 * subclass's content view are stacked in one FrameLayout, and setState shows at most one of them
 * by integer code. The three built-in layers get fixed numeric ids in onCreateView, and setState
 * finds them again by those ids while reaching content through the contentView field. Tapping the
 * retry button goes from RetryClickListener to dispatchClick to onViewReady, which switches to
 * progress and calls refresh. Nearly every method first lets PatchProxy handle the call when a
 * redirect is registered for its id.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class StatefulFragment<D> extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from onCreateView so setState can toggle content without an id; null before the view is
     * created.
     */
    public View contentView;

    public abstract View createContentView();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4245278)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4245278);
        }
        // Children are added in this order, and later ones draw on top: progress, empty, retry,
        // then content.
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        View createProgressView = createProgressView(activity);
        // setState looks this view up by the same number, so the two must stay equal; likewise for
        // the empty and retry ids below.
        createProgressView.setId(16711682);
        frameLayout.addView(createProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createErrorView = createErrorView();
        createErrorView.setId(16711684);
        // Centered at its own size, unlike progress and content, which fill the frame.
        frameLayout.addView(createErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View createRetryView = createRetryView();
        createRetryView.setId(16711685);
        frameLayout.addView(createRetryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View createContentView = createContentView();
        // Stored before being added; createContentView must not return null, as addView rejects a
        // null child.
        this.contentView = createContentView;
        frameLayout.addView(createContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    private View createErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4384879)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4384879);
        }
        // Inflated with no parent, so the layout root's own layout params are dropped and the
        // params passed to addView apply.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyText());
        ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(getEmptyIconRes());
        return inflate;
    }

    private String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1885470)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1885470);
        }
        return getString(R.string.txt_page_empty);
    }

    private View createRetryView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11354930)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11354930);
        }
        // Same layout as the empty view, but here the refresh button is made visible and wired to
        // retry; text and icon are left as the layout defines them.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        Button button = (Button) inflate.findViewById(R.id.btn_click_refresh);
        button.setVisibility(View.VISIBLE);
        // The listener holds this fragment and reaches the private onViewReady through
        // dispatchClick.
        button.setOnClickListener(new RetryClickListener(this));
        return inflate;
    }

    private void onViewReady(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9667815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9667815);
            return;
        }
        // Progress is shown before refresh starts, so a tap hides the retry view at once.
        setState(0);
        refresh();
    }

    private FrameLayout createProgressView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3470644)) {
            return (FrameLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3470644);
        }
        FrameLayout frameLayout = new FrameLayout(context);
        // The progress layout is centered inside a full-size frame, so this layer covers the whole
        // area.
        frameLayout.addView(this.inflater.inflate(R.layout.movie_progress, (ViewGroup) null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frameLayout;
    }

    /**
     * Overridable reload hook; it returns early while the fragment is not added to an activity.
     */
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11620197)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11620197);
        } else if (!isAdded()) {
        } else {
            new Bundle().putBoolean("refresh", true);
        }
    }

    // 0: progress, 1: content, 2: empty view, 3: retry view; any other value hides all
    public final void setState(int i) {
        boolean showProgress = false;
        boolean showRetry = false;
        boolean showEmpty = false;
        boolean showContent = false;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3052529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3052529);
            return;
        }
        // Example: setState(3) sets only showRetry, so the retry view becomes VISIBLE and
        // progress, empty and content become GONE.
        if (i == 0) {
            showProgress = true;
        } else if (i == 1) {
            showContent = true;
        } else if (i == 2) {
            showEmpty = true;
        } else if (i == 3) {
            showRetry = true;
        }
        // Flags are worked out before this check, but nothing is applied unless the fragment is
        // added and has a view.
        View view = getView();
        if (!isAdded() || view == null) {
            return;
        }
        // GONE, so hidden layers are neither measured nor drawn.
        view.findViewById(16711682).setVisibility(showProgress ? View.VISIBLE : View.GONE);
        view.findViewById(16711685).setVisibility(showRetry ? View.VISIBLE : View.GONE);
        view.findViewById(16711684).setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        View view2 = this.contentView;
        // With no content view the three overlay layers are still updated; only content is
        // skipped.
        if (view2 == null) {
            return;
        }
        view2.setVisibility(showContent ? View.VISIBLE : View.GONE);
    }

    private int getEmptyIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Icon for the empty view unless a redirect supplies another resource.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13267947) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13267947)).intValue() : R.drawable.ic_page_empty;
    }

    @Override
    public final View findNoticeView(int i) {
        Object[] objArr = {Integer.valueOf(R.id.view_coupon_notice)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5943202)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5943202);
        }
        // Looks up view_coupon_notice in the fragment's root; returns null before onCreateView has
        // produced a view.
        View view = getView();
        if (view != null) {
            return view.findViewById(R.id.view_coupon_notice);
        }
        return null;
    }

    /**
     * Static so RetryClickListener, a separate class, can reach the private onViewReady.
     */
    public static void dispatchClick(StatefulFragment fragment, View view) {
        fragment.onViewReady(view);
    }
}
