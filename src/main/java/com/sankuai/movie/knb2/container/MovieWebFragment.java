/*
 * Hosts a web page inside a TitansFragment and adds loading, error, caching and page-health
 * handling around its WebView. The constructors funnel into one private constructor that checks
 * the URL and thread, registers a container adapter and packs every option into the arguments
 * Bundle; onViewCreated, onActivityCreated and onDestroy read those keys back, so writers and
 * readers must agree. Page callbacks drive shared state: onPageStart shows the loading view and
 * clears checkEmptyPage, onPageFinish hides it and sets checkEmptyPage, and the next onResume runs
 * a script that counts body children and reloads an empty page. The WebView is never stored in a
 * field but found on each use by walking the view tree. Each fragment method and constructor first
 * asks PatchProxy whether to dispatch elsewhere and, when it does, skips the rest of its own body.
 */
package com.sankuai.movie.knb2.container;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.mysshow.shield.CertificateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.WebViewCertificates;
import com.sankuai.movie.knb2.JsHostHelper;
import com.sankuai.movie.knb2.activity.ActivityStack;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.movie.knb2.audiencerating.RetryPlugin;
import com.sankuai.movie.knb2.audiencerating.WebErrorPlugin;
import com.sankuai.movie.knb2.audiencerating.WebPluginDispatcher;
import com.sankuai.movie.knb2.container2.KnbContainerAdapter;
import com.sankuai.titans.base.ContainerAdapterManagerProxy;
import com.sankuai.titans.base.TitansFragment;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.IContainerAdapter;

import java.security.cert.X509Certificate;
import java.util.LinkedList;

public class MovieWebFragment extends TitansFragment implements WebErrorPlugin.ErrorListener {
    /**
     * Static hook shared by all instances; when PatchProxy.isSupport accepts it for a method's
     * number, that method's remaining body is replaced by accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the view that shows the progress layout. It is set once in setupLoadingAndPlugins and
     * stays null when loading is disabled or no container id is found, which makes the show and
     * hide calls in onPageStart and onPageFinish no-ops.
     */
    public ViewGroup loadingContainer;
    /**
     * The first RetryPlugin found among the adapter's business plugins; it gets this fragment as
     * its error listener, and that listener is cleared in onDestroy.
     */
    public RetryPlugin webViewPlugin;
    /**
     * Result of the first onCreateView, returned again on later calls so the same WebView tree is
     * reused when the view is recreated.
     */
    public View rootView;
    /**
     * Looked up lazily by isErrorShown and then cached.
     */
    public View errorView;
    /**
     * True from onPageFinish until the next onPageStart or until the empty-page check in onResume
     * has its result; it decides whether onResume runs that check.
     */
    public boolean checkEmptyPage;

