/*
 * Turns an order JSON object into a GroupOrder in which five nested members are held as strings.
 * Each member's string is read from the tree, then the member is removed. A plain Gson maps what
 * remains, and the strings are set on the bean afterwards. The removals change the caller's tree
 * in place.
 */
package com.sankuai.movie.provider.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class GroupOrderDeserializer extends JsonDeserializerBase {
    /**
     * Same PatchProxy hook as in the other classes: when isSupport is true, the dispatched result
     * is returned instead of running the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A default Gson, separate from the context passed in; it maps the stripped tree.
     */
    Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return deserializeOrder(element, type, context);
    }

    /**
     * Requires element to be a JSON object. The named nested members are captured as strings and
     * stored on the bean.
     */
    private GroupOrder deserializeOrder(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{element, type, context}, this, quickRedirect, false, 22526, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, GroupOrder.class)) {
            return (GroupOrder) PatchProxy.accessDispatch(new Object[]{element, type, context}, this, quickRedirect, false, 22526, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, GroupOrder.class);
        }
        // getAsJsonObject returns the same object as element, so the removals below also strip
        // element, which is what gets parsed. An element that is not an object throws
        // IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        String promocodes = convertJsonToString(jsonObject, "promocodes");
        String coupons = convertJsonToString(jsonObject, "coupons");
        String mms = convertJsonToString(jsonObject, "mms");
        String deal = convertJsonToString(jsonObject, "deal");
        String couponsRefundDetail = convertJsonToString(jsonObject, "couponsXiechengRefundDetail");
        // Taken out before the plain parse, which can't put an object or array into these String
        // fields; they then hold the text read above.
        for (String name : new String[]{"promocodes", "coupons", "mms", "deal", "couponsXiechengRefundDetail"}) {
            jsonObject.remove(name);
        }
        // The type passed in must map to GroupOrder or a subclass of it, or the cast fails.
        GroupOrder groupOrder = (GroupOrder) this.gson.fromJson(element, type);
        // Each string overwrites whatever Gson or the bean's constructor left in that field.
        groupOrder.setPromocodes(promocodes);
        groupOrder.setCoupons(coupons);
        groupOrder.setMms(mms);
        groupOrder.setDeal(deal);
        groupOrder.setCouponsXiechengRefundDetail(couponsRefundDetail);
        return groupOrder;
    }
}
