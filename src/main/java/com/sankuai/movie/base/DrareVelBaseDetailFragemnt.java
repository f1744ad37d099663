/*
 * Runs a detail screen as four stacked views: a progress spinner, a default empty message, an
 * error message with a retry button, and the subclass's content. setState shows at most one of
 * them per state: 0 loading, 1 ok, 2 empty, 3 error. onCreateView builds the stack.
 * onActivityCreated then shows the spinner and starts loader 100 through androidx's LoaderManager.
 * onCreateLoader asks the subclass's createLoader for that loader, and the loader-level
 * onLoadFinished picks ok or error before handing the data to the subclass's two-argument
 * onLoadFinished; refresh and the retry button restart the same loader with a refresh flag. Most
 * methods first ask PatchProxy.isSupport whether a patch replaces them, and if so
 * PatchProxy.accessDispatch runs instead of the body.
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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class DrareVelBaseDetailFragemnt<D> extends DrareVelBaseFragment implements LoaderManager.LoaderCallbacks<D> {
    /**
     * Ids that onCreateView sets on the three state views, so that setState can find them again
     * with findViewById; the three values differ from each other.
     */
    public static final int INTERNAL_DEFAULT_EMPTY_ID = 16711684;
    public static final int INTERNAL_ERROR_EMPTY_ID = 16711685;
    public static final int INTERNAL_PROGRESS_CONTAINER_ID = 16711682;
    /**
     * The only loader id, used by both initLoader in onActivityCreated and restartLoader in
     * refresh, so a refresh replaces the running loader instead of adding a second one.
     */
    public static final int LOADER_ID_DATA = 100;
    public static ChangeQuickRedirect changeQuickRedirect;
    public View contentView;
    /**
     * Named copies of the state codes, set to 0 to 3 by the constructor; setState and its callers
     * in this class use the bare numbers, so these must stay equal to them.
     */
    public int STATE_LOADING;
    public int STATE_OK;
    public int STATE_EMPTY;
    public int STATE_ERROR;
    /**
     * Loads the data again; handed to a message that offers a retry.
     */
    public final Runnable retryRunnable = this::refresh;

    /**
     * Supplies the subclass's main view; the default buildContentView calls it once for each
     * onCreateView.
     */
    public abstract View createContentView();

    /**
     * Receives each delivered result after the visible state has been switched; the only call in
     * this class passes a null exception, so a failure arrives as null data.
     */
    public abstract void onLoadFinished(D d, Exception exc);

    /**
     * Builds the loader for LOADER_ID_DATA; refresh is true when the load was started by
     * refresh(), false for the first load; null may be returned (see onCreateLoader).
     */
    protected abstract Loader<D> createLoader(boolean refresh);

    public DrareVelBaseDetailFragemnt() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0d084b53e98fa9fe573c364b4045dc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0d084b53e98fa9fe573c364b4045dc2");
            return;
        }
        this.STATE_LOADING = 0;
        this.STATE_OK = 1;
        this.STATE_EMPTY = 2;
        this.STATE_ERROR = 3;
    }

    /**
     * Adds the progress container, default empty view, error view and content view to one
     * FrameLayout in that order, so the content, added last, draws above the rest. Progress and
     * content fill the frame, while the two message views are wrap-content and centred. No
     * visibility is set here; onActivityCreated's setState(0) does that.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ee55535755ddd390e224bc7d4e1f19c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ee55535755ddd390e224bc7d4e1f19c");
        }
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        View createProgressContainer = createProgressContainer(activity);
        createProgressContainer.setId(INTERNAL_PROGRESS_CONTAINER_ID);
        frameLayout.addView(createProgressContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createDefaultEmptyView = createDefaultEmptyView();
        createDefaultEmptyView.setId(INTERNAL_DEFAULT_EMPTY_ID);
        frameLayout.addView(createDefaultEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View createErrorEmptyView = createErrorEmptyView();
        createErrorEmptyView.setId(INTERNAL_ERROR_EMPTY_ID);
        frameLayout.addView(createErrorEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Kept in a field because setState toggles the content directly rather than looking it up
        // by id.
        this.contentView = buildContentView();
        frameLayout.addView(this.contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The progress view shows until the first result arrives.
        setState(0);
        // Null args make onCreateLoader pass refresh=false; if a loader with this id already
        // exists, LoaderManager reuses it instead of creating another.
        getLoaderManager().initLoader(LOADER_ID_DATA, null, this);
    }

    @Override
    public Loader<D> onCreateLoader(int id, Bundle args) {
        // The null args from initLoader give false; the bundle built in refresh() gives true.
        Loader<D> loader = createLoader(args != null && args.getBoolean("refresh"));
        // A subclass that loads by other means answers null; androidx's LoaderManager refuses a
        // null loader, so a plain one that never delivers stands in.
        return loader != null ? loader : new Loader<>(getActivity());
    }

    /**
     * A failed load delivers null and shows the error state.
     */
    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        // Non-null data shows the content (state 1) and null shows the error view (state 3); state
        // 2 is never chosen here, so the default empty view appears only if other code calls
        // setState(2).
        setState(data != null ? 1 : 3);
        // Called after the views have switched, so the subclass fills a content view that is
        // already visible on success.
        onLoadFinished(data, null);
    }

    /**
     * This class keeps no reference to the loader's data, so there is nothing to clear on reset.
     */
    @Override
    public void onLoaderReset(Loader<D> loader) {
    }

    /**
     * The view that onCreateView places over the state views. Subclasses may wrap their content
     * here; by default it is createContentView's view itself.
     */
    public View buildContentView() {
        return createContentView();
    }

    /**
     * Inflates error_view without a parent, so its layout params come from onCreateView; the text
     * and image come from getEmptyString and getEmptyImage, which subclasses can override, and the
     * retry button keeps the layout's own visibility.
     */
    public View createDefaultEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82ccb8b0979c2d18c024d7344ab25793", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82ccb8b0979c2d18c024d7344ab25793");
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyString());
        ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(getEmptyImage());
        return inflate;
    }

    /**
     * Default message for the empty view; override to show another text.
     */
    public String getEmptyString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72c036a7baa7ae7c6e05287533b8552b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72c036a7baa7ae7c6e05287533b8552b");
        }
        return getString(R.string.txt_page_empty);
    }

    /**
     * Inflates the same error_view layout as the empty view, but makes its refresh button visible
     * and wires it to retry.
     */
    public View createErrorEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a38576ee6239cb6c77b65dcdd11402e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a38576ee6239cb6c77b65dcdd11402e");
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        Button button = (Button) inflate.findViewById(R.id.btn_click_refresh);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> {
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "462507394c2467f50fe96fb128e6b699", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "462507394c2467f50fe96fb128e6b699");
                return;
            }
            // Switching to loading before restarting shows the spinner at once, because refresh
            // itself does not change the state.
            DrareVelBaseDetailFragemnt.this.setState(0);
            DrareVelBaseDetailFragemnt.this.refresh();
        });
        return inflate;
    }

    /**
     * Wraps the inflated movie_progress view in its own FrameLayout, which onCreateView stretches
     * over the whole outer frame while the spinner inside stays wrap-content and centred.
     */
    private FrameLayout createProgressContainer(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "732e298cae48460347db1dabde391ec4", 4611686018427387904L)) {
            return (FrameLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "732e298cae48460347db1dabde391ec4");
        }
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(this.layoutInflater.inflate(R.layout.movie_progress, (ViewGroup) null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frameLayout;
    }

    /**
     * Called by a subclass's createLoader before it hands out a new loader, so the progress view
     * shows while that loader runs (a reload included).
     */
    public void prepareLoader() {
        setState(0);
    }

    /**
     * Restarts loader LOADER_ID_DATA with refresh=true: LoaderManager drops the running loader and
     * calls onCreateLoader again, which passes true to createLoader.
     */
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c10f3c47faeb06cf70405981eb31594a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c10f3c47faeb06cf70405981eb31594a");
        } else if (!isAdded()) {
        } else {
            // Reached only when the fragment is attached, since getLoaderManager needs an attached
            // fragment.
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", true);
            getLoaderManager().restartLoader(LOADER_ID_DATA, bundle, this);
        }
    }

    /**
     * Shows the view for state i and hides the other three; for example setState(3) leaves only
     * the error view visible, and a value outside 0 to 3 hides all four. Before onCreateView, or
     * once the view is gone, the call does nothing and the requested state is not remembered.
     */
    public void setState(int i) {
        boolean z;
        boolean z2 = false;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "796e041d22ad737957fdf57814c48420", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "796e041d22ad737957fdf57814c48420");
            return;
        }
        // 0 = loading, 1 = ok, 2 = empty, 3 = error
        if (i == 0) {
            z = true;
        } else {
            z = false;
        }
        if (i == 2) {
            z2 = true;
        }
        boolean z3 = i == 3;
        boolean z4 = i == 1;
        // Each lookup below relies on onCreateView having set these ids on the current view.
        if (isAdded() && getView() != null) {
            getView().findViewById(INTERNAL_PROGRESS_CONTAINER_ID).setVisibility(z ? View.VISIBLE : View.GONE);
            getView().findViewById(INTERNAL_ERROR_EMPTY_ID).setVisibility(z3 ? View.VISIBLE : View.GONE);
            getView().findViewById(INTERNAL_DEFAULT_EMPTY_ID).setVisibility(z2 ? View.VISIBLE : View.GONE);
            // contentView stays null until the first onCreateView.
            if (this.contentView != null) {
                View view = this.contentView;
                // 8 is View.GONE and 0 is View.VISIBLE, matching the ternaries used for the other
                // three views.
                int i2 = 8;
                if (z4) {
                    i2 = 0;
                }
                view.setVisibility(i2);
            }
        }
    }

    /**
     * Searches the fragment's own view; unlike setState it does not check getView(), so it works
     * only while the fragment's view exists.
     */
    @Override
    public View findViewById(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15f342a9d347587c4f5ce08b3fb3c9c8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15f342a9d347587c4f5ce08b3fb3c9c8");
        }
        return getView().findViewById(i);
    }

    /**
     * Drawable resource for the default empty view's image; override to change it.
     */
    public int getEmptyImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2f9573210370033188abc46a61330eb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2f9573210370033188abc46a61330eb")).intValue();
        }
        return R.drawable.ic_page_empty;
    }
}
