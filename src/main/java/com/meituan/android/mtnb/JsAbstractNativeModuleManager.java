/*
 * Collects native modules for a JavaScript bridge and picks the command that answers each incoming
 * JsMessage. The constructor fills jsNativeModuleList through appendModes: first the five
 * overridable get*Module hooks, then the eight Basic* modules. getCommand asks each module in list
 * order whether it supports the message. Until isAuthentication turns true, only core.init and
 * core.webviewInit get through. A core.init command is given the inner Listener, which sets
 * isAuthentication when its result carries a CheckAuthenticationResponse with status 0. Each
 * method first asks PatchProxy whether to hand the call off; if it does, the body below is
 * skipped.
 */
package com.meituan.android.mtnb;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsNativeModule;
import com.meituan.android.interfaces.JsNativeModuleManager;
import com.meituan.android.mtnb.basicBusiness.core.CheckAuthenticationCommand;
import com.meituan.android.mtnb.basicBusiness.proxy.BasicProxyModule;
import com.meituan.android.mtnb.basicBusiness.webview.BasicWebviewModule;
import com.meituan.android.mtnb.fingerprint.BasicFingerprintModule;
import com.meituan.android.mtnb.media.BasicMediaModule;
import com.meituan.android.mtnb.message.BasicMessageModule;
import com.meituan.android.mtnb.network.BasicNetworkModule;
import com.meituan.android.mtnb.storage.BasicStorageModule;
import com.meituan.android.mtnb.system.BasicSystemModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class JsAbstractNativeModuleManager implements JsNativeModuleManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gate for getCommand. Listener sets it to true after a passing check, or setAuthentication
     * sets it; nothing else here resets it to false.
     */
    protected boolean isAuthentication;
    /**
     * Modules in the order they were added. The list is public, so entries can be inserted without
     * going through addModule, which is why both loops skip nulls.
     */
    public List<JsNativeModule> jsNativeModuleList;
    /**
     * Shared by every core.init command this manager hands out. It is built after appendModes, so
     * it is still null while the module hooks run.
     */
    public Listener listener;

    public JsAbstractNativeModuleManager() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6a220b1b2183cb0ea7174dac85621b0b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a220b1b2183cb0ea7174dac85621b0b", new Class[0], Void.TYPE);
            return;
        }
        // appendModes runs inside this constructor, so subclass overrides of the get*Module hooks
        // execute before the subclass's own field initializers and constructor body and must not
        // rely on that state.
        this.isAuthentication = false;
        this.jsNativeModuleList = new ArrayList();
        appendModes();
        this.listener = new Listener(this);
    }

    public boolean isAuthentication() {
        return this.isAuthentication;
    }

    public void setAuthentication(boolean isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    @Override
    public List<JsNativeModule.ModuleInfo> getModuleInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c25378d9486e16571c01e47bd3efb01a", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c25378d9486e16571c01e47bd3efb01a", new Class[0], List.class);
        }
        // A fresh list on each call, with one ModuleInfo per non-null module in list order; an
        // empty module list gives an empty list.
        ArrayList arrayList = new ArrayList();
        int size = this.jsNativeModuleList.size();
        for (int i = 0; i < size; i++) {
            JsNativeModule jsNativeModule = this.jsNativeModuleList.get(i);
            if (jsNativeModule != null) {
                arrayList.add(jsNativeModule.getInfo());
            }
        }
        return arrayList;
    }

    @Override
    public JsNativeCommand getCommand(JsMessage jsMessage) {
        if (PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "cbb4f20267d43e2abaa1bde9521f6c5c", new Class[]{JsMessage.class}, JsNativeCommand.class)) {
            return (JsNativeCommand) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "cbb4f20267d43e2abaa1bde9521f6c5c", new Class[]{JsMessage.class}, JsNativeCommand.class);
        }
        // Each early return yields null, meaning no command. The cases are a null message, a null
        // or empty business name, and then any gated message.
        if (jsMessage == null) {
            return null;
        }
        if (TextUtils.isEmpty(jsMessage.getBusinessName())) {
            return null;
        }
        // Before authentication only core.init and core.webviewInit are let through
        boolean initWebview = isInitWebview(jsMessage);
        boolean coreInit = isCoreInit(jsMessage);
        if (!initWebview && !coreInit && !this.isAuthentication) {
            return null;
        }
        // Every module is checked, and each match overwrites the previous one. When several
        // modules support the message, the last one in list order wins: with modules A, B, C where
        // A and C match, C's command is returned.
        JsNativeCommand jsNativeCommand = null;
        int size = this.jsNativeModuleList.size();
        for (int i = 0; i < size; i++) {
            JsNativeModule jsNativeModule = this.jsNativeModuleList.get(i);
            if (jsNativeModule != null && jsNativeModule.isSupport(jsMessage)) {
                jsNativeCommand = jsNativeModule.getCommand(jsMessage);
            }
        }
        if (jsNativeCommand == null) {
            return null;
        }
        // Only core.init commands get the listener, since their result is what can set
        // isAuthentication; a core.webviewInit command runs without it.
        if (isCoreInit(jsMessage)) {
            jsNativeCommand.addListener(this.listener);
        }
        return jsNativeCommand;
    }

    @Override
    public void addModule(JsNativeModule jsNativeModule) {
        if (PatchProxy.isSupport(new Object[]{jsNativeModule}, this, changeQuickRedirect, false, "01853d1e098800228da41a8ce91d6151", new Class[]{JsNativeModule.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeModule}, this, changeQuickRedirect, false, "01853d1e098800228da41a8ce91d6151", new Class[]{JsNativeModule.class}, Void.TYPE);
        } else if (jsNativeModule != null) {
            // There is no duplicate check, and a module added later takes precedence in getCommand
            // because its loop keeps the last match.
            this.jsNativeModuleList.add(jsNativeModule);
        }
    }

    /**
     * Module and method names are compared ignoring case, so "CORE" with "Init" also counts as
     * core.init.
     */
    private boolean isCoreInit(JsMessage jsMessage) {
        return PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "961edc5ad16590c31fcea5966c17a839", new Class[]{JsMessage.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "961edc5ad16590c31fcea5966c17a839", new Class[]{JsMessage.class}, Boolean.TYPE)).booleanValue() : jsMessage.getModuleName().equalsIgnoreCase("core") && jsMessage.getMethodName().equalsIgnoreCase("init");
    }

    private boolean isInitWebview(JsMessage jsMessage) {
        return PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "5117f10e834a8ddf6c35f769073a5f01", new Class[]{JsMessage.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "5117f10e834a8ddf6c35f769073a5f01", new Class[]{JsMessage.class}, Boolean.TYPE)).booleanValue() : jsMessage.getModuleName().equalsIgnoreCase("core") && jsMessage.getMethodName().equalsIgnoreCase("webviewInit");
    }

    private void appendModes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a572b2864c9074169a1c0eb48df529f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a572b2864c9074169a1c0eb48df529f", new Class[0], Void.TYPE);
            return;
        }
        // The five hooks return null by default and addModule drops null, so they add modules only
        // when a subclass overrides them; any they do add come before the Basic* modules.
        addModule(getCoreModule());
        addModule(getGeoModule());
        addModule(getShareModule());
        addModule(getPayModule());
        addModule(getAccountModule());
        // If one constructor throws, the modules after it are not added. The ones already added
        // stay, the exception is printed, and construction carries on.
        try {
            addModule(new BasicWebviewModule());
            addModule(new BasicProxyModule());
            addModule(new BasicMediaModule());
            addModule(new BasicStorageModule());
            addModule(new BasicNetworkModule());
            addModule(new BasicSystemModule());
            addModule(new BasicFingerprintModule());
            addModule(new BasicMessageModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default hook, like the four below it: it returns null, so nothing is added unless a subclass
     * overrides it.
     */
    @Deprecated
    public JsNativeModule getCoreModule() {
        return null;
    }

    @Deprecated
    public JsNativeModule getGeoModule() {
        return null;
    }

    @Deprecated
    public JsNativeModule getShareModule() {
        return null;
    }

    @Deprecated
    public JsNativeModule getAccountModule() {
        return null;
    }

    @Deprecated
    public JsNativeModule getPayModule() {
        return null;
    }

    /**
     * Watches core.init results. It holds the manager passed in, which in the constructor is this
     * same instance.
     */
    class Listener implements JsNativeCommand.Listener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public JsAbstractNativeModuleManager jsAbstractNativeModuleManager;

        public Listener(JsAbstractNativeModuleManager jsAbstractNativeModuleManager) {
            if (PatchProxy.isSupportConstructor(new Object[]{JsAbstractNativeModuleManager.this, jsAbstractNativeModuleManager}, this, changeQuickRedirect, false, "7595b777b3ec1cdaebd5e736041b7b3f", new Class[]{JsAbstractNativeModuleManager.class, JsAbstractNativeModuleManager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{JsAbstractNativeModuleManager.this, jsAbstractNativeModuleManager}, this, changeQuickRedirect, false, "7595b777b3ec1cdaebd5e736041b7b3f", new Class[]{JsAbstractNativeModuleManager.class, JsAbstractNativeModuleManager.class}, Void.TYPE);
                return;
            }
            this.jsAbstractNativeModuleManager = jsAbstractNativeModuleManager;
        }

        @Override
        public void onCommandResult(JsNativeCommandResult jsNativeCommandResult, JsMessage jsMessage) {
            CheckAuthenticationCommand.CheckAuthenticationResponse checkAuthenticationResponse;
            if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult, jsMessage}, this, changeQuickRedirect, false, "3b440b1d4f5a4a9652aaa17107b1ab88", new Class[]{JsNativeCommandResult.class, JsMessage.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult, jsMessage}, this, changeQuickRedirect, false, "3b440b1d4f5a4a9652aaa17107b1ab88", new Class[]{JsNativeCommandResult.class, JsMessage.class}, Void.TYPE);
            } else if (jsNativeCommandResult != null && jsNativeCommandResult.getStatus() != 12) {
                // Data of any other type counts as no response. Only a response status of 0 sets
                // the flag, and no outcome here clears it.
                if (jsNativeCommandResult.getData() instanceof CheckAuthenticationCommand.CheckAuthenticationResponse) {
                    checkAuthenticationResponse = (CheckAuthenticationCommand.CheckAuthenticationResponse) jsNativeCommandResult.getData();
                } else {
                    checkAuthenticationResponse = null;
                }
                if (checkAuthenticationResponse != null && checkAuthenticationResponse.getStatus() == 0) {
                    this.jsAbstractNativeModuleManager.isAuthentication = true;
                }
            }
        }
    }
}
