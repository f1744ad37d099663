/*
 * Answers the JavaScript bridge calls declared by the Titans adapter interfaces. Account calls go
 * to the UserBridge singleton, and location, city, channel, payment and share calls go to their
 * own handler singletons. Each handler gets the caller's delegate unchanged, so that handler alone
 * decides the callback. bind and uploadPhoto fail at once with a fixed message, and the support
 * queries report true for every common API and false for every performer API. The forwarding and
 * failing methods first let Robust's PatchProxy take over the call.
 */
package com.sankuai.movie.knb2.bridge;

import android.content.Intent;

import com.dianping.bridge.JsResult2;
import com.dianping.bridge.PayResponse;
import com.dianping.bridge.request.PayRequest;
import com.dianping.bridge.request.ShareRequest;
import com.dianping.d.BindResult;
import com.dianping.d.UploadPhotoResult;
import com.dianping.d.a.BindArgs;
import com.dianping.model.ChannelResult;
import com.dianping.model.CityResult;
import com.dianping.model.LoginResult;
import com.dianping.model.UserInfoResult;
import com.dianping.model.request.ChannelRequest;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.dianping.titansadapter.IJSBPerformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.bridge.jshandler.CityBridge;
import com.sankuai.movie.knb2.bridge.jshandler.ChannelBridge;
import com.sankuai.movie.knb2.bridge.jshandler.LocationBridge;
import com.sankuai.movie.knb2.bridge.jshandler.PayJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.ShareImageJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.ShareJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.UserBridge;

import org.json.JSONObject;

/**
 * Holds no per-instance state: each call fetches its handler with getInstance at the moment it
 * runs.
 */
public final class MovieBridgePerformer extends AbstractJSBPerformer implements IJSBPerformer {
    /**
     * Error text that uploadPhoto sends back; it says the feature is not implemented yet.
     */
    private static final String MESSAGE_UNSUPPORTED = "功能暂未实现";
    /**
     * Error text that bind sends back; it says the sample app does not yet support user binding.
     */
    private static final String MESSAGE_USER_BIND_UNSUPPORTED = "示例应用暂不支持用户绑定";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isCommonSupported(int i) {
        // Returns true for every i, without checking which common API is asked about.
        return true;
    }

    @Override
    public final boolean isPerformerApiSupported(int i) {
        // Returns false for every i.
        return false;
    }

    @Override
    public final void onActivityResult(
            String str,
            int i,
            int i2,
            Intent intent,
            IJSHandlerDelegate<? extends LoginResult> iJSHandlerDelegate) {
    }

    @Override
    public final void onPerform(
            int i, JSONObject jSONObject, IJSHandlerDelegate<JsBridgeResult> iJSHandlerDelegate) {
    }

