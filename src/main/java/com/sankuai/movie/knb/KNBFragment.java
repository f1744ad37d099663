/*
 * A base fragment that hosts a KNB web container: onCreate builds a KNBWebCompat, onCreateView
 * returns that container's view, and most lifecycle, result, permission and back events are passed
 * on to it. Before the container exists, onCreate registers JS bridge handlers and installs
 * tracking cookies, each value paired by index with COOKIE_KEY_LIST, plus one aggregate cookie
 * made from them. The fragment is also the container's web-client and analyze-params listener. It
 * fills in missing link parameters, upgrades http to https, sends non-web schemes to the system
 * and records the current page URL, which it writes into saved state. The host activity is pushed
 * to KNBRouterManager in onActivityCreated and popped in onDestroy, while createCompat,
 * createUiManager, autoLoad and isTabFragment let subclasses change behaviour.
 */
package com.sankuai.movie.knb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.utils.CookieUtil;
import com.dianping.titans.widget.BaseTitleBar;
import com.meituan.movie.model.ApiUtils;
import com.meituan.passport.jsbridge.UIConfigJSHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.android.knb.KNBRouterManager;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.SchemeUtils;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself on the container in onCreate, both as the web client listener and as the
 * analyze-params listener, so the page callbacks and URL rewriting below run for every page the
 * container loads.
 */
public abstract class KNBFragment extends Fragment implements OnAnalyzeParamsListener, OnWebClientListener {
    /**
     * Cookie names, index-aligned with cookieValueList built in getCookieList: the value at
     * position i is sent under the name at position i, so reordering one list without the other
     * pairs names with the wrong values. Every name starts with an underscore, which
     * getlxUtmCookie strips.
     */
    public static final String[] COOKIE_KEY_LIST = {"_utm_term", "_utm_source", "_utm_medium", "_utm_content",
            "_utm_campaign"};
    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by getCookieList during onCreate and null before that; Arrays.asList makes it
     * fixed-size.
     */
    public List<String> cookieValueList;
    /**
     * Last URL reported by onPageStarted or onPageFinished; null until the first page starts, and
     * saved under the key url.
     */
    public String currentUrl;
    /**
     * Built by createUiManager in onCreate; a subclass may return null, which both onCreate and
     * onViewCreated tolerate.
     */
    public TitansUIManager uiManager;
    /**
     * Owns the web view; created in onCreate, so every method that dereferences it directly needs
     * onCreate to have run first. Among the shown methods, only getWebSettings and getWebHandler
     * check it for null.
     */
    public KNBWebCompat knbWebCompat;
    public boolean hasVisibleToUser;

