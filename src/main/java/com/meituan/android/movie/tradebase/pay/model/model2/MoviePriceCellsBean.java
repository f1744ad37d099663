/*
 * Base type for the price cells of the pay page. It is generic over the shape of its ext payload
 * and has a factory that maps a cell name to a subclass. CellsBeanDeserializer reads "name",
 * builds the matching subclass through newInstance, copies display, type and desc, and then
 * deserializes ext into the type argument that the subclass declares. An unrecognised name makes
 * the whole cell deserialize to null, while an empty or missing name gives a base cell whose ext
 * stays null.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MoviePriceCellsBean<T> implements Serializable {
    /**
     * These constants are the values of the JSON "name" field that newInstance matches exactly
     * with case-sensitive equals; the value of TYPE_DISCOUNT_CARD differs from its constant name.
     */
    public static final String TYPE_ACTIVITY_AND_COUPON = "activityAndCoupon";
    public static final String TYPE_BALANCED_CARD = "balanceCard";
    public static final String TYPE_DEAL_COUPON = "dealCoupon";
    public static final String TYPE_DISCOUNT_CARD = "memberCardByUser";
    public static final String TYPE_GUIDE_POINT_CARD = "pointCard";
    public static final String TYPE_MEMBER_CARD_COUPON = "memberCardCoupon";
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public String display;
    /**
     * Each subclass fixes T; in a plain base cell, the deserializer leaves ext null.
     */
    public T ext;
    public String name;
    /**
     * An integer read separately from JSON; it plays no part in choosing the subclass, since the
     * name decides that.
     */
    public int type;

    /**
     * Chooses the subclass by an exact name match. For example, "balanceCard" gives
     * MoviePriceBalanceCardBean, both "dealCoupon" and "memberCardCoupon" give
     * MoviePriceDealCouponBean, null or "" gives a plain MoviePriceCellsBean, and any other string
     * gives null.
     */
    public static MoviePriceCellsBean newInstance(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4530240)) {
            return (MoviePriceCellsBean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4530240);
        } else if (TextUtils.isEmpty(str)) {
            return new MoviePriceCellsBean();
        } else {
            if (TYPE_DISCOUNT_CARD.equals(str)) {
                return new MoviePriceMemberCardBean();
            }
            if (TYPE_ACTIVITY_AND_COUPON.equals(str)) {
                return new MoviePriceActivityAndCouponBean();
            }
            if (TYPE_DEAL_COUPON.equals(str)) {
                return new MoviePriceDealCouponBean();
            }
            // Shares the deal-coupon class, so the ext of this cell is also read as
            // MovieDealCouponExt.
            if (TYPE_MEMBER_CARD_COUPON.equals(str)) {
                return new MoviePriceDealCouponBean();
            }
            if (TYPE_BALANCED_CARD.equals(str)) {
                return new MoviePriceBalanceCardBean();
            }
            if (TYPE_GUIDE_POINT_CARD.equals(str)) {
                return new MoviePricePointCardBean();
            }
            // null marks an unrecognised name; deserializeCell passes it on as a null cell.
            return null;
        }
    }

    public MoviePriceCellsBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3305898)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3305898);
            return;
        }
        // name starts as "" rather than null, but deserializeCell later overwrites it with the
        // parsed value, which may be null.
        this.name = "";
    }

    public static final class CellsBeanDeserializer extends DataJsonAdapter {
        /**
         * PatchRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Entry point called by Gson; it only delegates to deserializeCell.
         */
        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeCell(jsonElement, type, jsonDeserializationContext);
        }

        private MoviePriceCellsBean deserializeCell(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            String str;
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5178301)) {
                return (MoviePriceCellsBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5178301);
            }
            // Gson's getAsJsonObject throws if the element is not a JSON object, for example an
            // array.
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("name")) {
                str = asJsonObject.get("name").getAsString();
            } else {
                // A missing name leaves str null, which newInstance treats like an empty name and
                // answers with a plain base cell.
                str = null;
            }
            // The subclass is chosen before any other field is copied, so the ext step below can
            // read the concrete class's type argument.
            MoviePriceCellsBean newInstance = MoviePriceCellsBean.newInstance(str);
            if (newInstance == null) {
                return null;
            }
            // Replaces the constructor's "" even when str is null.
            newInstance.name = str;
            if (asJsonObject.has("display")) {
                newInstance.display = asJsonObject.get("display").getAsString();
            }
            if (asJsonObject.has("type")) {
                // type is set only when the key is present; otherwise it stays 0.
                newInstance.type = asJsonObject.get("type").getAsInt();
            }
            if (asJsonObject.has("desc")) {
                newInstance.desc = asJsonObject.get("desc").getAsString();
            }
            // ext is parsed only when it is a JSON object and the cell class has a typed generic
            // superclass, otherwise it stays null. The target
            // type is read from the subclass's generic superclass, so MoviePriceBalanceCardBean
            // gives MoviePriceBalanceCardExt.
            if (asJsonObject.has("ext") && asJsonObject.get("ext") != null && asJsonObject.get("ext").isJsonObject()
                    && newInstance.getClass().getGenericSuperclass() instanceof ParameterizedType) {
                // The context deserializes ext through Gson using the single type argument of
                // MoviePriceCellsBean, taken at index 0.
                newInstance.ext = jsonDeserializationContext.deserialize(asJsonObject.getAsJsonObject("ext"), ((ParameterizedType) newInstance.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            }
            return newInstance;
        }
    }
}