    /**
     * Delegates with the loading layout off and cache mode 2, passing the caller's Bundle on.
     */
    public MovieWebFragment(String url, boolean enableCheckLocation, Bundle bundle) {
        this(url, false, enableCheckLocation, 2, bundle);
        // This runs only after the whole delegation chain has returned, so the arguments are
        // already set when PatchProxy is asked.
        Object[] objArr = {url, Byte.valueOf(enableCheckLocation ? (byte) 1 : (byte) 0), bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13056609)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13056609);
        }
    }

    public MovieWebFragment(String url, boolean enableLoading) {
        this(url, false, false);
        Object[] objArr = {url, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12737351)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12737351);
        }
    }

    public MovieWebFragment(String url, boolean enableLoading, boolean enableCheckLocation) {
        this(url, enableLoading, enableCheckLocation, 2);
        Object[] objArr = {url, Byte.valueOf(enableLoading ? (byte) 1 : (byte) 0), Byte.valueOf(enableCheckLocation ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2282985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2282985);
        }
    }

    /**
     * Delegates with the given cache mode and no caller Bundle.
     */
    public MovieWebFragment(String url, boolean enableLoading, boolean enableCheckLocation, int webViewCacheMode) {
        this(url, enableLoading, enableCheckLocation, webViewCacheMode, null);
        Object[] objArr = {url, Byte.valueOf(enableLoading ? (byte) 1 : (byte) 0), Byte.valueOf(enableCheckLocation ? (byte) 1 : (byte) 0), Integer.valueOf(webViewCacheMode)};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 213027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 213027);
        }
    }

    public MovieWebFragment(String url, boolean enableLoading, boolean enableCheckLocation, int webViewCacheMode, Bundle bundle) {
        // A new KnbContainerAdapter is built from the location flag for each instance; the private
        // constructor works only through the IContainerAdapter interface.
        this(url, enableLoading, new KnbContainerAdapter(false, enableCheckLocation), webViewCacheMode, bundle);
        Object[] objArr = {url, Byte.valueOf(enableLoading ? (byte) 1 : (byte) 0), Byte.valueOf(enableCheckLocation ? (byte) 1 : (byte) 0), Integer.valueOf(webViewCacheMode), bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11564235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11564235);
        }
    }

    /**
     * Every public constructor ends here. It throws RuntimeException for a null or empty URL or
     * when called off the main thread; otherwise it writes the loading flag, adapter key and
     * scheme, cache mode and URL into a Bundle and sets it as the fragment arguments.
     */
    private MovieWebFragment(String url, boolean enableLoading, IContainerAdapter containerAdapter, int webViewCacheMode, Bundle bundle) {
        Object[] objArr = {url, Byte.valueOf(enableLoading ? (byte) 1 : (byte) 0), containerAdapter, Integer.valueOf(webViewCacheMode), bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14541069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14541069);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url must not be null!");
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("MovieWebFragment must init in main thread " + containerAdapter.scheme());
        } else {
            // A caller's Bundle is copied rather than modified, so the keys put below never appear
            // in the caller's object; a null Bundle becomes an empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putBoolean("extra_enable_loading_layout", enableLoading);
            // The registry returns a key for the adapter. Only the key goes into the arguments:
            // setupLoadingAndPlugins looks the adapter up by it and onDestroy removes it, so the
            // adapter stays registered for the fragment's life.
            String adapterKey = ContainerAdapterManagerProxy.put(containerAdapter);
            bundle.putString("__extra_container_adapter_key__", adapterKey);
            bundle.putString("__extra_container_adapter_scheme_key__", containerAdapter.scheme());
            bundle.putInt("extra_enable_webview_cache_mode", webViewCacheMode);
            // The URL is stored under the parameter name the adapter supplies, not under a fixed
            // key.
            bundle.putString(containerAdapter.h5UrlParameterName(), url);
            setArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6239481)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6239481);
        }
        if (this.rootView != null) {
            ViewParent parent = this.rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
            return this.rootView;
        }
        // The tree returned by super is the one that later findViewById calls for the loading,
        // error and WebView containers search.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    /**
     * The whole body is skipped once loadingContainer is set. It looks up the adapter registered
     * in the constructor, adds the progress layout to one of two loading containers, then wires
     * this fragment to the first RetryPlugin.
     */
    private void setupLoadingAndPlugins(Bundle args) {
        Object[] objArr = {args};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13073303)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13073303);
        } else if (this.loadingContainer == null) {
            IContainerAdapter containerAdapter = ContainerAdapterManagerProxy.get(args.getString("__extra_container_adapter_key__"));
            if (containerAdapter != null) {
                // The default true applies only when the key is absent; the constructors always
                // write it.
                boolean enableLoading = args.getBoolean("extra_enable_loading_layout", true);
                // Needs the root view from onCreateView and the loading flag; the loadingContainer
                // test repeats the outer guard.
                if (!(this.rootView == null || this.loadingContainer != null || !enableLoading)) {
                    // Picks titans_loading_view_container when the adapter shows a title bar and
                    // the fullscreen variant otherwise.
                    if (containerAdapter.showTitleBar()) {
                        this.loadingContainer = (ViewGroup) this.rootView.findViewById(R.id.titans_loading_view_container);
                    } else {
                        this.loadingContainer = (ViewGroup) this.rootView.findViewById(R.id.titans_loading_view_container_fullscreen);
                    }
                    if (this.loadingContainer != null) {
                        // The two -1 values are MATCH_PARENT for width and height, so the progress
                        // layout fills the container; inflating with a null root and attach false
                        // lets addView supply these layout params.
                        this.loadingContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.movie_knb_progress, null, false), -1, -1);
                        this.loadingContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Plugin wiring happens only for a KnbContainerAdapter whose business plugin is a
                // WebPluginDispatcher; any other adapter leaves webViewPlugin null.
                if (containerAdapter instanceof KnbContainerAdapter) {
                    ITitansPlugin businessPlugin = containerAdapter.getBusinessPlugin();
                    if (businessPlugin instanceof WebPluginDispatcher) {
                        for (ITitansPlugin plugin : ((WebPluginDispatcher) businessPlugin).getPlugins()) {
                            if (plugin instanceof RetryPlugin) {
                                this.webViewPlugin = (RetryPlugin) plugin;
                                this.webViewPlugin.setListener(this);
                                // Stops at the first RetryPlugin; later ones in the list get no
                                // listener.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5367657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5367657);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The cache mode is applied before the loading view is set up; both read the same
        // arguments and are skipped when there are none.
        if (args != null) {
            applyCacheMode(args.getInt("extra_enable_webview_cache_mode", -1));
            setupLoadingAndPlugins(args);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16384295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16384295);
            return;
        }
        super.onResume();
        WebView webView = findWebView(getView());
        if (webView != null) {
            // Dispatch a synthetic ACTION_DOWN followed by ACTION_CANCEL to the WebView
            long now = SystemClock.uptimeMillis();
            // Action codes 0 and 3 are ACTION_DOWN and ACTION_CANCEL, both at coordinates 0,0,
            // with the cancel one millisecond after the down.
            MotionEvent down = MotionEvent.obtain(now, now, 0, 0.0f, 0.0f, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 1, 3, 0.0f, 0.0f, 0);
            webView.dispatchTouchEvent(down);
            webView.dispatchTouchEvent(up);
            // Both events come from MotionEvent.obtain and are recycled back to its pool once
            // dispatched, so they must not be used afterwards.
            down.recycle();
            up.recycle();
        }
        // Runs only after a page has finished loading and before a new one starts; the callback
        // clears the flag once a result arrives.
        if (this.checkEmptyPage) {
            // The script returns the number of element children of the body, which arrives in the
            // callback as a string such as "0" or "3".
            final String emptyJs = "javascript:(function () {return window.document.body.childElementCount;})()";
            webViewLoadJs(emptyJs, new ValueCallback() {
                @Override
                public final void onReceiveValue(Object obj) {
                    handleEmptyPageResult((String) obj);
                }

                private void handleEmptyPageResult(String value) {
                    // Cleared before reporting so a later resume does not repeat the check for the
                    // same load; onPageFinish sets it again after the next load, including the
                    // reload started below.
                    MovieWebFragment.this.checkEmptyPage = false;
                    ResponseEvent event = ResponseEvent.obtain();
                    event.setTunnel(0);
                    event.setCommand("drarevel_web_page_empty_rate_new");
                    // An empty body is reported and the page is reloaded
                    if (value == null || "0".equals(value)) {
                        // Example: a body with no child elements yields "0", so the event gets
                        // code -1001 and reload() runs; "3" yields code 2000 and no reload. A null
                        // result counts as empty too.
                        event.setCode(-1001);
                        MovieWebFragment.this.reload();
                    } else {
                        event.setCode(2000);
                    }
                    ResponseEventReporter.getInstance().reportEvent(event, 10);
                }
            });
        }
    }

    /**
     * -1 is the value onViewCreated uses for a missing key and means the WebView's cache mode is
     * left alone; other values are written only when they differ from the current setting.
     */
    private void applyCacheMode(int cacheMode) {
        Object[] objArr = {Integer.valueOf(cacheMode)};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6048265)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6048265);
        } else if (cacheMode != -1) {
            // Searches the cached rootView tree rather than getView().
            WebView webView = findWebView(this.rootView);
            if (webView != null && webView.getSettings().getCacheMode() != cacheMode) {
                webView.getSettings().setCacheMode(cacheMode);
            }
        }
    }

    /**
     * Reloads the first WebView found under the current view; does nothing when there is no view
     * or no WebView in it.
     */
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7212594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7212594);
            return;
        }
        WebView webView = findWebView(getView());
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Lets onPageFinish keep the loading view up while an error shows. Returns false without a
     * root view; caches the error layout once found so later calls skip the lookup; true only when
     * that layout exists and is VISIBLE.
     */
    public final boolean isErrorShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10695437)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10695437)).booleanValue();
        } else if (this.rootView == null) {
            return false;
        } else {
            if (this.errorView == null) {
                this.errorView = this.rootView.findViewById(R.id.titans_error_layout);
            }
            if (this.errorView == null || this.errorView.getVisibility() != View.VISIBLE) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9383669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9383669);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        // Registers the hosting activity under the URL read with KnbConfig's key; onDestroy
        // unregisters the same activity. Nothing is registered when either the arguments or the
        // activity is missing.
        if (args != null && activity != null) {
            ActivityStack.getInstance().register(args.getString(KnbConfig.getInstance().getUrlKey()), activity);
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10243678)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10243678);
            return;
        }
        // Teardown order: unregister the activity, clear the RetryPlugin's listener so it no
        // longer points at this fragment, schedule a host check on this fragment, remove the
        // adapter from the registry by the key written in the constructor, then empty the WebView
        // container.
        super.onDestroy();
        ActivityStack.getInstance().unregister(getActivity());
        if (this.webViewPlugin != null) {
            this.webViewPlugin.setListener(null);
        }
        JsHostHelper.scheduleHostCheck(this);
        Bundle args = getArguments();
        if (args != null) {
            ContainerAdapterManagerProxy.remove(args.getString("__extra_container_adapter_key__"));
        }
        View rootView = getView();
        // Removing all children detaches the WebView and anything else in that container from the
        // tree; this step is skipped when getView() returns null.
        if (rootView != null) {
            View container = rootView.findViewById(R.id.titans_webview_container);
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).removeAllViews();
            }
        }
    }

    private WebView findWebView(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13455311)) {
            return (WebView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13455311);
        }
        // Breadth-first search of the view tree for the first WebView
        LinkedList<View> queue = new LinkedList();
        // push adds at the head and pollLast takes from the tail, so the list acts as a FIFO queue
        // and shallower WebViews win. Example: root R holds A (wrapping WebView W1) and WebView
        // W2; queue [R], poll R and push A then W2 giving [W2, A], poll A and push W1 giving [W1,
        // W2], poll W2 and return it although W1 sits first in child order. A null start view
        // yields null.
        queue.push(v);
        while (!queue.isEmpty()) {
            View peek = queue.pollLast();
            if (peek instanceof WebView) {
                return (WebView) peek;
            }
            if (peek instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) peek;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    queue.push(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    @Override
    public final void onError(Context context, String iconUrl, String linkText, String description, int fullscreenMode, String title, String message) {
        Object[] objArr = {context, iconUrl, linkText, description, Integer.valueOf(fullscreenMode), title, message};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15787118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15787118);
            return;
        }
        View rootView = this.rootView;
        if (rootView != null) {
            TextView text = rootView.findViewById(R.id.no_info_text);
            if (text != null) {
                text.setText(getString(R.string.kt_common_state_error_default_msg) + ":" + fullscreenMode);
            }
        }
    }

    @Override
    public void onPageStart(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11110806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11110806);
            return;
        }
        if (this.loadingContainer != null) {
            this.loadingContainer.setVisibility(View.VISIBLE);
        }
        this.checkEmptyPage = false;
        applyLayerType(url);
    }

    // Applies the "layerType" query parameter (1 or 2, else 0) to the WebView
    private void applyLayerType(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5596633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5596633);
            return;
        }
        Uri uri = null;
        int layerType = 0;
        try {
            // A URL that fails to parse leaves uri null and the method ends without touching the
            // WebView.
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        if (uri != null) {
            String layerTypeStr = uri.getQueryParameter("layerType");
            // The WebView is touched only when layerType is present and non-empty; without it the
            // current layer type is kept. Example: "?layerType=2" sets 2, while "?layerType=5" or
            // "?layerType=abc" sets 0.
            if (!(layerTypeStr == null || layerTypeStr.isEmpty())) {
                try {
                    int type = Integer.parseInt(layerTypeStr);
                    if (type == 1 || type == 2) {
                        layerType = type;
                    }
                } catch (NumberFormatException e2) {
                }
                WebView webView = findWebView(getView());
                if (webView != null) {
                    webView.setLayerType(layerType, null);
                }
            }
        }
    }

    @Override
    public final void onPageFinish(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4494210)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4494210);
            return;
        }
        if (this.loadingContainer != null && !isErrorShown()) {
            this.loadingContainer.setVisibility(View.GONE);
        }
        this.checkEmptyPage = true;
        reportCertificate(url);
    }

    /**
     * Saves the certificate of the WebView's current page under the URL that finished loading;
     * nothing is saved when no WebView is found or no certificate comes back.
     */
    private void reportCertificate(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = MovieWebFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15799405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15799405);
            return;
        }
        WebView webView = findWebView(this.rootView);
        if (webView == null) {
            return;
        }
        X509Certificate certificate = WebViewCertificates.getWebViewCertificate(webView);
        if (certificate != null) {
            CertificateManager.getInstance(getContext()).saveCertificate(url, certificate);
        }
    }
}
