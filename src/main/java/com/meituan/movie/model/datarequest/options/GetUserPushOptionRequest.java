/*
 * Reads the signed-in user's push notification settings with a GET to the message-center base URL
 * plus "/config.json", sending headers built from the account token. The response is mapped to a
 * UserPushConfig from its "config" member when "success" is true. The request never uses a local
 * copy: local returns null, isLocalValid is false and store discards its argument, so every load
 * goes to the network.
 */
package com.meituan.movie.model.datarequest.options;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.options.bean.UserPushConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserPushOptionRequest extends CommunityPageRequestBase<UserPushConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long until;

    public GetUserPushOptionRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ec055dd098eb25b97111fda4cd0189e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ec055dd098eb25b97111fda4cd0189e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    /**
     * A false "success" yields an empty config whose id is set to -1. Any exception, such as a
     * non-object body or a missing "success" field, yields an empty config with its id left unset.
     */
    @Override // com.meituan.movie.model.DrareVelRequestBase
    public UserPushConfig convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4f949bdcbd2abb899b6e84f022ca644f", 4611686018427387904L, new Class[]{JsonElement.class}, UserPushConfig.class)) {
            return (UserPushConfig) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4f949bdcbd2abb899b6e84f022ca644f", new Class[]{JsonElement.class}, UserPushConfig.class);
        }
        UserPushConfig userPushConfig = new UserPushConfig();
        try {
            if (jsonElement.getAsJsonObject().get("success").getAsBoolean()) {
                // Gson deserializes only the nested "config" element, not the whole response.
                return this.gson.fromJson(jsonElement.getAsJsonObject().get("config"), UserPushConfig.class);
            }
            userPushConfig.setId(-1L);
            return userPushConfig;
        } catch (Exception unused) {
            return userPushConfig;
        }
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58cbb782fe613454adedba2327e7b34d", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58cbb782fe613454adedba2327e7b34d", new Class[0], HttpUriRequest.class);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_message_center") + "/config.json").buildUpon();
        HttpGet httpGet = new HttpGet(buildUpon.toString());
        return ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "GET"));
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public UserPushConfig local() throws IOException {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public boolean isLocalValid() {
        return false;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public void store(UserPushConfig userPushConfig) {
    }
}
