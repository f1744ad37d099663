/*
 * Stacks a progress view, an empty view, an error view and the subclass's content in one
 * FrameLayout, and shows the one that matches pageStatus. setPageStatus() stores the status, sets
 * the four visibilities and then calls the onPageStatusChanged() hook. onEmptyClick() and
 * onErrorClick() can be reached through the static dispatch methods. Both set status 1 and then
 * call the subclass's refresh(), so a retry shows progress first.
 */
package com.sankuai.movie.base;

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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class DrareVelStatusFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds 0 until setPageStatus() is first called. onCreateView() sets no status itself, so
     * until then the four views keep the visibility their layouts give them.
     */
    @PageStatus
    public int pageStatus;

    /**
     * These are null until onCreateView() runs, and updateStatusViews() dereferences all four once
     * the fragment is added.
     */
    public View progressView;
    public View emptyView;
    public View errorView;
    public View contentView;

    public abstract View createNormalView();

    public abstract void refresh();

    /**
     * 1: progress, 2: empty, 3: error, 4: content.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageStatus {
    }

    /**
     * The order of the children sets the drawing order, so the content view, added last, is drawn
     * over the three centred status views. The status views wrap their content; the content and
     * the frame fill the parent. Each status view gets a fixed id, but the content view gets none.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11382628)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11382628);
        }
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        this.progressView = createProgressView();
        this.progressView.setId(R.id.INTERNAL_PROGRESS_CONTAINER_ID);
        frameLayout.addView(this.progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.emptyView = createDataSource();
        this.emptyView.setId(R.id.INTERNAL_DEFAULT_EMPTY_ID);
        frameLayout.addView(this.emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.errorView = createErrorView();
        this.errorView.setId(R.id.INTERNAL_ERROR_EMPTY_ID);
        frameLayout.addView(this.errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.contentView = createNormalView();
        frameLayout.addView(this.contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Builds the empty view from the same error_view layout that the error view uses. It shows the
     * empty text in a fixed grey and the icon from getEmptyIconRes(), and the click listener goes
     * on the image. Inflating with a null parent drops the root's own layout params, so the params
     * set in onCreateView() apply.
     */
    private View createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15561754)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15561754);
        }
        View inflate = layoutInflater.inflate(R.layout.error_view, null);
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyText());
        ((TextView) inflate.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.no_info_img);
        imageView.setImageResource(getEmptyIconRes());
        imageView.setOnClickListener(new StatusRetryClickListener(this));
        return inflate;
    }

    void onEmptyClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13240451)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13240451);
            return;
        }
        // Shows progress before loading, so the retry is visible even if refresh() returns
        // quickly.
        setPageStatus(1);
        refresh();
    }

    /**
     * Unlike the empty view, this one gets no text or icon here, only the visible button and its
     * listener.
     */
    private View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2906082)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2906082);
        }
        View inflate = layoutInflater.inflate(R.layout.error_view, null);
        Button button = (Button) inflate.findViewById(R.id.btn_click_refresh);
        // Only the error view shows the refresh button, while the empty view keeps
        // the layout's own visibility.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new StatusActionClickListener(this));
        return inflate;
    }

    /**
     * Follows the same retry path as onEmptyClick(): progress is shown first, then the data is
     * reloaded.
     */
    void onErrorClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13834988)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13834988);
            return;
        }
        setPageStatus(1);
        refresh();
    }

    /**
     * Overridable default for the empty message. createDataSource() reads it only when
     * onCreateView() builds the empty view, so a later change shows only after the view is
     * rebuilt.
     */
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11647852)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11647852);
        }
        return getString(R.string.txt_page_empty);
    }

    /**
     * Overridable. onCreateView() gives the result an id and centres it, so it must not return
     * null.
     */
    public View createProgressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4664679)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4664679);
        }
        return layoutInflater.inflate(R.layout.movie_progress, null);
    }

    /**
     * Called after the visibilities are updated, and also when the fragment is not added and the
     * views were left unchanged.
     */
    public void onPageStatusChanged(@PageStatus int status) {
    }

    public final void setPageStatus(@PageStatus int status) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, 1117644)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, 1117644);
            return;
        }
        this.pageStatus = status;
        updateStatusViews();
        onPageStatusChanged(status);
    }

    @PageStatus
    public final int getPageStatus() {
        return this.pageStatus;
    }

    /**
     * Because of the isAdded() guard, a status set while detached changes only the field. The
     * views match it again at the next setPageStatus() call after the fragment is attached.
     */
    private void updateStatusViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10368562)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10368562);
            return;
        }
        if (isAdded()) {
            // A status outside 1..4 hides all four views.
            this.progressView.setVisibility(this.pageStatus == 1 ? View.VISIBLE : View.GONE);
            this.emptyView.setVisibility(this.pageStatus == 2 ? View.VISIBLE : View.GONE);
            this.errorView.setVisibility(this.pageStatus == 3 ? View.VISIBLE : View.GONE);
            this.contentView.setVisibility(this.pageStatus == 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Public static entry points to the package-private click handlers, with the fragment passed
     * explicitly.
     */
    public static void dispatchEmptyClick(DrareVelStatusFragment drareVelStatusFragment, View view) {
        drareVelStatusFragment.onEmptyClick(view);
    }

    public static void dispatchErrorClick(DrareVelStatusFragment drareVelStatusFragment, View view) {
        drareVelStatusFragment.onErrorClick(view);
    }

    /**
     * Read only when createDataSource() builds the empty view, like getEmptyText().
     */
    public int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4752095)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4752095)).intValue();
        }
        return R.drawable.ic_page_empty;
    }
}
