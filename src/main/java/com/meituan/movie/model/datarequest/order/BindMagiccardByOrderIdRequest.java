/*
 * Builds and parses a POST that binds a card code to an existing order. The constructor stores the
 * code and order id. getHttpUriRequest puts both into a form, adds the common Drarevel parameters,
 * and sends it to the "drarevel_order" base plus the path holding the order id, with headers
 * computed from the account token and that same form. convert splits the JSON reply into a bind
 * state and an optional price package. No local copy is kept: isLocalValid is false, local returns
 * null and store does nothing.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.order.bean.BindMagiccardRequestBean;
import com.meituan.movie.model.datarequest.order.bean.BindMagiccardStateBean;
import com.meituan.movie.model.datarequest.order.bean.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class BindMagiccardByOrderIdRequest extends DrareVelRequestBase<BindMagiccardRequestBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order id fills the %s, so order 42 gives "/v7/order/42/bind/magiccard.json".
     */
    private static final String PATH = "/v7/order/%s/bind/magiccard.json";

    private long orderId;
    private String code;

    public BindMagiccardByOrderIdRequest(String code, long orderId) {
        // When PatchProxy.isSupport reports a dispatch for this constructor, accessDispatch runs
        // in its place and both fields keep their defaults.
        if (PatchProxy.isSupport(new Object[]{code, new Long(orderId)}, this, changeQuickRedirect, false, "4b9a0733c1b3183f522ea058d823cf55", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, new Long(orderId)}, this, changeQuickRedirect, false, "4b9a0733c1b3183f522ea058d823cf55", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.code = code;
        this.orderId = orderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "214c83e3354da96926961c73ac0a245f", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "214c83e3354da96926961c73ac0a245f", new Class[0], HttpUriRequest.class);
        }
        // The order id travels twice: in the URL path and as the "orderId" form field.
        List<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("code", code));
        form.add(new BasicNameValuePair("orderId", String.valueOf(orderId)));
        // The common parameters must be in the list before getHeaderPairs reads it, since the
        // headers are computed from this same form.
        ApiUtils.addDrarevelParams(form);
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(apiProvider.get("drarevel_order") + String.format(PATH, orderId), form), ApiUtils.getHeaderPairs(accountProvider.getToken(), form, "POST"));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public BindMagiccardRequestBean local() throws IOException {
        return null;
    }

    @Override
    public void store(BindMagiccardRequestBean bindMagiccardRequestBean) {

    }

    @Override
    public BindMagiccardRequestBean convert(JsonElement element) throws IOException {
        // Every PatchProxy check in these requests follows one pattern: if a dispatch is
        // supported, its result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false, "f5b91e5aa7229298ea205c87ffc54bc1", 4611686018427387904L, new Class[]{JsonElement.class}, BindMagiccardRequestBean.class)) {
            return (BindMagiccardRequestBean) PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false, "f5b91e5aa7229298ea205c87ffc54bc1", new Class[]{JsonElement.class}, BindMagiccardRequestBean.class);
        }
        BindMagiccardRequestBean bindMagiccardRequestBean = new BindMagiccardRequestBean();
        JsonObject jsonObject = element.getAsJsonObject();
        // A "bind" object is required in the reply and is read before the optional "price" check.
        JsonObject bindObj = jsonObject.get("bind").getAsJsonObject();
        // Without "price", the bean's price and seat-order string keep their defaults and only the
        // bind state is set.
        if (jsonObject.has("price")) {
            JsonObject priceObj = jsonObject.get("price").getAsJsonObject();
            bindMagiccardRequestBean.setPrice(gson.fromJson(priceObj, SeatOrder.class));
            // Keeps the raw price JSON text alongside the parsed SeatOrder.
            bindMagiccardRequestBean.setSeatOrderString(priceObj.toString());
        }
        bindMagiccardRequestBean.setBean(gson.fromJson(bindObj, BindMagiccardStateBean.class));
        return bindMagiccardRequestBean;
    }
}
