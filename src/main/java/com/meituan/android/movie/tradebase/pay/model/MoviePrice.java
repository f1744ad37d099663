/*
 * Models one price row of a pay page: a name giving the row type, display text and a typed ext
 * payload. newInstance maps a name to the matching subclass. The nested Gson Deserializer uses it
 * to build the object, fill name and display, and then parse ext into the type argument that the
 * subclass gives MoviePrice. Names with no mapping make newInstance return null, and the
 * deserializer then returns null for that row instead of failing.
 */
package com.meituan.android.movie.tradebase.pay.model;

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

/**
 * @Description : 支付单页型数据
 */
public class MoviePrice<T> implements Serializable {

    /**
     * These TYPE_ constants are the name values of the rows. Only some of them are mapped to a
     * subclass in newInstance.
     */
    public static final String TYPE_DISCOUNT_CARD = "discountCard";
    public static final String TYPE_GUIDE_DISCOUNT_CARD = "guideDiscountCard";
    public static final String TYPE_GUIDE_POINT_CARD = "guidePointCard";
    public static final String TYPE_UNION_DISCOUNT_CARD = "cardSelected";
    public static final String TYPE_ACTIVITY_SWITCH = "drarevelActivity";
    public static final String TYPE_ACTIVITY_AND_COUPON = "drarevelActivityAndCoupon";
    public static final String TYPE_DEAL_COUPON = "dealCoupon";
    public static final String TYPE_MERCHANT_COUPON = "merchantCoupon";
    public static final String TYPE_DRAREVEL_COUPON = "drarevelCoupon";
    public static final String TYPE_DIVINE_COUPON_ACTIVITY = "divineCouponActivity";

    public static final String TYPE_BIND_COUPON = "bindCoupon";
    public static final String TYPE_BALANCED_CARD = "balanceCard";
    public static final String TYPE_POINT_CARD = "pointCard";
    public static final String TYPE_COUPON_PACKAGE = "couponPackage";
    public static final String TYPE_MEMBER_CARD_COUPON = "memberCardCoupon";
    public static final String TYPE_DRAW_DEAL_COUPON = "drawDealCoupon";
    /**
     * 节点营销联动商品 特权
     */
    public static final String TYPE_DEAL_UNION_PROMOTION = "dealUnionPromotion";

    /**
     * 只有支付金额
     */
    public static final String TYPE_DEAL_PAYMONEY = "payMoney";

    /**
     * 其他类型
     */
    public static final String TYPE_OTHER = "other";

    /**
     * 商品是否已经选中
     */
    public static final String TYPE_DEAL_SELECTED = "dealSelected";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String display;
    public T ext;

    /**
     * Starts name as an empty string. The deserializer later overwrites it with the parsed value,
     * which may be null.
     */
    public MoviePrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9754719)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9754719);
            return;
        }
        name = "";
    }

    /**
     * Picks the class by name. Null or empty gives a plain MoviePrice whose ext stays untyped, and
     * both merchantCoupon and drarevelCoupon give MoviePriceCoupon. Any unlisted name, such as
     * pointCard or other, gives null.
     */
    public static MoviePrice newInstance(String name) {

        if (PatchProxy.isSupport(new Object[]{name}, null, changeQuickRedirect, 12745955)) {
            return (MoviePrice) PatchProxy.accessDispatch(new Object[]{name}, null, changeQuickRedirect, 12745955);
        }
        if (TextUtils.isEmpty(name)) {
            return new MoviePrice();
        }
        if (TYPE_DISCOUNT_CARD.equals(name)) {
            return new MoviePriceDiscountCard();
        } else if (TYPE_GUIDE_DISCOUNT_CARD.equals(name)) {
            return new MoviePriceGuideDiscountCard();
        } else if (TYPE_ACTIVITY_AND_COUPON.equals(name)) {
            return new MoviePriceActivityAndCoupon();
        } else if (TYPE_COUPON_PACKAGE.equals(name)) {
            return new MoviePriceCouponPackage();
        } else if (TYPE_GUIDE_POINT_CARD.equals(name)) {
            return new MoviePriceGuidePointCard();
        } else if (TYPE_DEAL_UNION_PROMOTION.equals(name)) {
            return new MoviePriceDealUnionPromotion();
        } else if (TYPE_MERCHANT_COUPON.equals(name) || TYPE_DRAREVEL_COUPON.equals(name)) {
            return new MoviePriceCoupon();
        } else if (TYPE_DEAL_PAYMONEY.equals(name)) {
            return new MoviePricePayMoney();
        } else if (TYPE_BALANCED_CARD.equals(name)) {
            return new MoviePriceEnjoyCardDiscount();
        }

        return null;
    }

    /**
     * Gson adapter for MoviePrice; deserialize hands every call to parsePrice.
     */
    public static final class Deserializer extends DataJsonAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            return parsePrice(json, type, context);
        }

        @SuppressWarnings("unchecked")
        private MoviePrice parsePrice(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {

            if (PatchProxy.isSupport(new Object[]{json, type, context}, this, changeQuickRedirect, 15665286)) {
                return (MoviePrice) PatchProxy.accessDispatch(new Object[]{json, type, context}, this, changeQuickRedirect, 15665286);
            }
            // Gson's getAsJsonObject requires a JSON object, so any other element shape throws
            // here.
            JsonObject jsonObject = json.getAsJsonObject();

            String name = null;
            if (jsonObject.has("name")) {
                name = jsonObject.get("name").getAsString();
            }
            // A missing name stays null at this point, and newInstance treats it like an empty
            // one.
            MoviePrice price = newInstance(name);
            // An unknown name ends parsing early, so the caller receives null instead of a
            // MoviePrice.
            if (price == null) {
                return null;
            }
            price.name = name;
            if (jsonObject.has("display")) {
                price.display = jsonObject.get("display").getAsString();
            }
            // A plain MoviePrice has Object as its generic superclass, which is not a
            // ParameterizedType, so its ext is left null. A non-object ext is skipped the same
            // way. For MoviePriceActivityAndCoupon the type argument is MovieActivityAndCouponExt,
            // and context.deserialize builds exactly that class.
            if (jsonObject.has("ext") && jsonObject.get("ext") != null && jsonObject.get("ext").isJsonObject()
                    && price.getClass().getGenericSuperclass() instanceof ParameterizedType) {
                // ext 的具体类型取自子类声明的泛型参数
                price.ext = context.deserialize(jsonObject.getAsJsonObject("ext"),
                        ((ParameterizedType) price.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            }
            return price;
        }
    }
}
