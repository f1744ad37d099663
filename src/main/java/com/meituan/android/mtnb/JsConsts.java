/*
 * Holds the string constants that name bridge modules and their methods, plus host names, three
 * int status codes and an authentication URL. JsCommandListener compares incoming module and
 * method names against these values, ignoring case. Each routed method constant is tested inside
 * the block for one module there, so its grouping here does not decide where it is routed. None of
 * the constants carry any logic.
 */
package com.meituan.android.mtnb;

public class JsConsts {

    /**
     * These host constants carry no scheme, unlike AuthorityHost below, so code building a URL
     * from them must add one.
     */
    public static final String DianPingURL = "reviews.example";
    public static final String MeituanURL = "vendor.example";
    public static final String DrareVelURL = "tickets.example";
    public static final String Ping51URL = "testing.example";
    public static final String SanKuaiURL = "corp.example";
    public static final String SanKuaiInfoURL = "corp-info.example";
    public static final String AlphaDpURL = "alpha.reviews.example";


    //basic
    public static final String BasicBusiness = "basic";

    //core module
    public static final String CoreModule = "core";
    /**
     * Core method names. The value "init" is routed to the authentication check handler, so the
     * constant's name, not its value, tells what it triggers.
     */
    public static final String WebviewInitMethod = "webviewInit";
    public static final String BridgeCheckAuthenticationMethod = "init";
    public static final String BridgeDelayMethod = "delay";
    /**
     * Though declared in the core group, this name is matched by JsCommandListener only under the
     * system module, so core with isInstalledApp finds no handler.
     */
    public static final String BridgeIsAppInstalledMethod = "isInstalledApp";
    public static final String BridgeCheckVerisionMethod = "checkVersion";
    public static final String BridgeGetUAMethod = "getUA";

    //account module
    public static final String AccountModule = "account";
    public static final String BridgeLoginMethod = "login";
    public static final String BridgeLogoutMethod = "logout";
    public static final String BridgeGetUserInfoMethod = "getUserInfo";

    //share module
    public static final String ShareModule = "share";
    /**
     * The share method's value is "invoke", so a JS caller must send method "invoke" in module
     * "share".
     */
    public static final String BridgeShareMethod = "invoke";

    //proxy module
    public static final String ProxyModule = "proxy";
    public static final String BridgeSendMethod = "send";

    //pay module
    public static final String PayModule = "pay";
    public static final String BridgeGopayMethod = "go";

    //geo module
    public static final String GeoModule = "geo";
    public static final String BridgeGetLocationMethod = "getLocation";
    public static final String BridgeGetCityMethod = "getCity";

    //log and bridge
    public static final String BridgeLogMethod = "bridgeLog";
    public static final String BridgeGomapMethod = "bridgeGomap";
    public static final String StatModule = "stat";

    //media
    public static final String MediaModule = "media";
    public static final String BridgeImageMethod = "chooseImage";
    public static final String BridgeImagePreviewMethod = "previewImage";
    public static final String BridgeImageUploadMethod = "uploadImage";
    public static final String BridgeImageDownloadMethod = "downloadImage";

    //webview module
    public static final String WebviewModule = "webview";
    public static final String BridgeOpenWebviewMethod = "open";
    public static final String BridgeCloseWebviewMethod = "close";
    public static final String BridgeSetTitleMethod = "setTitle";
    public static final String BridgeSetHtmlTitleMethod = "setHtmlTitle";
    public static final String BridgeSetIconMethod = "setIcon";
    public static final String BridgeSetNavigationBarMethod = "setNavigationBarHidden";
    public static final String BridgeBackgroundColorMethod = "setBackgroundColor";
    public static final String BridgeScrollEnableMethod = "setScrollEnabled";
    public static final String BridgeSetBouncesEnableMethod = "setBouncesEnabled";
    public static final String BridgeSetStatusBarStyleMethod = "setStatusBarStyle";
    public static final String BridgeSetSearchBarMethod = "setSearchBar";
    public static final String BridgeSetLLButtonMethod = "setLLButton";

    //storage module
    public static final String StorageModule = "storage";
    public static final String BridgeStorageMethod = "store";
    public static final String BridgeRetrieveMethod = "retrieve";

    //network module
    public static final String NetworkModule = "network";
    public static final String BridgeGetNetworkMethod = "getNetworkType";

    //system module
    public static final String SystemModule = "system";
    public static final String BridgeAlertMethod = "alert";
    public static final String BridgeConfirmMethod = "confirm";
    public static final String BridgePromptMethod = "prompt";
    public static final String BridgeSendSMSMethod = "sendSMS";
    public static final String BridgeGetContactListMethod = "getContactList";

    //fingerprint
    public static final String FingerprintModule = "fingerprint";
    public static final String BridgeGetFingerprintMethod = "getFingerprint";
    public static final String getInfoMethod = "getInfo";

    //message module
    public static final String MessageModule = "message";
    public static final String BridgeSubscribeMethod = "subscribe";
    public static final String BridgeUnSubscribeMethod = "unsubscribe";
    public static final String BridgePublishMethod = "publish";

    /**
     * OK, FAIL and WAITING are distinct ints 10, 11 and 12; code comparing a status should use
     * these names.
     */
    public static final int OK = 10;
    public static final int FAIL = 11;
    public static final int WAITING = 12;

    //基础业务
    public static final String AuthorityHost = "https://bridge.vendor.example";
    /**
     * Built by concatenating AuthorityHost with the path. Both are compile-time constant Strings,
     * so Java inlines them into the classes that use them, and those classes must be recompiled
     * when the host changes.
     */
    public static final String AuthenticationUrl = AuthorityHost + "/api/v1/auth";

}
