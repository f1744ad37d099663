/*
 * Routes each finished native command result to a response handler picked from the module and
 * method names of its JsMessage. The listener holds its JsBridge weakly, set in the constructor,
 * and reads it back on every call to onCommandResult. That method matches the module name and then
 * the method name against JsConsts, ignoring case, and builds a new handler around the bridge. It
 * then passes the handler the result through handerResult. A null message, a message missing
 * either name, or a pair that matches nothing is dropped without any handler call. Both the
 * constructor and onCommandResult first ask PatchProxy whether to forward the call, and run their
 * own body only when it declines.
 */
package com.meituan.android.mtnb;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsResponseHandler;
import com.meituan.android.mtnb.account.GetUserInfoResponseHandler;
import com.meituan.android.mtnb.account.LoginResponseHandler;
import com.meituan.android.mtnb.account.LogoutResponseHandler;
import com.meituan.android.mtnb.basicBusiness.core.CheckAuthenticationResponseHandler;
import com.meituan.android.mtnb.basicBusiness.core.CheckVersionResponseHandler;
import com.meituan.android.mtnb.basicBusiness.core.DelayCommandResponseHandler;
import com.meituan.android.mtnb.basicBusiness.core.GetUAResponseHandler;
import com.meituan.android.mtnb.basicBusiness.core.WebviewInitResponseHandler;
import com.meituan.android.mtnb.basicBusiness.proxy.SendResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.CloseCommandResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.NavigationBarResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.OpenCommandResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetBackgroundColorResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetBouncesResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetHtmlTitleCommandResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetIconCommandResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetLLButtonResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetScrollEnableResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetSearchBarResponseHnadler;
import com.meituan.android.mtnb.basicBusiness.webview.SetStatusBarStyleResponseHandler;
import com.meituan.android.mtnb.basicBusiness.webview.SetTitleCommandResponseHandler;
import com.meituan.android.mtnb.fingerprint.GetFingerprintResponseHandler;
import com.meituan.android.mtnb.geo.GeoResponseHandler;
import com.meituan.android.mtnb.geo.GetCityResponseHandler;
import com.meituan.android.mtnb.media.ImageDownloadResponseHandler;
import com.meituan.android.mtnb.media.ImagePreviewResponseHandler;
import com.meituan.android.mtnb.media.ImageResponseHandler;
import com.meituan.android.mtnb.media.ImageUploadResponseHandler;
import com.meituan.android.mtnb.message.PublishResponseHandler;
import com.meituan.android.mtnb.message.SubscribeResponseHandler;
import com.meituan.android.mtnb.message.UnSubscribeResponseHandler;
import com.meituan.android.mtnb.network.GetNetworkTypeResponseHandler;
import com.meituan.android.mtnb.pay.PayResponseHandler;
import com.meituan.android.mtnb.share.ShareResponseHandler;
import com.meituan.android.mtnb.storage.RetrieveResponseHandler;
import com.meituan.android.mtnb.system.AlertResponseHandler;
import com.meituan.android.mtnb.system.AppInstalledResponseHandler;
import com.meituan.android.mtnb.system.ConfirmResponseHandler;
import com.meituan.android.mtnb.system.GetContactsResponseHandler;
import com.meituan.android.mtnb.system.PromptResponseHandler;
import com.meituan.android.mtnb.system.SendSMSResponseHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Receives a JsNativeCommandResult together with the JsMessage it belongs to, through the
 * JsNativeCommand.Listener callback, and does all routing in that single method.
 */
public class JsCommandListener implements JsNativeCommand.Listener {

    /**
     * Static, so one value is shared by every instance. Each PatchProxy check in this class
     * receives it along with the argument array, the instance and the signature. A true answer
     * sends the call to accessDispatch instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so this listener does not keep the bridge alive. get() can return null once the bridge
     * is collected, and that null is passed on unchanged to whichever handler is built. The field
     * is public and not final, so outside code can replace it.
     */
    public WeakReference<JsBridge> jsBridgeWeakReference;