    public KNBFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        // Every method starts with this check: when PatchProxy.isSupport reports a dispatch for
        // this method's key, accessDispatch runs in its place and the rest of the body is skipped;
        // methods with a result return the dispatched value, cast to their return type.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "a785880e291ca266c553feb1eb55a060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "a785880e291ca266c553feb1eb55a060");
            return;
        }
        // Only read in onResume. A tab fragment skips knbWebCompat.onResume() there while this stays
        // false.
        this.hasVisibleToUser = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "9716b50b72145ba6724928bbfcd84060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "9716b50b72145ba6724928bbfcd84060");
            return;
        }
        super.onCreate(bundle);
        // Handlers go into the static JsHandlerFactory before the container is created; each
        // bridge name is registered twice to the same class, once plain and once with an extra
        // string argument.
        registeJsHandler();
        // Cookies are set before the container is created, and getCookieList also fills
        // cookieValueList as a side effect.
        CookieUtil.setCookie(getCookieList());
        this.knbWebCompat = createCompat();
        // Listeners are attached right after the container's onCreate, and the UI manager is built
        // only after both.
        this.knbWebCompat.onCreate(getActivity(), getArguments());
        this.knbWebCompat.setOnWebViewClientListener(this);
        this.knbWebCompat.setOnAnalyzeParamsListener(this);
        // A null manager leaves the container's settings untouched; a non-null one also provides
        // the title bar background used in onViewCreated.
        this.uiManager = createUiManager();
        if (this.uiManager != null) {
            this.knbWebCompat.getWebSettings().setUIManager(this.uiManager);
        }
    }

    private void registeJsHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "cc2197ea805a2f0b09231bc7e149464e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "cc2197ea805a2f0b09231bc7e149464e");
            return;
        }
        // The plain name and the namespaced movie.bindWeixin resolve to the same handler class.
        JsHandlerFactory.registerJsHandler("bindWeixin", BindWeixinJsHandler.class);
        JsHandlerFactory.registerJsHandler("movie.bindWeixin",
            "LuSX8G7MjxKutIcuGuCO6SU3MM37Cv8lf8Tv04EvdMrjO4uu1AXNmlORtWAKyl5qYkTvXl/EI3+wHAE93M5+/Q==",
            BindWeixinJsHandler.class);
        JsHandlerFactory.registerJsHandler("meituan.getUIConfig", UIConfigJSHandler.class);
        JsHandlerFactory.registerJsHandler("meituan.getUIConfig",
            "heqWMQ2v+za4lB25jG8a9E5PMZDT4R7chj5PpLby3egyd8Hs54mveo832aEwUqd4ukBQVDSC4pT7/91jHbvW5A==",
            UIConfigJSHandler.class);
    }

    public KNBWebCompat createCompat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "31edf7a3d8bf3a6feb369b8902a9bace", 4611686018427387904L)) {
            return (KNBWebCompat) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                 false, "31edf7a3d8bf3a6feb369b8902a9bace");
        }
        // Subclasses may override this to supply another container; the default asks the factory
        // with type 1.
        return KNBWebCompactFactory.getKNBCompact(1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "5d361918d3503de4c70dacae4bcc8412", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                    false, "5d361918d3503de4c70dacae4bcc8412");
        }
        // The fragment's whole view is the container's view, which is why knbWebCompat must
        // already exist from onCreate.
        return this.knbWebCompat.onCreateView(layoutInflater, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "9e14ec75e881a74d90570eb81e4f3c18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "9e14ec75e881a74d90570eb81e4f3c18");
            return;
        }
        super.onViewCreated(view, bundle);
        // Searches the container's view for the title bar; when it exists and the UI manager
        // carries a background, the bar takes the same drawable set in createUiManager. Any
        // missing piece leaves the bar as inflated.
        View titleBar = view.findViewById(R.id.web_title_bar);
        if (titleBar != null && this.uiManager != null && this.uiManager.getBackgroundDrawable() != null) {
            titleBar.setBackground(this.uiManager.getBackgroundDrawable());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "6885a1d8d0c7da4935bfd1e52b90b91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "6885a1d8d0c7da4935bfd1e52b90b91e");
            return;
        }
        super.onActivityCreated(bundle);
        if (autoLoad()) {
            this.knbWebCompat.onActivityCreated(bundle);
        }
        // The router entry is pushed even when autoLoad returns false, keyed by whatever URL the
        // handler reports at this point; onDestroy pops the same activity.
        KNBRouterManager.getInstance().pushActivity(getWebHandler().getUrl(), getActivity());
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "42a930658e3ced456e82101b23aea8bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "42a930658e3ced456e82101b23aea8bd");
            return;
        }
        super.onStart();
        this.knbWebCompat.onStart();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "782b58a378f9d4d40a84a3f6d82b31b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "782b58a378f9d4d40a84a3f6d82b31b9");
            return;
        }
        super.onResume();
        // Tab pages only resume the web view once they have been shown to the user
        if (isTabFragment()) {
            // hasVisibleToUser is public and this class only ever sets it to false, so code
            // outside these lines must set it true before a tab fragment's onResume reaches the
            // container.
            if (this.hasVisibleToUser) {
                this.knbWebCompat.onResume();
                return;
            }
            return;
        }
        this.knbWebCompat.onResume();
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "3d213cbac907e7e898ff0af12c662ef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "3d213cbac907e7e898ff0af12c662ef3");
            return;
        }
        super.onPause();
        // Pause and stop are passed on unconditionally, even for a tab fragment whose onResume
        // skipped the container.
        this.knbWebCompat.onPause();
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "ca5b4f54a7e64315c91442d60c58764d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "ca5b4f54a7e64315c91442d60c58764d");
            return;
        }
        super.onStop();
        this.knbWebCompat.onStop();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "a051dc41f7499604b25d6b6be27359f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "a051dc41f7499604b25d6b6be27359f8");
            return;
        }
        super.onDestroy();
        // The container is destroyed before the router entry is popped; getActivity still returns
        // the activity pushed in onActivityCreated at this stage.
        this.knbWebCompat.onDestroy();
        KNBRouterManager.getInstance().popActivity(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "d4ba042531d23d460c7d97b58fa1e55a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "d4ba042531d23d460c7d97b58fa1e55a");
            return;
        }
        super.onSaveInstanceState(bundle);
        // Written after the container's own state; the value may be null if no page has started.
        this.knbWebCompat.onSaveInstanceState(bundle);
        bundle.putString("url", this.currentUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "a1cdbe144a785f2f3a0c324e1312bc01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "a1cdbe144a785f2f3a0c324e1312bc01");
            return;
        }
        // The container receives every result, whatever the request code, before the redirect
        // check below.
        this.knbWebCompat.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1024 && Activity.RESULT_OK == resultCode && intent != null && intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQueryParameter("redirectURL"))) {
            loadUrl(intent.getData().getQueryParameter("redirectURL"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] objArr = {new Integer(requestCode), permissions, grantResults};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "7d495a46a2fcc8f684b6ab2fa05a0e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "7d495a46a2fcc8f684b6ab2fa05a0e95");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the container after the framework's own handling.
        this.knbWebCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Bitmap getShareBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "2c16ce32314ee109b8d64c67e9c3e039", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                      false, "2c16ce32314ee109b8d64c67e9c3e039");
        }
        // Delegates without a null check, so it needs onCreate to have run.
        return this.knbWebCompat.getWebHandler().getShareBitmap();
    }

    public void loadUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "d84c2e5eac967698f06383f32f27fdff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "d84c2e5eac967698f06383f32f27fdff");
            return;
        }
        // Goes straight to the web handler; onActivityResult uses this same path to open redirect
        // URLs.
        this.knbWebCompat.getWebHandler().loadUrl(str);
    }

    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "7fb3e77dfa6427bc9e4bfb60631c4aea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                      false, "7fb3e77dfa6427bc9e4bfb60631c4aea");
        }
        // Asks the handler instead of returning currentUrl, so the two can differ between page
        // callbacks.
        return this.knbWebCompat.getWebHandler().getUrl();
    }

    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "c0827e6e639cf26df3c00235b0cf5fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "c0827e6e639cf26df3c00235b0cf5fea");
            return;
        }
        // Fragments do not receive back presses on their own, so the host activity has to call
        // this; the container decides what a back press does.
        this.knbWebCompat.onBackPressed();
    }

    public KNBWebCompat.WebSettings getWebSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "5c18ca595486cb5e2c2b36d6d61d2eb2", 4611686018427387904L)) {
            return (KNBWebCompat.WebSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                   false, "5c18ca595486cb5e2c2b36d6d61d2eb2");
        }
        // Returns null before onCreate has created the container, instead of throwing.
        KNBWebCompat compat = this.knbWebCompat;
        if (compat != null) {
            return compat.getWebSettings();
        }
        return null;
    }

    public KNBWebCompat.WebHandler getWebHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "e19496f359c74cd32e92ddd4016f9b69", 4611686018427387904L)) {
            return (KNBWebCompat.WebHandler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                   false, "e19496f359c74cd32e92ddd4016f9b69");
        }
        // Same null-safe pattern as getWebSettings; onActivityCreated calls this and reads the URL
        // from its result.
        KNBWebCompat compat = this.knbWebCompat;
        if (compat != null) {
            return compat.getWebHandler();
        }
        return null;
    }

    public TitansUIManager createUiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "30a271c9cbadfe951b60b3a19695a099", 4611686018427387904L)) {
            return (TitansUIManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                 false, "30a271c9cbadfe951b60b3a19695a099");
        }
        // Uses getResources and getContext, so the fragment must be attached; onCreate meets that.
        // Back and custom back share one icon, the title height is the action bar dimension in
        // pixels, and the background drawable set here is reused by onViewCreated for the title
        // bar.
        TitansUIManager manager = new TitansUIManager();
        manager.setBackIconId(R.drawable.ic_knb_back);
        manager.setCustomBackIconId(R.drawable.ic_knb_back);
        manager.setCloseIconId(R.drawable.ic_knb_close);
        manager.setShareIconId(R.drawable.icon_share_white);
        manager.setProgressDrawableResId(android.R.drawable.progress_horizontal);
        manager.setMaskLayoutResId(R.layout.error_view);
        manager.setTitleHeight(getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        manager.setDefaultTitleBar(new KNBWebTitleBar(getContext()));
        manager.setBackgoundDrawable(
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.actionbar_color)));
        return manager;
    }

    public BaseTitleBar getTitleBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "380d20340d1bdd5451404306aeeb116a", 4611686018427387904L)) {
            return (BaseTitleBar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                 "380d20340d1bdd5451404306aeeb116a");
        }
        // Delegates without a null check, so it needs onCreate to have run.
        return this.knbWebCompat.getTitleBar();
    }

    private void finishActivitySafety() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "8e9e163f3b64f70a73050469c5118e70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                      "8e9e163f3b64f70a73050469c5118e70");
        } else if (isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * Override to return false and skip the call to knbWebCompat.onActivityCreated(bundle) in onActivityCreated.
     */
    public boolean autoLoad() {
        return true;
    }

    @Override
    public String appendAnalyzeParams(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "6214f344df550f706cf881392cf8cc8b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                      false, "6214f344df550f706cf881392cf8cc8b");
        }
        // Returns str unchanged when it is null or empty; otherwise the result is always rebuilt
        // through the Uri builder, even when no change applies.
        Bundle arguments = getArguments();
        if (!TextUtils.isEmpty(str)) {
            Uri uri = Uri.parse(str);
            Uri.Builder builder = uri.buildUpon();
            // Carry the analytics parameters from the arguments over to app-scheme links that lack them
            if (arguments != null && "imeituan".equalsIgnoreCase(uri.getScheme())) {
                if (TextUtils.isEmpty(uri.getQueryParameter("ieic")) && !TextUtils.isEmpty(arguments.getString("ieic"))) {
                    builder.appendQueryParameter("ieic", arguments.getString("ieic"));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("msid")) && !TextUtils.isEmpty(arguments.getString("msid"))) {
                    builder.appendQueryParameter("msid", arguments.getString("msid"));
                }
            }
            // Upgrade plain http links to https
            boolean isHierarchical = uri.isHierarchical();
            boolean startsWith = uri.toString().startsWith("http:");
            if (isHierarchical && startsWith) {
                builder.scheme("https");
            }
            str = builder.toString();
        }
        return str;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "e06533a91ee2099c7a3d70b41b54a75a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                        false, "e06533a91ee2099c7a3d70b41b54a75a")).booleanValue();
        }
        // Returning false lets the web view load the URL itself, and returning true means this
        // method has dealt with it; empty input stays with the web view.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri uri = Uri.parse(str);
        // Web and app schemes stay inside the page.
        if (SchemeUtils.isHttpScheme(uri.getScheme()) || SchemeUtils.isAppScheme(uri.getScheme())) {
            return false;
        }
        // Hand other schemes to the system
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // If no activity accepts the intent, or the fragment has no context, the exception is
        // caught and false sends the URL back to the web view.
        try {
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isTabFragment() {
        // Subclasses shown inside tabs return true, so that onResume waits for hasVisibleToUser
        // before it resumes the container.
        return false;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageStarted(String str, Bitmap bitmap) {
        // Both the page start and the page finish overwrite currentUrl, so after a redirect it
        // holds the latest URL reported.
        this.currentUrl = str;
    }

    @Override
    public void onPageFinished(String str) {
        this.currentUrl = str;
    }

    @Override
    public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    private List<HttpCookie> getCookieList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "a2518df80f0cda031c06facd74ba7992", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                    false, "a2518df80f0cda031c06facd74ba7992");
        }
        // Values in the same order as COOKIE_KEY_LIST
        this.cookieValueList = Arrays.asList(new String[]{DeviceInfo2.utmTerm,
                                             DeviceInfo2.utmSource, "android",
                                             ApiUtils.makeKey(DeviceInfo2.utmContentId), com.sankuai.movie.net.shark.interceptor.UrlBuilder.buildUtmCampaign(getActivity())});
        // Medium is always the literal android, the content value passes through ApiUtils.makeKey,
        // and the campaign is built from getActivity, so this runs only while the fragment is
        // attached.
        List<HttpCookie> cookies = new ArrayList<>();
        int i = 0;
        while (true) {
            String[] keys = COOKIE_KEY_LIST;
            if (i >= keys.length) {
                break;
            }
            // A key with an empty value gets no cookie, so the list can hold fewer than five
            // entries; getCookie runs twice for each key that is kept, and only the second cookie
            // is added.
            if (getCookie(keys[i], this.cookieValueList.get(
                    i)) != null) {
                cookies.add(getCookie(COOKIE_KEY_LIST[i],
                                      this.cookieValueList.get(i)));
            }
            i++;
        }
        // The aggregate is added only when at least one single cookie was kept. Example: with only
        // source s and medium android present, the list becomes _utm_source=s, _utm_medium=android
        // and _lx_utm with value utm_source=s&utm_medium=android.
        if (getlxUtmCookie(cookies) != null) {
            cookies.add(getlxUtmCookie(cookies));
        }
        return cookies;
    }

    /**
     * Returns null instead of building a cookie with an empty name or value; getCookieList relies
     * on this to drop those keys.
     */
    private HttpCookie getCookie(String str, String value) {
        Object[] objArr = {str, value};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "340449098e45aaff7f4ae2ca6edc4647", 4611686018427387904L)) {
            return (HttpCookie) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                          false, "340449098e45aaff7f4ae2ca6edc4647");
        } else if (TextUtils.isEmpty(str) || TextUtils.isEmpty(value)) {
            return null;
        } else {
            return new HttpCookie(str, value);
        }
    }

    // Joins the given cookies into one query-style value, dropping the leading "_" of each name
    private HttpCookie getlxUtmCookie(List<HttpCookie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = KNBFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "ddb2c9be56d08fdc5a2dba80f1fdd8da", 4611686018427387904L)) {
            return (HttpCookie) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                          false, "ddb2c9be56d08fdc5a2dba80f1fdd8da");
        }
        StringBuilder sb = new StringBuilder();
        HttpCookie httpCookie = null;
        // A null or empty list returns null, so getCookieList adds no aggregate cookie.
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append("&");
                }
                // The first character of each name is cut unconditionally, so every name passed in
                // must be non-empty. Values are joined as they are, with no escaping of & or =.
                sb.append(list.get(i).getName().substring(1));
                sb.append("=");
                sb.append(list.get(i).getValue());
            }
            httpCookie = new HttpCookie("_lx_utm", sb.toString());
        }
        return httpCookie;
    }
}
