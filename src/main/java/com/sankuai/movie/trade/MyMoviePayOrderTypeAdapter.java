/*
 * Gson calls deserialize to turn a pay order JSON into a MoviePayOrder; the patch hook may answer
 * first, otherwise the model's own deserializer builds the order and two fee description fields
 * are rewritten in place through MovieUtils.decryptStr with the application context.
 */
package com.sankuai.movie.trade;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;

import java.lang.reflect.Type;

/**
 * Parses a pay order with the pay order deserializer, then decrypts the fee descriptions on the order and on
 * payMoneyCell before returning it.
 */
public class MyMoviePayOrderTypeAdapter extends DataJsonAdapter<MoviePayOrder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MoviePayOrder deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 27684, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MoviePayOrder.class)) {
            return (MoviePayOrder) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 27684, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MoviePayOrder.class);
        }
        // A new MoviePayOrderDeserializer is made on each call and given the same element, type
        // and context, so this adapter alters only the fields rewritten below.
        MoviePayOrder order = (MoviePayOrder) new MoviePayOrder.MoviePayOrderDeserializer().deserialize(jsonElement, type, jsonDeserializationContext);
        // Each field is guarded on its own: a null order is returned as null, and a missing order
        // or payMoneyCell still leaves the other one decrypted.
        if (!(order == null || order.order == null)) {
            order.order.setFeeDesc(MovieUtils.decryptStr(order.order.getFeeDesc(), MovieApplication.getAppContext()));
        }
        if (!(order == null || order.payMoneyCell == null)) {
            order.payMoneyCell.setFeeDesc(MovieUtils.decryptStr(order.payMoneyCell.getFeeDesc(), MovieApplication.getAppContext()));
        }
        return order;
    }
}
