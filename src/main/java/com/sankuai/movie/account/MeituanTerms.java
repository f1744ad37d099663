/*
 * Shows the service terms in a WebView with JavaScript on and a bridge object exposed as "terms".
 * onCreate does not run its body itself: it builds a join point and passes a closure to
 * ActivityCreateAspect, whose around advice runs onCreate_aroundBody0. That body inflates the
 * layout, configures the WebView and loads the terms URL. When a page finishes loading, the client
 * sets the action bar title by matching the exact URL. The back key first walks the WebView
 * history before falling through to normal back handling.
 */
package com.sankuai.movie.account;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MeituanTerms extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled once by ajc$preClinit from the static initializer. It must be set before any onCreate
     * runs, because Factory.makeJP reads it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private SafeWebView webView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 18835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 18835, new Class[0], Void.TYPE);
        } else {
            Factory factory = new Factory("MeituanTerms.java", MeituanTerms.class);
            // Records onCreate(Bundle savedInstanceState) returning void as the method-execution
            // join point that onCreate reports to the aspect.
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.account.MeituanTerms", "android.os.Bundle", "savedInstanceState", "", "void"), 26);
        }
    }

    // Body of onCreate, run through the aspect's around advice
    static final void onCreate_aroundBody0(MeituanTerms terms, Bundle bundle) {
        // A static method cannot use super, so the superclass onCreate is reached through the
        // private super$onCreate helper.
        terms.super$onCreate(bundle);
        terms.setContentView(R.layout.activity_webview);
        terms.webView = (SafeWebView) terms.findViewById(R.id.webview);
        terms.webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered before the URL loads, so pages can see the "terms" object from
        // their first script.
        terms.webView.addJavascriptInterface(terms.new JsBridge(), "terms");
        terms.webView.setWebViewClient(terms.new WebViewClientImpl());
        // This URL must stay identical to the one compared in onPageFinished, or the user-protocol
        // title is never set.
        terms.webView.loadUrl("https://m.cinema.example/terms.html?_v_=yes");
    }

    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 18833, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 18833, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // MeituanTermsOnCreateClosure carries this, the bundle and the join point to
            // ActivityCreateAspect.aroundExecution, which decides how the body in onCreate_aroundBody0 is
            // run.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            Object[] args = {this, bundle, joinPoint};
            // The closure's args array holds this, the bundle and the join point in that order,
            // matching the parameters of onCreate_aroundBody0 plus the join point.
            executor.aroundOnCreate(new MeituanTermsOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, leaves onCreate unchanged through
            // rethrow$.
            throw rethrow$(throwable);
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), keyEvent}, this, patchRedirect, false, 18834, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), keyEvent}, this, patchRedirect, false, 18834, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Example: pressing back after following a link inside the terms page goes back one page
        // and consumes the key. Pressing back on the first page falls through to the superclass.
        if (i != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw rethrow$(...) so the compiler sees
        // the method end.
        throw (T) thrown;
    }

    final class WebViewClientImpl extends WebViewClient {
        public static ChangeQuickRedirect patchRedirect;

        WebViewClientImpl() {
        }

        public final void onPageFinished(WebView webView, String str) {
            if (PatchProxy.isSupport(new Object[]{webView, str}, this, patchRedirect, false, 18813, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, str}, this, patchRedirect, false, 18813, new Class[]{WebView.class, String.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(str)) {
                if (TextUtils.equals(str, "https://m.cinema.example/terms.html?_v_=yes")) {
                    MeituanTerms.this.getSupportActionBar().setTitle(MeituanTerms.this.getString(R.string.user_protocol));
                } else if (TextUtils.equals(str, "file:///android_asset/privacy.html")) {
                    MeituanTerms.this.getSupportActionBar().setTitle(MeituanTerms.this.getString(R.string.privacy));
                }
            }
        }
    }

    public final class JsBridge {
    }

    /**
     * Gives the static onCreate_aroundBody0 access to the superclass onCreate of this instance.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
