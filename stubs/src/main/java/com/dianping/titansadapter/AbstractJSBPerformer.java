// Stand-in for the maker's web-container bridge SDK (com.dianping.titansadapter): the calls a page makes through the bridge, each answered by the app's performer.
package com.dianping.titansadapter;

import android.content.Intent;

import com.dianping.bridge.JsResult2;
import com.dianping.bridge.PayResponse;
import com.dianping.bridge.request.PayRequest;
import com.dianping.bridge.request.ShareRequest;
import com.dianping.d.BindResult;
import com.dianping.d.UploadPhotoResult;
import com.dianping.d.a.BindArgs;
import com.dianping.d.a.UploadPhotoArgs;
import com.dianping.model.ChannelResult;
import com.dianping.model.CityResult;
import com.dianping.model.LoginResult;
import com.dianping.model.UserInfoResult;
import com.dianping.model.request.ChannelRequest;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;

import org.json.JSONObject;

public abstract class AbstractJSBPerformer {
    public abstract boolean isCommonSupported(int api);

    public abstract boolean isPerformerApiSupported(int api);

    public abstract void onActivityResult(String method, int requestCode, int resultCode, Intent data, IJSHandlerDelegate<? extends LoginResult> delegate);

    public abstract void onPerform(int api, JSONObject args, IJSHandlerDelegate<JsBridgeResult> delegate);

    public abstract void bind(BindArgs request, IJSHandlerDelegate<BindResult> delegate);

    public abstract void login(IJSHandlerDelegate<LoginResult> delegate);

    public abstract void logout(IJSHandlerDelegate<LoginResult> delegate);

    public abstract void getUserInfo(IJSHandlerDelegate<UserInfoResult> delegate);

    public abstract void uploadPhoto(UploadPhotoArgs request, IJSHandlerDelegate<UploadPhotoResult> delegate);

    public abstract void stopLocating();

    public abstract void getLocation(JSONObject args, IJSHandlerDelegate<JsBridgeResult> delegate);

    public abstract void getCityInfo(IJSHandlerDelegate<CityResult> delegate);

    public abstract void getFingerprint(ChannelRequest request, IJSHandlerDelegate<ChannelResult> delegate);

    public abstract void pay(PayRequest request, IJSHandlerDelegate<PayResponse> delegate);

    public abstract void share(ShareRequest request, IJSHandlerDelegate<JsResult2> delegate);

    public abstract void shareImage(JSONObject args, IJSHandlerDelegate<JsResult2> delegate);
}
