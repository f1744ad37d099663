/*
 * Serves the swimlane bridge call in two forms, one that answers through the callback and one that
 * returns the response directly. Both forms use the same private helper. It passes the app context
 * from Msi and the request's url to SwimlaneHelper, then wraps the returned url in a new
 * GetSwimlaneResponse.
 */
package com.meituan.msi.api.impl.swimlane;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.swimlane.GetSwimlaneRequest;
import com.meituan.msi.api.swimlane.GetSwimlaneResponse;
import com.meituan.msi.api.swimlane.IGetSwimlaneApi;
import com.meituan.msi.callback.MsiApiCallback;
import com.sankuai.meituan.swimlane.SwimlaneHelper;

public class GetSwimlaneApi implements IGetSwimlaneApi {

    @MsiApiDefaultImpl
    @Override
    public void getSwimlane(GetSwimlaneRequest getSwimlaneRequest, MsiApiCallback callback) {
        // The callback only ever gets onSuccess here; no error path exists, so whatever url the
        // helper returns, including null, is passed back as a success.
        callback.onSuccess(fetchSwimlane(getSwimlaneRequest));
    }

    @MsiApiDefaultImpl
    @Override
    public GetSwimlaneResponse getSwimlaneSync(GetSwimlaneRequest getSwimlaneRequest, MsiApiCallback callback) {
        // The callback argument is ignored; the result goes straight back to the caller.
        return fetchSwimlane(getSwimlaneRequest);
    }

    private GetSwimlaneResponse fetchSwimlane(GetSwimlaneRequest getSwimlaneRequest) {
        String url = SwimlaneHelper.getSwimlaneUrl(Msi.getAppContext(), getSwimlaneRequest.url);
        GetSwimlaneResponse getSwimlaneResponse = new GetSwimlaneResponse();
        getSwimlaneResponse.url = url;
        return getSwimlaneResponse;
    }
}
