/*
 * Builds a GET that logs in with a token by calling the loginbytoken path on the base that
 * apiProvider returns for the key "open". Nothing is cached: getDataUri and local return null,
 * isLocalValid is false and store ignores its argument, so every result has to come from the
 * request. The constructor's token is read only when getHttpUriRequest builds the URL.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.account.bean.SyncLoginResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class SyncLoginRequest extends DrareVelRequestBase<SyncLoginResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Put into the query string by plain concatenation, without URL encoding; a null token shows
     * up as the text null.
     */
    private String token;

    public SyncLoginRequest(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "30271d789637b4c33d2929f34a0ca018", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            // If patched, token is never assigned and stays null.
            PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "30271d789637b4c33d2929f34a0ca018", new Class[]{String.class}, Void.TYPE);
        } else {
            this.token = token;
        }
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public void store(SyncLoginResult syncLoginResult) {
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Uri getDataUri() {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public boolean isLocalValid() {
        return false;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "109b4c6d4906b9080db462fd0c2f2b2b", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "109b4c6d4906b9080db462fd0c2f2b2b", new Class[0], HttpUriRequest.class);
        }
        // A new HttpGet is made on each call, so the request can be built more than once without
        // sharing state.
        return new HttpGet(this.apiProvider.get("open") + "/user/loginbytoken?token=" + this.token);
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public SyncLoginResult local() throws IOException {
        return null;
    }
}
