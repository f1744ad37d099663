/*
 * Cancels one group order by posting to "/order/cancel" through EditGroupOrderRequestBase, which
 * builds the token and order-id form. The reply is read as a JSON object keyed by order id, and
 * the result is true only when that entry's "status" is "ok".
 */
package com.meituan.movie.model.datarequest.order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelGroupOrderRequest extends EditGroupOrderRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/order/cancel";

    public CancelGroupOrderRequest(long orderId) {
        // super runs before the PatchProxy check, so the orders list already holds the id even
        // when a dispatch takes over.
        super(orderId);
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "efbc4dea578f2e3b27b8c5754eee9aa5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "efbc4dea578f2e3b27b8c5754eee9aa5", new Class[]{Long.TYPE}, Void.TYPE);
        }
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "8072cc17146deaa9b6d59de972371b5a", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "8072cc17146deaa9b6d59de972371b5a", new Class[]{JsonElement.class}, Boolean.class);
        }
        // Only the first order id is looked up: for order 42 the reply {"42":{"status":"ok"}}
        // gives true, while a missing key, a missing "status" or any other status gives false.
        if (jsonElement.getAsJsonObject().has(this.orders.get(0).toString())) {
            JsonObject JobObject = jsonElement.getAsJsonObject().get(this.orders.get(0).toString()).getAsJsonObject();
            if (JobObject.has("status")) {
                z = "ok".equals(JobObject.get("status").getAsString());
            }
        }
        return z;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
