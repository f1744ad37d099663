/*
 * Builds a GET request that exchanges an OAuth2 authorization code for a token and turns the JSON
 * reply into a WXToken. The constructor stores its three values unchanged until getHttpUriRequest
 * formats them into the URL. convert checks the root of the reply before handing it to the
 * inherited convertDataElement. The local-storage hooks all return empty results, so nothing is
 * read from or written to a cache here.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.account.bean.WXToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetWXTokenRequest extends DrareVelRequestBase<WXToken> {


    public static ChangeQuickRedirect changeQuickRedirect;
    private String appid;
    private String appSecret;
    private String code;

    /**
     * String.format fills the placeholders in order: appid, then secret, then code. A null
     * argument becomes the text "null" in the URL.
     */
    private static final String PATH = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    public GetWXTokenRequest(String appid, String appsecret, String code) {
        this.appid = appid;
        this.appSecret = appsecret;
        this.code = code;
    }

    @Override
    protected WXToken local() throws IOException {
        return null;
    }

    @Override
    protected void store(WXToken wxToken) {

    }

    @Override
    public WXToken convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (WXToken) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // Only an object root is accepted. An array or a primitive reply falls through to the
        // JsonParseException.
        if (jsonElement.isJsonObject()) {
            return convertDataElement(jsonElement);
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(String.format(PATH, appid, appSecret, code));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

}
