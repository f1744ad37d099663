/*
 * Shows one web page as a main tab. The url and column id come from newInstance's arguments or
 * from saved state, and onCreateView wraps the parent KNBFragment's web view in a layout with
 * loading and error overlays. Every load goes through refresh, which does nothing unless the tab
 * is marked visible and shows the loading overlay before it starts. Load progress above 30,
 * onPageFinished and onReceivedError then switch the overlays through the bit flags of
 * updatePageStatus. The shared needLoad flag decides whether the tab reloads each time it becomes
 * visible again, and touch listeners keep horizontal drags in the page while letting the parent
 * take vertical ones.
 */
package com.sankuai.movie.main.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.TopScrollable;
import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.meituan.android.knb.listener.AbsOnWebChromeClientListener;
import com.sankuai.meituan.android.knb.listener.OnProgressChangeListener;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.knb.KNBFragment;

public class MainTabKNBPageFragment extends KNBFragment implements View.OnClickListener, TopScrollable {
    public static final String PAGE_COLUMNID = "columnId";
    public static final String PAGE_URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;
    public View statusCotainer;
    public Button btnRefresh;
    public View errorView;
    public View loadingView;
    /**
     * STATUS_LOADING, STATUS_ERROR and STATUS_NORMAL are set to 1, 2 and 4 in the constructor, the
     * same bit values that the calls to updatePageStatus pass as literals.
     */
    public int STATUS_LOADING;
    public int STATUS_ERROR;
    /**
     * Holds the url from the last onReceivedError; when it is not empty, the refresh button
     * retries it instead of url.
     */
    public String failingUrl;
    public String url;
    /**
     * Parsed from the url's disable_pull_refresh query parameter; while it is true, isTop always
     * answers false.
     */
    public boolean disablePullRefresh;
    public int columnId;
    public int STATUS_NORMAL;
    /**
     * Stays true until the current page has loaded far enough; while it is true, the tab reloads
     * every time it becomes visible, and onDestroy sets it back to true.
     */
    public boolean needLoad;
    /**
     * Kept across view recreation so that onCreateView can return the same tree; only onDestroy
     * sets it to null.
     */
    public View root;
    public boolean isError;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; the ACTION_MOVE branch compares against them
     * to tell the drag direction.
     */
    public int lastX;
    public int lastY;