    @Override
    public final void bind(
            BindArgs baseMovieDetailFragment,
            IJSHandlerDelegate<BindResult> iJSHandlerDelegate) {
        Object[] objArr = {baseMovieDetailFragment, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a replacement is registered for this method, PatchProxy.accessDispatch runs it and
        // the method returns without the default behaviour below.
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 3609261)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 3609261);
            return;
        }
        // This always fails. A fresh BindResult carries only the error message, and
        // baseMovieDetailFragment is never read.
        BindResult movieInfoBlock2 = new BindResult();
        movieInfoBlock2.errorMsg = MESSAGE_USER_BIND_UNSUPPORTED;
        iJSHandlerDelegate.failCallback(movieInfoBlock2);
    }

    @Override
    public final void login(IJSHandlerDelegate<LoginResult> iJSHandlerDelegate) {
        Object[] objArr = {iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 7873841)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 7873841);
            return;
        }
        // The login flow and its result are left to UserBridge, which gets the delegate to answer
        // through.
        UserBridge.getInstance().login(iJSHandlerDelegate);
    }

    @Override
    public final void logout(IJSHandlerDelegate<LoginResult> iJSHandlerDelegate) {
        Object[] objArr = {iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 810724)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 810724);
            return;
        }
        // Same hand-off as login: UserBridge reports the logout outcome on the delegate.
        UserBridge.getInstance().logout(iJSHandlerDelegate);
    }

    @Override
    public final void getUserInfo(IJSHandlerDelegate<UserInfoResult> iJSHandlerDelegate) {
        Object[] objArr = {iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 9874429)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 9874429);
            return;
        }
        // The UserInfoResult comes from UserBridge. PhoneJsonData in this package is one
        // UserInfoResult subclass, which adds the phone number when written to JSON.
        UserBridge.getInstance().getUserInfo(iJSHandlerDelegate);
    }

    @Override
    public final void uploadPhoto(
            com.dianping.d.a.UploadPhotoArgs detailWidthTask, IJSHandlerDelegate<UploadPhotoResult> iJSHandlerDelegate) {
        Object[] objArr = {detailWidthTask, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 8179313)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 8179313);
            return;
        }
        // Like bind, every call fails at once. detailWidthTask is never read, and the delegate
        // gets a fresh UploadPhotoResult with errorMsg set to MESSAGE_UNSUPPORTED.
        UploadPhotoResult dataSource = new UploadPhotoResult();
        dataSource.errorMsg = MESSAGE_UNSUPPORTED;
        iJSHandlerDelegate.failCallback(dataSource);
    }

    @Override
    public final void stopLocating() {
    }

    @Override
    public final void getLocation(
            JSONObject jSONObject, IJSHandlerDelegate<JsBridgeResult> iJSHandlerDelegate) {
        Object[] objArr = {jSONObject, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 6534490)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 6534490);
            return;
        }
        // The request JSON is passed on as received, so reading it is left to LocationBridge,
        // which answers through the delegate.
        LocationBridge.getInstance().getLocation(jSONObject, iJSHandlerDelegate);
    }

    @Override
    public final void getCityInfo(IJSHandlerDelegate<CityResult> iJSHandlerDelegate) {
        Object[] objArr = {iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 4350720)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 4350720);
            return;
        }
        // City info needs no arguments from the page; CityBridge supplies the CityResult through
        // the delegate.
        CityBridge.getInstance().getCityInfo(iJSHandlerDelegate);
    }

    @Override
    public final void getFingerprint(
            ChannelRequest channelRequest, IJSHandlerDelegate<ChannelResult> iJSHandlerDelegate) {
        Object[] objArr = {channelRequest, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 13487827)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 13487827);
            return;
        }
        // ChannelBridge.fetchChannelInfo serves the fingerprint request with the ChannelRequest
        // untouched, and its ChannelResult goes back through the delegate.
        ChannelBridge.getInstance().fetchChannelInfo(channelRequest, iJSHandlerDelegate);
    }

    @Override
    public final void pay(
            PayRequest payRequest, IJSHandlerDelegate<PayResponse> iJSHandlerDelegate) {
        Object[] objArr = {payRequest, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 6903708)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 6903708);
            return;
        }
        // PayJsHandler gets the already parsed PayRequest and reports a PayResponse through the
        // delegate.
        PayJsHandler.getInstance().pay(payRequest, iJSHandlerDelegate);
    }

    @Override
    public final void share(
            ShareRequest shareRequest, IJSHandlerDelegate<JsResult2> iJSHandlerDelegate) {
        Object[] objArr = {shareRequest, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 10742532)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 10742532);
            return;
        }
        // ShareJsHandler gets the ShareRequest that the adapter built and answers with a
        // JsResult2.
        ShareJsHandler.getInstance().share(shareRequest, iJSHandlerDelegate);
    }

    @Override
    public final void shareImage(JSONObject jSONObject, IJSHandlerDelegate<JsResult2> iJSHandlerDelegate) {
        Object[] objArr = {jSONObject, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 12896039)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 12896039);
            return;
        }
        // The raw jSONObject is passed on, unlike share, which takes an already built ShareRequest.
        ShareImageJsHandler.getInstance().shareImage(jSONObject, iJSHandlerDelegate);
    }
}
