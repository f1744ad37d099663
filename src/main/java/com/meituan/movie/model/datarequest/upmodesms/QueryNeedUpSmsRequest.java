/*
 * Builds a network-only request whose result is an Sms: a GET to the "/user/smsmo" path under the
 * API provider's "open" base, with the JSON reply handed to the base class's data-element
 * conversion. There is no local cache. The data Uri is null, local validity is always false,
 * local() returns null and store() discards its argument, so every load has to come from the
 * network.
 */
package com.meituan.movie.model.datarequest.upmodesms;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.upmodesms.bean.Sms;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class QueryNeedUpSmsRequest extends DrareVelRequestBase<Sms> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Uri getDataUri() {
        // No local content location backs this request.
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public boolean isLocalValid() {
        // Always false, so a local copy is never accepted in place of a network fetch.
        return false;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b586e3947dba91cafc99ced384422e8", 4611686018427387904L)) {
            // When a runtime patch is registered for this method, the patched implementation
            // builds the request instead.
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b586e3947dba91cafc99ced384422e8");
        }
        // The base address comes from the provider's "open" entry and the path is appended as
        // plain text. No query parameters are added, so the builder only normalises the parsed
        // URI.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("open") + "/user/smsmo").buildUpon();
        return new HttpGet(buildUpon.toString());
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Sms convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "769543cb9f269a9e7603f72938799391", 4611686018427387904L)) {
            return (Sms) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "769543cb9f269a9e7603f72938799391");
        }
        // Parsing is left entirely to the base class's convertDataElement, with no extra checks
        // here.
        return super.convertDataElement(jsonElement);
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Sms local() throws IOException {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public void store(Sms sms) {
    }
}