    /**
     * Stores the bridge only in the else branch, so the wrapping runs only when
     * PatchProxy.isSupportConstructor returns false.
     */
    public JsCommandListener(JsBridge jsBridge) {

        // The Object array and the Class array must stay in step with the constructor's single
        // JsBridge parameter, and void.class is the declared return. The quoted key must be
        // identical in both PatchProxy calls.
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "0366ffaaa8746eed6fb6f5ca5b2786c2", new Class[]{JsBridge.class},
                void.class)
                ) {

            // Forwarded path: the same arguments, key and signature go to accessDispatch, and
            // nothing else in the constructor runs.
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "0366ffaaa8746eed6fb6f5ca5b2786c2", new Class[]{JsBridge.class},
                    void.class);

        } else {

            // A null jsBridge is accepted here; the reference then yields null on every get().
            this.jsBridgeWeakReference = new WeakReference<JsBridge>(jsBridge);

        }

    }

    /**
     * Runs once per finished command. The result object is never inspected here; it is only handed
     * to the chosen handler, so a null result reaches that handler unchanged.
     */
    @Override
    public void onCommandResult(JsNativeCommandResult jsNativeCommandResult, JsMessage jsMessage) {

        // Same forwarding check as the constructor, keyed by this method's own string and its two
        // parameter types. A true answer skips all routing below.
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult, jsMessage}, this, changeQuickRedirect, false, "27c3eaeaf78ecfbff83879bd1ff316ca", new Class[]{JsNativeCommandResult.class, JsMessage.class},
                void.class)
                ) {

            // The method returns void, so whatever accessDispatch returns is discarded.
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult, jsMessage}, this, changeQuickRedirect, false, "27c3eaeaf78ecfbff83879bd1ff316ca", new Class[]{JsNativeCommandResult.class, JsMessage.class},
                    void.class);

        } else {

            // TextUtils.isEmpty treats null and "" alike, so a null message or one missing either
            // name ends the call with no handler. A name made only of spaces passes this check and
            // then simply matches no constant.
            if (jsMessage != null &&
                    !TextUtils.isEmpty(jsMessage.getMethodName())
                    &&
                    !TextUtils.isEmpty(jsMessage.getModuleName())) {

                // Both names were just checked to be non-empty, so the equalsIgnoreCase calls
                // below cannot throw on them.
                String methodName = jsMessage.getMethodName();
                String moduleName = jsMessage.getModuleName();

                // Stays null unless a module and method pair matches; the null check at the end
                // relies on this default.
                JsResponseHandler jsResponseHandler = null;
                // Read once per call, before any matching, so the handler built in this call gets
                // this one reference, which may be null.
                JsBridge jsBridge = jsBridgeWeakReference.get();

                //core
                if (moduleName.equalsIgnoreCase(JsConsts.CoreModule)) {
                    //webviewInit
                    if (methodName.equalsIgnoreCase(JsConsts.WebviewInitMethod)) {
                        // Module and method tests are independent ifs, not else-if chains, so
                        // every test runs on every call. The module names in JsConsts all differ,
                        // and so do the method names within each module, so at most one assignment
                        // happens. If two tests ever matched, the later assignment would win.
                        // Example: module "Core" with method "INIT" matches CoreModule "core" and
                        // BridgeCheckAuthenticationMethod "init", giving a
                        // CheckAuthenticationResponseHandler.
                        jsResponseHandler = new WebviewInitResponseHandler(jsBridge);
                    }
                    //init
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeCheckAuthenticationMethod)) {
                        jsResponseHandler = new CheckAuthenticationResponseHandler(jsBridge);
                    }
                    //delay
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeDelayMethod)) {
                        jsResponseHandler = new DelayCommandResponseHandler(jsBridge);
                    }
                    //checkVersion
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeCheckVerisionMethod)) {
                        jsResponseHandler = new CheckVersionResponseHandler(jsBridge);
                    }
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetUAMethod)) {
                        jsResponseHandler = new GetUAResponseHandler(jsBridge);
                    }
                }

                //account
                if (moduleName.equalsIgnoreCase(JsConsts.AccountModule)) {
                    //login
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeLoginMethod)) {
                        // Each handler is created fresh for this one message and receives only the
                        // bridge. The result reaches it afterwards through handerResult, not
                        // through its constructor.
                        jsResponseHandler = new LoginResponseHandler(jsBridge);
                    }
                    //logout
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeLogoutMethod)) {
                        jsResponseHandler = new LogoutResponseHandler(jsBridge);
                    }
                    //getUserInfo
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetUserInfoMethod)) {
                        jsResponseHandler = new GetUserInfoResponseHandler(jsBridge);
                    }
                }

                //share
                if (moduleName.equalsIgnoreCase(JsConsts.ShareModule)) {
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeShareMethod)) {
                        // Share and proxy each route a single method. Any other method name in
                        // these modules leaves the handler null.
                        jsResponseHandler = new ShareResponseHandler(jsBridge);
                    }
                }

                //proxy
                if (moduleName.equalsIgnoreCase(JsConsts.ProxyModule)) {
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSendMethod)) {
                        jsResponseHandler = new SendResponseHandler(jsBridge);
                    }
                }

                //pay
                if (moduleName.equalsIgnoreCase(JsConsts.PayModule)) {
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGopayMethod)) {
                        // Pay is reached by the method name "go", the value of BridgeGopayMethod,
                        // not by "pay".
                        jsResponseHandler = new PayResponseHandler(jsBridge);
                    }
                }

                //geo
                if (moduleName.equalsIgnoreCase(JsConsts.GeoModule)) {
                    //getLocation
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetLocationMethod)) {
                        // Example of case-insensitive matching: module "Geo" with method "GETCITY"
                        // fails the getLocation test, then matches BridgeGetCityMethod "getCity",
                        // so GetCityResponseHandler is the one built.
                        jsResponseHandler = new GeoResponseHandler(jsBridge);
                    }
                    //getCity
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetCityMethod)) {
                        jsResponseHandler = new GetCityResponseHandler(jsBridge);
                    }
                }

                //media
                if (moduleName.equalsIgnoreCase(JsConsts.MediaModule)) {
                    //chooseImage
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeImageMethod)) {
                        jsResponseHandler = new ImageResponseHandler(jsBridge);
                    }
                    //previewImage
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeImagePreviewMethod)) {
                        jsResponseHandler = new ImagePreviewResponseHandler(jsBridge);
                    }
                    //uploadImage
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeImageUploadMethod)) {
                        jsResponseHandler = new ImageUploadResponseHandler(jsBridge);
                    }
                    //downloadImage
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeImageDownloadMethod)) {
                        jsResponseHandler = new ImageDownloadResponseHandler(jsBridge);
                    }
                }

                //webview
                if (moduleName.equalsIgnoreCase(JsConsts.WebviewModule)) {
                    //open
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeOpenWebviewMethod)) {
                        // Webview has the most methods. Adding one takes a constant in JsConsts, a
                        // test inside this module block, and a handler class whose constructor
                        // takes the bridge.
                        jsResponseHandler = new OpenCommandResponseHandler(jsBridge);
                    }
                    //close
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeCloseWebviewMethod)) {
                        jsResponseHandler = new CloseCommandResponseHandler(jsBridge);
                    }
                    //setTitle
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetTitleMethod)) {
                        jsResponseHandler = new SetTitleCommandResponseHandler(jsBridge);
                    }
                    //setHtmlTitle
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetHtmlTitleMethod)) {
                        jsResponseHandler = new SetHtmlTitleCommandResponseHandler(jsBridge);
                    }
                    //setIcon
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetIconMethod)) {
                        jsResponseHandler = new SetIconCommandResponseHandler(jsBridge);
                    }
                    //setNavigationBarHidden
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetNavigationBarMethod)) {
                        jsResponseHandler = new NavigationBarResponseHandler(jsBridge);
                    }
                    //setBackgroundColor
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeBackgroundColorMethod)) {
                        jsResponseHandler = new SetBackgroundColorResponseHandler(jsBridge);
                    }
                    //setScrollEnabled
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeScrollEnableMethod)) {
                        jsResponseHandler = new SetScrollEnableResponseHandler(jsBridge);
                    }
                    //setBouncesEnabled
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetBouncesEnableMethod)) {
                        jsResponseHandler = new SetBouncesResponseHandler(jsBridge);
                    }
                    //setStatusBarStyle
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetStatusBarStyleMethod)) {
                        jsResponseHandler = new SetStatusBarStyleResponseHandler(jsBridge);
                    }
                    //setSearchBar
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetSearchBarMethod)) {
                        jsResponseHandler = new SetSearchBarResponseHnadler(jsBridge);
                    }
                    //setLLButton
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSetLLButtonMethod)) {
                        jsResponseHandler = new SetLLButtonResponseHandler(jsBridge);
                    }
                }

                //storage
                if (moduleName.equalsIgnoreCase(JsConsts.StorageModule)) {
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeRetrieveMethod)) {
                        jsResponseHandler = new RetrieveResponseHandler(jsBridge);
                    }
                }

                //network
                if (moduleName.equalsIgnoreCase(JsConsts.NetworkModule)) {
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetNetworkMethod)) {
                        jsResponseHandler = new GetNetworkTypeResponseHandler(jsBridge);
                    }
                }

                //system
                if (moduleName.equalsIgnoreCase(JsConsts.SystemModule)) {
                    //isInstalledApp
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeIsAppInstalledMethod)) {
                        jsResponseHandler = new AppInstalledResponseHandler(jsBridge);
                    }
                    //alert
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeAlertMethod)) {
                        jsResponseHandler = new AlertResponseHandler(jsBridge);
                    }
                    //confirm
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeConfirmMethod)) {
                        jsResponseHandler = new ConfirmResponseHandler(jsBridge);
                    }
                    //prompt
                    if (methodName.equalsIgnoreCase(JsConsts.BridgePromptMethod)) {
                        jsResponseHandler = new PromptResponseHandler(jsBridge);
                    }
                    //sendSMS
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSendSMSMethod)) {
                        jsResponseHandler = new SendSMSResponseHandler(jsBridge);
                    }
                    //getContactList
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetContactListMethod)) {
                        jsResponseHandler = new GetContactsResponseHandler(jsBridge);
                    }
                }

                //fingerprint
                if (moduleName.equalsIgnoreCase(JsConsts.FingerprintModule)) {
                    //getFingerprint
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeGetFingerprintMethod)) {
                        jsResponseHandler = new GetFingerprintResponseHandler(jsBridge);
                    }
                }

                //message
                if (moduleName.equalsIgnoreCase(JsConsts.MessageModule)) {
                    //subscribe
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeSubscribeMethod)) {
                        jsResponseHandler = new SubscribeResponseHandler(jsBridge);
                    }
                    //unsubscribe
                    if (methodName.equalsIgnoreCase(JsConsts.BridgeUnSubscribeMethod)) {
                        jsResponseHandler = new UnSubscribeResponseHandler(jsBridge);
                    }
                    //publish
                    if (methodName.equalsIgnoreCase(JsConsts.BridgePublishMethod)) {
                        jsResponseHandler = new PublishResponseHandler(jsBridge);
                    }
                }

                // An unmatched pair leaves the handler null, so no handler is called for that
                // message here.
                if (jsResponseHandler != null) {
                    // The call is made directly on the thread that invoked onCommandResult.
                    jsResponseHandler.handerResult(jsNativeCommandResult);
                }

            }

        }


    }
}
