/*
 * Requests detail records for several group orders in one call. The constructor joins the given
 * ids into one comma-separated string. getUrl puts the current user id into the path under the
 * group host and adds deal type, token, ids and a fixed field list as query parameters; getFullUrl
 * returns that same URL. convertDataElement turns a non-empty JSON array into GroupOrder objects
 * through gson and the base class's getType.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GetMoreGroupOrderDetailRequest extends CommonBytesInfoRequest<List<GroupOrder>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/v1/user/%s/ordercenternew/id";
    private String orderIds;

    public long getValidity() {
        return 604800000;
    }

    public GetMoreGroupOrderDetailRequest(long[] orderIds) {
        if (PatchProxy.isSupport(new Object[]{orderIds}, this, changeQuickRedirect, false, "4b2912d66ebf0b0cf6155a222af22388", 4611686018427387904L, new Class[]{long[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderIds}, this, changeQuickRedirect, false, "4b2912d66ebf0b0cf6155a222af22388", new Class[]{long[].class}, Void.TYPE);
            return;
        }
        // Commas go only between ids: {3, 7, 9} yields "3,7,9", a single id gets no comma, and an
        // empty array yields an empty string.
        StringBuffer idBuffer = new StringBuffer();
        int length = orderIds.length;
        for (int i = 0; i < length; i++) {
            idBuffer.append(orderIds[i]);
            if (i != length - 1) {
                idBuffer.append(",");
            }
        }
        this.orderIds = idBuffer.toString();
    }

    public String getFullUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a8a50cb3c661bbf808538fb9be1a0c5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a8a50cb3c661bbf808538fb9be1a0c5", new Class[0], String.class) : getUrl();
    }

    public List<GroupOrder> convertDataElement(JsonElement data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "2b96fc3589336b982c26ddf7a742e1e5", 4611686018427387904L, new Class[]{JsonElement.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "2b96fc3589336b982c26ddf7a742e1e5", new Class[]{JsonElement.class}, List.class);
        } else if (!data.isJsonArray() || data.getAsJsonArray().size() <= 0) {
            return null;
        } else {
            return (List) this.gson.fromJson(data.getAsJsonArray(), getType());
        }
    }

    /**
     * Supplies the dealFields value, the fixed list of deal attributes asked for; the builder adds
     * nothing beyond the literal.
     */
    private String getDealFields() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b190ca9a35bec32cae1f53239b511a3", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b190ca9a35bec32cae1f53239b511a3", new Class[0], String.class);
        }
        StringBuilder builder = new StringBuilder("");
        builder.append("smstitle,price,refund,menu,terms,rdplocs");
        return builder.toString();
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9026d798fd3535109c427fb3237ca6c9", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9026d798fd3535109c427fb3237ca6c9", new Class[0], String.class);
        }
        // The user id fills the %s in the path, so user 5 gives
        // <group>/v1/user/5/ordercenternew/id.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("group") + String.format(PATH, new Object[]{Long.valueOf(this.accountProvider.getUserId())})).buildUpon();
        // The token travels as a query parameter here, not as a header. appendQueryParameter
        // percent-encodes each value, so the commas in orderIds and dealFields are sent as %2C.
        builder.appendQueryParameter("dealtype", "movie").appendQueryParameter("token", this.accountProvider.getToken()).appendQueryParameter("orderIds", this.orderIds).appendQueryParameter("dealFields", getDealFields());
        return builder.toString();
    }
}
