/*
 * Deletes one group order by posting to "/order/delete" through EditGroupOrderRequestBase, which
 * supplies the token and the order-id form. Success is read from the reply entry keyed by that
 * order id.
 */
package com.meituan.movie.model.datarequest.order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeleteGroupOrderRequest extends EditGroupOrderRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/order/delete";

    public DeleteGroupOrderRequest(long orderId) {
        // The superclass constructor fills the orders list before this PatchProxy check runs.
        super(orderId);
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "60192f7cd7003b9f07d9af6ee90a46b5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "60192f7cd7003b9f07d9af6ee90a46b5", new Class[]{Long.TYPE}, Void.TYPE);
        }
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9d9a4931425c59c61bed541089a52ebc", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9d9a4931425c59c61bed541089a52ebc", new Class[]{JsonElement.class}, Boolean.class);
        }
        // Only orders.get(0) is checked: {"42":{"status":"ok"}} for order 42 yields true; a
        // missing entry, a missing "status" or any other value yields false.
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
