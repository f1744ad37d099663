/*
 * Shows a web page inside a pay screen, with the back key stepping back through the page's own
 * history. The static open method puts the link into an Intent. onCreate adds "f=android" to the
 * link's query, before any '#' part, and passes it to a new WebViewFragment in the fragment
 * arguments. The fragment builds a web view with JavaScript on and loads the link once the
 * activity exists. It keeps later navigations in the same view and copies page titles to the
 * activity title.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewOldActivity extends BasePayActivity {
    /**
     * When non-null and PatchProxy.isSupport accepts a method's id, that method passes its
     * arguments to PatchProxy and returns its result instead of running its own body; every method
     * here follows this pattern.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The leading '?' is dropped by appendUrlSuffix, which picks its own separator, so only
     * "f=android" is appended.
     */
    private String urlSuffix = "?f=android";

    /**
     * Opens the pay web page at this link.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewOldActivity.class);
        // Read back under the same "url" key in onCreate.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 21877)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 21877);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second web view over it.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("url");
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", appendUrlSuffix(url));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    private String appendUrlSuffix(String url) {
        if (url == null) {
            return url + this.urlSuffix;
        }
        // Splitting at the first '#' keeps the added parameter in the query and not in the
        // fragment part.
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String separator = base.indexOf('?') >= 0 ? "&" : "?";
        return base + separator + this.urlSuffix.substring(1) + fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, patchRedirect, false, 21878)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, patchRedirect, false, 21878)).booleanValue();
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            // 4 is the back key
            return super.onKeyDown(keyCode, event);
        } else {
            // The back key first steps back in the web view's history. It falls through to the
            // default handling only when there is no page to return to.
            WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment.canGoBackWeb()) {
                fragment.goBackWeb();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Its lifecycle sets things up in order: onCreate reads the link, onCreateView creates the web
     * view, onViewCreated attaches its clients, and onActivityCreated loads the link, so each step
     * relies on the one before.
     */
    public static class WebViewFragment extends PayBaseFragment {
        public static ChangeQuickRedirect patchRedirect;
        private String url;
        private WebView webView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 21882)) {
                PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 21882);
                return;
            }
            super.onCreate(savedInstanceState);
            this.url = getArguments().getString("url");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 21883)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 21883);
            }
            // The web view is built in code and is the whole fragment view, with no layout
            // inflated.
            this.webView = new SafeWebView(getActivity());
            return this.webView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 21884)) {
                PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 21884);
                return;
            }
            super.onViewCreated(view, savedInstanceState);
            this.webView.getSettings().setJavaScriptEnabled(true);
            // Returning true after loading the link in this same view keeps link clicks in the
            // fragment and adds them to the history that canGoBackWeb checks.
            this.webView.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, 21897)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, 21897)).booleanValue();
                    }
                    WebViewFragment.this.webView.loadUrl(url);
                    return true;
                }
            });
            this.webView.setWebChromeClient(new WebChromeClient() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onReceivedTitle(WebView view, String title) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, title}, this, patchRedirect, false, 21876)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view, title}, this, patchRedirect, false, 21876);
                        return;
                    }
                    super.onReceivedTitle(view, title);
                    // Empty titles are skipped, and the activity check stops a title arriving
                    // after the fragment has detached from reaching a null activity.
                    if (!TextUtils.isEmpty(title) && WebViewFragment.this.getActivity() != null) {
                        WebViewFragment.this.getActivity().setTitle(title);
                    }
                }
            });
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 21885)) {
                PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 21885);
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Runs after onViewCreated, so both clients are in place before the first page starts
            // loading.
            this.webView.loadUrl(this.url);
        }

        public final boolean canGoBackWeb() {
            // Gives false when the web view has not been created yet, so the activity's back
            // handling falls through to the default.
            return (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 21886)) ? this.webView != null && this.webView.canGoBack() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 21886)).booleanValue();
        }

        public final void goBackWeb() {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 21887)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 21887);
            } else if (this.webView != null) {
                this.webView.goBack();
            }
        }
    }
}
