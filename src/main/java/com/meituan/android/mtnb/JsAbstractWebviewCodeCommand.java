/*
 * Base for bridge commands that tag each notified result with a code naming the WebView it came
 * from. setJsBridge keeps the bridge weakly and records the WebView's hashCode as a string.
 * toNotify writes that string into the result's InnerData before passing the result to the
 * parent's toNotify, so a response handler can later compare it with its own WebView.
 */
package com.meituan.android.mtnb;

import android.webkit.WebView;

import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class JsAbstractWebviewCodeCommand extends JsAbstractNativeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly, so a pending command does not keep the bridge alive; getJsBridge may therefore
     * return null.
     */
    protected WeakReference<JsBridge> jsBridgeWeakReference;
    /**
     * Decimal string of the WebView's hashCode, e.g. 12345 becomes "12345". It stays null until
     * setJsBridge sees a non-null WebView.
     */
    protected String webViewCode;

    public JsAbstractWebviewCodeCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ebba0315b6bb701ab1981e6e349a06aa", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebba0315b6bb701ab1981e6e349a06aa", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setJsBridge(JsNativeBridge jsNativeBridge) {
        if (PatchProxy.isSupport(new Object[]{jsNativeBridge}, this, changeQuickRedirect, false, "3e41f69186746c8703593a1e0e288d4e", new Class[]{JsNativeBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeBridge}, this, changeQuickRedirect, false, "3e41f69186746c8703593a1e0e288d4e", new Class[]{JsNativeBridge.class}, Void.TYPE);
            return;
        }
        if (jsNativeBridge != null) {
            // The cast requires the bridge to be a JsBridge; any other JsNativeBridge throws
            // ClassCastException here.
            this.jsBridgeWeakReference = new WeakReference<>((JsBridge) jsNativeBridge);
            WebView webView = jsNativeBridge.getWebView();
            // With no WebView, the previously recorded code is kept.
            if (webView != null) {
                this.webViewCode = webView.hashCode() + "";
            }
        }
    }

    public JsBridge getJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0feb4809b0056530d4ce1844d139a23", new Class[0], JsBridge.class)) {
            return (JsBridge) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0feb4809b0056530d4ce1844d139a23", new Class[0], JsBridge.class);
        }
        return this.jsBridgeWeakReference == null ? null : this.jsBridgeWeakReference.get();
    }

    @Override
    public void toNotify(JsNativeCommandResult jsNativeCommandResult, Object obj) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult, obj}, this, changeQuickRedirect, false, "3db68f240644f6ed34b169b92394c8cd", new Class[]{JsNativeCommandResult.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult, obj}, this, changeQuickRedirect, false, "3db68f240644f6ed34b169b92394c8cd", new Class[]{JsNativeCommandResult.class, Object.class}, Void.TYPE);
        } else if (jsNativeCommandResult != null && obj != null) {
            if (jsNativeCommandResult.getInnerData() == null) {
                jsNativeCommandResult.setInnerData(new InnerData());
            }
            // Inner data of some other type is left as it is and gets no code.
            if (jsNativeCommandResult.getInnerData() instanceof InnerData) {
                ((InnerData) jsNativeCommandResult.getInnerData()).setWebViewCode(this.webViewCode);
            }
            super.toNotify(jsNativeCommandResult, obj);
        }
    }

    /**
     * Carrier for the WebView code inside a result's inner data;
     * JsAbstractWebviewCodeResponseHandler.isSameWebview reads it back.
     */
    public static class InnerData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String webViewCode;

        public InnerData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "52c5d511446c1efff9ae1cd7b3a0d0e2", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52c5d511446c1efff9ae1cd7b3a0d0e2", new Class[0], Void.TYPE);
            }
        }

        public String getWebViewCode() {
            return this.webViewCode;
        }

        public void setWebViewCode(String str) {
            this.webViewCode = str;
        }
    }
}