    /**
     * Stores url and columnId under the same keys as PAGE_URL and PAGE_COLUMNID; onCreate reads
     * those keys and then clears the bundle.
     */
    public static final MainTabKNBPageFragment newInstance(String url, int columnId) {
        MainTabKNBPageFragment fragment = null;
        Object[] objArr = {url, columnId};
        // When PatchProxy.isSupport reports a redirect for this method's key,
        // PatchProxy.accessDispatch supplies the result and the body below does not run; most
        // methods in this class open with the same check.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ec4d69d5eb6bacf2f3b694288972d65e", 4611686018427387904L)) {
            return (MainTabKNBPageFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ec4d69d5eb6bacf2f3b694288972d65e");
        }
        fragment = new MainTabKNBPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The needLoad default of true makes the first visible moment trigger a load; lastX and lastY
     * start at 0 until a touch arrives.
     */
    public MainTabKNBPageFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3cc38671b8ea9d2945865b83f109e86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3cc38671b8ea9d2945865b83f109e86");
            return;
        }
        this.STATUS_LOADING = 1;
        this.STATUS_ERROR = 2;
        this.STATUS_NORMAL = 4;
        this.needLoad = true;
        this.isError = false;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f3b6d9c25111a5e7e2667ea99e30106a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f3b6d9c25111a5e7e2667ea99e30106a");
            return;
        }
        // A url or columnId already on the fields wins, then the arguments, then the saved state;
        // an empty url or a columnId of 0 counts as unset at each step.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (TextUtils.isEmpty(this.url)) {
                this.url = bundle.getString("url");
            }
            if (this.columnId == 0) {
                this.columnId = bundle.getInt("columnId");
            }
            // After this clear, a later read of the arguments finds no url or columnId. The values
            // are kept in the saved state instead, so a recreated tab gets them back below.
            bundle.clear();
        }
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(this.url)) {
                this.url = savedInstanceState.getString("main_tab_knb_url");
            }
            if (this.columnId == 0) {
                this.columnId = savedInstanceState.getInt("main_tab_knb_column_id");
            }
        }
        // Must run after url is resolved, because the flag is parsed from it.
        initDisablePullRefresh();
        super.onCreate(savedInstanceState);
        // Forced to true on every create, so a recreated fragment loads again once it becomes
        // visible.
        this.needLoad = true;
        // Fires as the page loads, so progress of 31 or more hides the overlays and clears
        // needLoad before onPageFinished arrives.
        this.knbWebCompat.setOnProgressChangeListener(new OnProgressChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgressChanged(int progress) {
                if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, "1c019d864bb4f3b27ab39f1d1a6ee8f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, "1c019d864bb4f3b27ab39f1d1a6ee8f6");
                } else if (progress > 30) {
                    // Enough of the page has loaded: hide the status overlay
                    MainTabKNBPageFragment.this.updatePageStatus(4);
                    MainTabKNBPageFragment.this.needLoad = false;
                }
            }
        });
        this.knbWebCompat.getWebSettings().invisibleTitleBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back from savedInstanceState.
        outState.putString("main_tab_knb_url", this.url);
        outState.putInt("main_tab_knb_column_id", this.columnId);
    }

    /**
     * For a url ending in "?disable_pull_refresh=true" the flag becomes true; if the parameter is
     * missing, or its value is "false" or "0", the flag is false, and an empty url also gives
     * false.
     */
    private void initDisablePullRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c86b8e429a8839e7b576c842749ce58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c86b8e429a8839e7b576c842749ce58");
            return;
        }
        try {
            if (TextUtils.isEmpty(this.url)) {
                this.disablePullRefresh = false;
            } else {
                this.disablePullRefresh = Uri.parse(this.url).getBooleanQueryParameter("disable_pull_refresh", false);
            }
        } catch (Exception e) {
            // Uri.getBooleanQueryParameter throws UnsupportedOperationException for an opaque uri,
            // so any parse failure falls back to false.
            this.disablePullRefresh = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7b448f9738ef1ca27bab7a15b5afffb9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7b448f9738ef1ca27bab7a15b5afffb9");
        }
        // The tree is built once and reused. Because an Android view can have only one parent, a
        // root still attached to an old container is detached before it is returned again.
        if (this.root == null) {
            View knbWebView = super.onCreateView(inflater, container, savedInstanceState);
            // Inflated with attachToRoot false because the fragment machinery adds the returned
            // view itself; the web view goes in at index 0, ahead of content's other children, so
            // it is drawn beneath them.
            this.root = inflater.inflate(R.layout.fragment_main_knb_tab, container, false);
            ((ViewGroup) this.root.findViewById(R.id.content)).addView(knbWebView, 0);
            // Must follow the inflate, because it looks up the overlay views that updatePageStatus
            // later changes.
            initAction();
        } else if (this.root.getParent() != null) {
            ((ViewGroup) this.root.getParent()).removeView(this.root);
        }
        if (this.root != null) {
            this.root.setBackgroundResource(R.color.hex_ffffffff);
        }
        // Runs on every view creation, but refresh loads nothing unless the tab is currently
        // marked visible.
        refresh(this.url);
        return this.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "17e1fa605bf75e832f2653bfeb01b0b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "17e1fa605bf75e832f2653bfeb01b0b9");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the touch hooks go onto the web view the parent set
        // up.
        fixH5ScrollConflict();
    }

    /**
     * Installs the drag-splitting hooks. Only a TitansXWebView gets the overscroll hook, while any
     * WebView gets the touch listener.
     */
    private void fixH5ScrollConflict() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c90de5b5aa9e1c7eeb4c8327a73e52b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c90de5b5aa9e1c7eeb4c8327a73e52b3");
            return;
        }
        if (this.knbWebCompat != null) {
            WebView webView = this.knbWebCompat.getWebView();
            if (webView != null) {
                if (webView instanceof TitansXWebView) {
                    final TitansXWebView titansWebView = (TitansXWebView) webView;
                    titansWebView.setOverScrolled(new TitansXWebView.OnOverScrolledListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final boolean onOverScrolled(int i, int i2, boolean isDragEdge, boolean isFling) {
                            // The boolean arguments are passed to the dispatch as bytes, 1 for
                            // true and 0 for false.
                            Object[] objArr = {i, i2, isDragEdge ? (byte) 1 : (byte) 0, isFling ? (byte) 1 : (byte) 0};
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3f8384eab47b58fb9f289cc9331a42c", 4611686018427387904L)) {
                                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3f8384eab47b58fb9f289cc9331a42c");
                            }
                            // Once the drag reaches the page's edge, the parent is allowed to
                            // intercept again so an outer container can take over the gesture;
                            // returning false leaves the web view's own overscroll handling in
                            // place.
                            if ((isDragEdge || isDragEdge) && titansWebView.getParent() != null) {
                                titansWebView.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });
                }
                // Let the parent intercept vertical drags and keep horizontal drags inside the page
                webView.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "d76ef8301335ca8b06237829c973a22e", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "d76ef8301335ca8b06237829c973a22e");
                        }
                        // Raw coordinates are relative to the screen, so the distances stay
                        // correct while the page itself scrolls under the finger.
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                MainTabKNBPageFragment.this.lastX = x;
                                MainTabKNBPageFragment.this.lastY = y;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int dx = x - MainTabKNBPageFragment.this.lastX;
                                // From here on y holds the vertical distance from the down point,
                                // the counterpart of dx.
                                y -= MainTabKNBPageFragment.this.lastY;
                                // Down at (100, 500) and move to (130, 510) gives dx 30 and dy 10,
                                // so the page keeps the drag; equal distances also go to the page.
                                if (Math.abs(dx) >= Math.abs(y)) {
                                    webView.getParent().requestDisallowInterceptTouchEvent(true);
                                    break;
                                } else {
                                    webView.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                                }
                        }
                        // Returning false lets the WebView still receive and handle every event.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "dd40782489c83b482fa691c16fdf3214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "dd40782489c83b482fa691c16fdf3214");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Must be set before the refresh below, because refresh checks this field and would
        // otherwise skip the load.
        this.hasVisibleToUser = isVisibleToUser;
        // The web view is resumed while the tab is visible and paused while it is hidden.
        if (this.knbWebCompat != null) {
            if (isVisibleToUser) {
                this.knbWebCompat.onResume();
            } else {
                this.knbWebCompat.onPause();
            }
        }
        // A root that is not null means the overlay views exist, so updatePageStatus can run
        // safely.
        if (this.needLoad && isVisibleToUser && this.root != null) {
            updatePageStatus(1);
            refresh(this.url);
        }
    }

    @Override
    public boolean isTabFragment() {
        return true;
    }

    @Override
    public boolean autoLoad() {
        // Reports needLoad, which turns false once the page has loaded far enough.
        return this.needLoad;
    }

    private void initAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53e7dbcf05b9ff2a412a9bc8e32af8d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53e7dbcf05b9ff2a412a9bc8e32af8d9");
            return;
        }
        this.statusCotainer = this.root.findViewById(R.id.fl_status);
        this.errorView = this.root.findViewById(R.id.error);
        this.btnRefresh = (Button) this.root.findViewById(R.id.btn_click_refresh);
        // The retry button is made visible here; its clicks go to onClick.
        this.btnRefresh.setVisibility(View.VISIBLE);
        this.btnRefresh.setOnClickListener(this);
        this.loadingView = this.root.findViewById(R.id.loading);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "451f2dff5107f8dd3f267e612f69d9dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "451f2dff5107f8dd3f267e612f69d9dd");
        } else if (v.getId() == R.id.btn_click_refresh) {
            // Retries the url that failed last, falling back to url when no failure has been
            // recorded.
            refresh(TextUtils.isEmpty(this.failingUrl) ? this.url : this.failingUrl);
        }
    }

    @Override
    public void onPageFinished(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "009780c93d78aea35d525f2a47af283b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "009780c93d78aea35d525f2a47af283b");
            return;
        }
        super.onPageFinished(s);
        // When the page that finishes is the one that just failed, needLoad stays true and the
        // error mark is cleared, so the next time the tab becomes visible it reloads; any other
        // finished page counts as loaded.
        if (this.isError && s.equals(this.failingUrl)) {
            this.needLoad = true;
            this.isError = false;
        } else {
            this.needLoad = false;
        }
        // The title bar is hidden after every finished page.
        if (this.knbWebCompat.getTitleBar() != null) {
            this.knbWebCompat.getTitleBar().setVisibility(View.GONE);
        }
    }

    /**
     * Loads only while the tab is marked visible and a web handler exists; otherwise nothing
     * happens, and the loading overlay does not appear.
     */
    private void refresh(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "84ec853658f96ddb8b960aec86652403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "84ec853658f96ddb8b960aec86652403");
        } else if (this.hasVisibleToUser) {
            if (this.knbWebCompat != null && this.knbWebCompat.getWebHandler() != null) {
                updatePageStatus(1);
                // Column 2 gets the current city id appended as "ci"
                this.knbWebCompat.getWebHandler().loadUrl(this.columnId == 2 ? MovieIntents.appendQueryParams(url, new String[]{"ci", String.valueOf(CityController.getInstance(getContext()).getCurrentCity().getId())}) : url);
            }
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        if (PatchProxy.isSupport(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, "89f1b38d41b838ec09e29034b35acef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, "89f1b38d41b838ec09e29034b35acef0");
            return;
        }
        super.onReceivedError(errorCode, description, failingUrl);
        // The failing url and the error mark are kept for onClick and onPageFinished.
        this.failingUrl = failingUrl;
        this.isError = true;
        // Status 2 shows the error view, hides the loading view and keeps the status container
        // visible.
        updatePageStatus(2);
    }

    // Bit 1 shows loading, bit 2 shows the error view, bit 4 hides the status container
    private void updatePageStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "e38f59a945abaa3c6cd1c75d92135b5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "e38f59a945abaa3c6cd1c75d92135b5e");
            return;
        }
        // Status 1 shows loading, hides the error view and keeps the container visible; status 4
        // hides loading, the error view and the whole container.
        this.loadingView.setVisibility((status & 1) == 0 ? View.GONE : View.VISIBLE);
        this.errorView.setVisibility((status & 2) == 0 ? View.GONE : View.VISIBLE);
        this.statusCotainer.setVisibility((status & 4) == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bab63f6c8ec4c20e520c5e0f49a86421", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bab63f6c8ec4c20e520c5e0f49a86421");
        } else {
            // Always reloads url, not failingUrl.
            refresh(this.url);
        }
    }

    public void onRefresh(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "5d0a1c685831b2d9e7949aa65a45f7ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "5d0a1c685831b2d9e7949aa65a45f7ca");
            return;
        }
        // A null or empty url is ignored; otherwise it replaces the tab's url before the reload,
        // while disablePullRefresh keeps the value parsed in onCreate.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            onRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a7b9132c3d5b5a4a8f584c4a40b5901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a7b9132c3d5b5a4a8f584c4a40b5901");
        } else if (this.knbWebCompat != null && this.knbWebCompat.getWebView() != null) {
            // Scrolls the web view itself back to its origin.
            this.knbWebCompat.getWebView().scrollTo(0, 0);
        }
    }

    @Override
    public boolean isTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eadee14fa31dde65837831ec8e00588e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eadee14fa31dde65837831ec8e00588e");
        } else if (this.disablePullRefresh) {
            return false;
        } else {
            if (this.knbWebCompat == null) {
                return true;
            }
            this.knbWebCompat.setOnWebChromeClientListener(new AbsOnWebChromeClientListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
            });
            // A missing web view counts as not at the top; otherwise the page is at the top only
            // when its vertical scroll is exactly 0.
            return this.knbWebCompat.getWebView() != null && this.knbWebCompat.getWebView().getScrollY() == 0;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ce611e78f5e5e53ac5a347f6e1ce3af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ce611e78f5e5e53ac5a347f6e1ce3af");
            return;
        }
        // Reset so that a later create loads the page again; root is detached and set to null so
        // the next onCreateView builds a fresh tree.
        this.needLoad = true;
        if (this.root != null) {
            if (this.root.getParent() != null) {
                ((ViewGroup) this.root.getParent()).removeView(this.root);
            }
            this.root = null;
        }
        super.onDestroy();
    }
}
