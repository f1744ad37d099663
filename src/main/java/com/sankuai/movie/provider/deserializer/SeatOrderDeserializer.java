/*
 * Turns an order JSON object into a SeatOrder in which nineteen nested members are held as
 * strings. It follows the same read, remove, map, set order as the group-order deserializer. The
 * key names in the reads, the removal list and the setters are paired by name, and a plain Gson
 * maps only what is left in the tree.
 */
package com.sankuai.movie.provider.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.movie.model.datarequest.order.bean.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class SeatOrderDeserializer extends JsonDeserializerBase {
    /**
     * Patch hook: when PatchProxy.isSupport is true, the dispatched SeatOrder is returned and the
     * body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A default Gson, separate from the context passed in, used only for the stripped tree.
     */
    private final Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return deserializeOrder(element, type, context);
    }

    /**
     * Requires element to be a JSON object. Each named nested member is first captured as a string
     * from the raw tree and then removed from it. After the general Gson mapping, those strings are stored on the bean,
     * replacing whatever Gson produced for the same fields. The setters are independent, so their
     * order does not matter, but every key read here should keep a matching setter.
     */
    private SeatOrder deserializeOrder(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{element, type, context}, this, quickRedirect, false, 22527, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, SeatOrder.class)) {
            return (SeatOrder) PatchProxy.accessDispatch(new Object[]{element, type, context}, this, quickRedirect, false, 22527, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, SeatOrder.class);
        }
        // The same object as element, so the caller's tree loses all nineteen members. A
        // non-object element throws IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        // Nineteen keys are read here. The same nineteen appear in the removal list below, and
        // each has exactly one setter.
        String user = convertJsonToString(jsonObject, "user");
        String cinema = convertJsonToString(jsonObject, "cinema");
        String movie = convertJsonToString(jsonObject, "movie");
        String show = convertJsonToString(jsonObject, "show");
        String seats = convertJsonToString(jsonObject, "seats");
        String exchange = convertJsonToString(jsonObject, "exchange");
        String order = convertJsonToString(jsonObject, "order");
        String pricePackage = convertJsonToString(jsonObject, "pricePackage");
        String refund = convertJsonToString(jsonObject, "refund");
        String promotion = convertJsonToString(jsonObject, "promotion");
        String award = convertJsonToString(jsonObject, "award");
        String migrate = convertJsonToString(jsonObject, "migrate");
        String ui = convertJsonToString(jsonObject, "ui");
        String machine = convertJsonToString(jsonObject, "machine");
        String gift = convertJsonToString(jsonObject, "gift");
        String emember = convertJsonToString(jsonObject, "emember");
        String invite = convertJsonToString(jsonObject, "invite");
        String comment = convertJsonToString(jsonObject, "comment");
        String priceCells = convertJsonToString(jsonObject, "priceCells");
        // This list must match the reads above. A key left out here stays in the tree and is also
        // given to the plain parse.
        for (String key : new String[]{"user", "cinema", "movie", "show", "seats", "exchange", "order", "pricePackage", "refund", "promotion", "award", "migrate", "ui", "machine", "gift", "emember", "invite", "comment", "priceCells"}) {
            jsonObject.remove(key);
        }
        // The type passed in must map to SeatOrder or a subclass of it, or the cast fails.
        SeatOrder seatOrder = (SeatOrder) this.gson.fromJson(jsonObject, type);
        seatOrder.setCinema(cinema);
        seatOrder.setMovie(movie);
        seatOrder.setShow(show);
        seatOrder.setSeats(seats);
        seatOrder.setExchange(exchange);
        seatOrder.setOrder(order);
        seatOrder.setPricePackage(pricePackage);
        seatOrder.setRefund(refund);
        seatOrder.setPromotion(promotion);
        seatOrder.setMachine(machine);
        seatOrder.setAward(award);
        seatOrder.setMigrate(migrate);
        seatOrder.setUser(user);
        seatOrder.setGift(gift);
        seatOrder.setEmember(emember);
        seatOrder.setUi(ui);
        seatOrder.setInvite(invite);
        seatOrder.setPriceCells(priceCells);
        seatOrder.setComment(comment);
        return seatOrder;
    }
}
