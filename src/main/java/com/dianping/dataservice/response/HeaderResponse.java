/*
 * Response value holding a status code, the response headers, and the data and error objects,
 * which DataHolder stores as first and second, so getFirst returns the data. The fields are public
 * and can also be changed directly.
 */
package com.dianping.dataservice.response;

import com.dianping.dataservice.base.DataHolder;
import com.dianping.dataservice.http.NullOnErrorFunc;
import com.dianping.net.http.Header;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HeaderResponse extends DataHolder implements NullOnErrorFunc {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int statusCode;
    public List<Header> headers;

    public HeaderResponse(int statusCode, Object data, List<Header> headers, Object error) {
        // The superclass stores data and error before the PatchProxy check, so they are set even
        // when the patch path returns early and leaves statusCode 0 and headers null.
        super(data, error);
        Object[] objArr = {statusCode, data, headers, error};
        ChangeQuickRedirect changeQuickRedirect = HeaderResponse.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8505429)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8505429);
            return;
        }
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final List<Header> getHeaders() {
        return this.headers;
    }
}
