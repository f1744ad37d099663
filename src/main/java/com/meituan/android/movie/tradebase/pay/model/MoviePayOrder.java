/*
 * Holds an order's payment-confirmation data and exposes accessors that tolerate missing parts.
 * That data covers the order itself, refund and rebook rules, real-name viewers, notices and a
 * list of priced cells. MoviePayOrderDeserializer unwraps a data/error envelope and lets Gson fill
 * the plain fields. It then rebuilds priceCells through the deserialization context with null
 * entries dropped, and calls setPriceCellData to copy each cell with a known name into a typed
 * field such as activityAndCouponCell or couponPackageCell. Most getters read those typed fields
 * and fall back to empty strings, empty lists, zero, -1 or null when a part is absent.
 * setEnjoyCardDiscount and setRefundMigrateInfo mutate shared cell and refund/migrate state, so
 * later reads of canRefund, canMigrate and the tip flags reflect those calls.
 */
package com.meituan.android.movie.tradebase.pay.model;
import com.drarevel.utils.CollectionUtils2;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.deal.model.MovieDealPriceItems.MovieDealPriceItem;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieBalanceCard;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon.DivineCouponActivityV0;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon.MovieActivity;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon.MovieActivityAndCouponExt;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage.MovieCouponPackageModel;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount.MoviePriceSuperVipExt;
import com.meituan.android.movie.tradebase.pay.model.NodePayMigrate.MigrateShowPopupBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MoviePayOrder implements Serializable {
    /**
     * Redirect handle read by PatchProxy in the guarded methods. When PatchProxy.isSupport reports
     * support for a method's id, that method returns whatever PatchProxy.accessDispatch produces
     * and skips its own body. This applies to the nested classes too, each with its own static
     * handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by setPriceCellData from the priceCells entry named "drarevelActivityAndCoupon".
     * Activity, pre-coupon, chosen-coupon and divine-activity accessors below all read it and
     * return empty or null defaults when it is null.
     */
    public MoviePriceActivityAndCoupon activityAndCouponCell;
    public CommonNotify commonNotify;
    /**
     * Assigned by setPriceCellData from the "couponPackage" entry. Every coupon-package accessor
     * below treats a null cell, a null list and an empty list the same way.
     */
    public MoviePriceCouponPackage couponPackageCell;
    /**
     * Assigned by setPriceCellData from the "drarevelCoupon" entry. It shares the MoviePriceCoupon
     * type with merchantCouponCell and is told apart only by that name.
     */
    public MoviePriceCoupon drarevelCouponCell;
    public MovieNodePayDealUnionPromotion dealUnionPromotion;
    /**
     * Assigned by setPriceCellData from the "discountCard" entry. isWithDiscountCard and
     * hasDiscountCard read it, while isWithDiscountCardSelect scans priceCells by type instead.
     */
    public MoviePriceDiscountCard discountCardCell;
    /**
     * Source of the union-pay options. allUnionPayVOs is searched for a selected entry first, and
     * unpaidOrderVO is used only when its defaultShow flag is set.
     */
    public DiscountCardUnionPayList discountCardUnionPayList;
    public long id;
    /**
     * Assigned by setPriceCellData from the "merchantCoupon" entry and read by the merchant coupon
     * list getters.
     */
    public MoviePriceCoupon merchantCouponCell;
    public NodePayMigrate migrate;
    /**
     * Assigned by setPriceCellData from the priceCells entry named "balanceCard", not from a field
     * of its own name. Its ext is read by isNotSupportMigrate and isNotSupportRefund.
     */
    public MoviePriceEnjoyCardDiscount moviePriceEnjoyCardDiscount;
    public MovieNotifyInfo notify;
    public NodePayOrder order;
    public OrderInsurance orderInsuranceVO;
    public OthersNotice others;
    public MoviePricePayMoney payMoneyCell;
    /**
     * Replaced in parseOrderObject by a list with null entries removed, so setPriceCellData and
     * the loops that read price.name do not meet null elements when the order came through the
     * deserializer.
     */
    public List<MoviePrice> priceCells;
    public NodePayPricePackage pricePackage;
    public ProtocolInfo protocol;
    public RealNameAuthInfo realNameAuth;
    public NodePayRefund refund;
    public String refundMigrateTip;

    public class CommonNotify implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Text returned by getCommonNotifyText, or an empty string when there is no notify block.
         */
        public String content;
        /**
         * Presentation switch read by isCommonNotifyToast (1) and isCommonNotifyDialog (0). Any
         * other value makes both of them false.
         */
        public int type;
    }

    public class OrderInsurance implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean insurable;
        public String note;
    }

    public class OrderViewer implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String name;
    }

    public class OthersNotice implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String dealRefundMigrateNote;
        public int dealTimeOut;
        public String memberRefundMigrateNote;
        public String movieRefundMigrateNote;
        /**
         * Returned by needRecommend, which gives false when the others block is missing.
         */
        public boolean recommendBalanceCard;
        public long refundMigrateBubbleFrequency;
        public int refundMigrateBubbleId;
        public String refundMigrateBubbleText;
        public long refundMigrateBubbleTime;
        public String refundMigrateProtocolContent;
        public String refundMigrateProtocolNote;
        public String refundMigrateProtocolUrl;
        public String refundMigrateTitle;
        public String refundMigrateUnionNote;
        public String ticketNotice;
        public String userLevelDesc;
    }

    public class ProtocolInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean popup;
        public String protocolContent;
        public String protocolTitle;
        public ArrayList<Integer> protocolTypes;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing MoviePayOrder, which its
     * constructor passes to PatchProxy. orderViewers drives hasOrderViewer and the reviewer
     * getters, while userViewers alone drives isAuthentication.
     */
    public class RealNameAuthInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String authLink;
        public int bindMethod;
        public List<OrderViewer> orderViewers;
        public MovieNotifyInfo pop;
        /**
         * Upper bound of the loop in getShowReviewer, which indexes orderViewers by seat position
         * rather than by list size.
         */
        public int seatNum;
        public List<OrderViewer> userViewers;

        public RealNameAuthInfo() {
            if (PatchProxy.isSupport(new Object[]{MoviePayOrder.this}, this, changeQuickRedirect, 14301834)) {
                PatchProxy.accessDispatch(new Object[]{MoviePayOrder.this}, this, changeQuickRedirect, 14301834);
            }
        }

        /**
         * True only when orderViewers holds at least one element, which may itself be null. A null
         * list and an empty list both give false.
         */
        public boolean hasOrderViewer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5352527)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5352527)).booleanValue();
            }
            return this.orderViewers != null && this.orderViewers.size() > 0;
        }

        /**
         * Judged only by userViewers being non-empty. orderViewers plays no part, so an order can
         * have order viewers while this still returns false.
         */
        public boolean isAuthentication() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10617553)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10617553)).booleanValue();
            }
            return this.userViewers != null && this.userViewers.size() > 0;
        }

        public String getFirstOrderReviewer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12956707)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12956707);
            }
            // Falls back to an empty string when the list is null or its first element is null.
            // Otherwise it returns that viewer's name, which may itself be null.
            return (this.orderViewers == null || this.orderViewers.get(0) == null) ? "" : this.orderViewers.get(0).name;
        }

        public int getOrderReviewerSize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3233566)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3233566)).intValue();
            }
            // Counts list slots including null ones, so a list of [viewer, null] gives 2.
            return this.orderViewers != null ? this.orderViewers.size() : 0;
        }

        /**
         * Returns null, not an empty list, when there are no order viewers, so callers must check
         * for null. Otherwise it collects names for positions 0 to seatNum-1 and skips null
         * viewers. For example, seatNum 2 with viewers [A, null, C] yields just ["A"], and seatNum
         * 0 yields an empty list.
         */
        public List<String> getShowReviewer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4500796)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4500796);
            } else if (this.orderViewers == null || this.orderViewers.size() == 0) {
                return null;
            } else {
                List<String> names = new ArrayList<>();
                for (int i = 0; i < this.seatNum; i++) {
                    if (this.orderViewers.get(i) != null) {
                        names.add(this.orderViewers.get(i).name);
                    }
                }
                return names;
            }
        }
    }

    /**
     * Gson deserializer for MoviePayOrder. It relies on the gson instance inherited from
     * DataJsonAdapter for the plain fields and on the call's JsonDeserializationContext for
     * priceCells.
     */
    public static final class MoviePayOrderDeserializer extends DataJsonAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement json, Type typeOf, JsonDeserializationContext context) throws JsonParseException {
            // Single entry point. All work is in parseOrder so that it runs under its own
            // PatchProxy guard.
            return parseOrder(json, typeOf, context);
        }

        private MoviePayOrder parseOrder(JsonElement json, Type typeOf, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{json, typeOf, context}, this, changeQuickRedirect, 15827454)) {
                return (MoviePayOrder) PatchProxy.accessDispatch(new Object[]{json, typeOf, context}, this, changeQuickRedirect, 15827454);
            }

            // getAsJsonObject throws when the element is not a JSON object, so arrays and
            // primitives never reach the branches below.
            JsonObject root = json.getAsJsonObject();
            // A "data" key takes precedence: if both "data" and "error" are present, the data is
            // parsed and the error is ignored.
            if (root.has("data")) {
                return parseOrderObject(root.getAsJsonObject("data"), context);
            } else if (root.has("error")) {
                JsonObject error = root.getAsJsonObject("error");
                // The server error becomes a MovieServerException carrying the error's message
                // string and integer code. Both keys must be present, or the get() calls fail
                // before the throw.
                throw new MovieServerException(error.get("message").getAsString(), error.get("code").getAsInt());
            } else if (root.isJsonNull()) {
                return null;
            } else {
                // Without an envelope, the root object itself is treated as the order body.
                return parseOrderObject(root, context);
            }
        }

        private MoviePayOrder parseOrderObject(JsonObject root, JsonDeserializationContext context) {
            if (PatchProxy.isSupport(new Object[]{root, context}, this, changeQuickRedirect, 3047588)) {
                return (MoviePayOrder) PatchProxy.accessDispatch(new Object[]{root, context}, this, changeQuickRedirect, 3047588);
            }
            // Gson fills every matching field first. The priceCells block below then overwrites
            // priceCells and the typed cell fields that setPriceCellData assigns.
            MoviePayOrder order = gson.fromJson(root, MoviePayOrder.class);
            // When the payload has no "priceCells" key, setPriceCellData is not called and the
            // cell fields keep whatever fromJson set.
            if (root.has("priceCells")) {
                // Deserialized through the context instead of the plain gson instance, so the
                // adapters registered with the calling Gson apply to each MoviePrice element. The
                // casts in setPriceCellData depend on each named entry arriving as its matching
                // subclass.
                List<MoviePrice> priceCells = (List) context.deserialize(root.get("priceCells").getAsJsonArray(), new TypeToken<List<MoviePrice>>() {
                }.getType());
                // A fresh list is built so that null elements from the array, for example JSON
                // nulls, are dropped before any cell is dereferenced.
                List<MoviePrice> priceCellsNew = new ArrayList<>();
                if (priceCells != null) {
                    for (MoviePrice price : priceCells) {
                        if (price != null) {
                            priceCellsNew.add(price);
                        }
                    }
                }
                // Order matters: setPriceCellData walks this.priceCells, so the filtered list must
                // be stored before the call.
                order.setPriceCells(priceCellsNew);
                order.setPriceCellData();
            }
            return order;
        }
    }

    public String getAuthenticationUrl() {
        // Returns authLink, which may be null, when real-name data exists, and an empty string
        // when it does not.
        return this.realNameAuth != null ? this.realNameAuth.authLink : "";
    }

    public MovieNotifyInfo getAuthenticationPopInfo() {
        // Null when either the real-name block or its popup is absent.
        if (this.realNameAuth == null || this.realNameAuth.pop == null) {
            return null;
        }
        return this.realNameAuth.pop;
    }

    public boolean isRefundTips() {
        // Same condition as canRefund, but without the PatchProxy guard. It becomes false after
        // setRefundMigrateInfo clears refundableV2.
        return this.refund != null && this.refund.refundableV2;
    }

    public boolean isMigrateTips() {
        // Same condition as canMigrate, without the PatchProxy guard. It turns false once
        // setRefundMigrateInfo clears migratableV2.
        return this.migrate != null && this.migrate.migratableV2;
    }

    public long getCinemaId() {
        // Yields 0 when order details are missing, so 0 doubles as the "no cinema" value.
        return this.order != null ? this.order.cinemaId : 0;
    }

    public void setMigrate(NodePayMigrate migrate) {
        this.migrate = migrate;
    }

    public int getOrderPayLeftSecond() {
        // -1 signals missing order details, which keeps it apart from a countdown that has reached
        // 0.
        return this.order != null ? this.order.payLeftSecond : -1;
    }

    public String getOrderDimension() {
        return this.order != null ? this.order.dimension : "";
    }

    public String getOrderLanguage() {
        return this.order != null ? this.order.language : "";
    }

    public List<MovieSectionSeats> getOrderSectionSeats() {
        // Returns null, not an empty list, when order details are absent. getSeqUserType counts
        // the same list.
        return this.order != null ? this.order.sectionSeats : null;
    }

    public long getOrderShowTime() {
        return this.order != null ? this.order.showTime : 0;
    }

    public String getOrderMsg() {
        return this.order != null ? this.order.msg : "";
    }

    public boolean isLockPrice() {
        return this.order != null && this.order.lockPrice;
    }

    public boolean isDiscountCardUnionPayApply() {
        // An option counts as applied only if it exists, supports union pay and is selected. The
        // unpaidOrderVO fallback from getSelectedDiscountCardUnionPay therefore counts only when
        // its own select flag is true.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 655812)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 655812)).booleanValue();
        }
        MovieDiscountCardUnionPay payVO = getSelectedDiscountCardUnionPay();
        if (payVO == null || !payVO.supportUnionPay || !payVO.select) {
            return false;
        }
        return true;
    }

    public float getDiscountCardUnionPayMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11517001)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11517001)).floatValue();
        }
        // Unlike isDiscountCardUnionPayApply, this skips the supportUnionPay and select checks.
        // The payMoney of a default-shown unpaid order is returned even when that order is not
        // selected.
        MovieDiscountCardUnionPay unionPay = getSelectedDiscountCardUnionPay();
        if (unionPay != null) {
            return unionPay.payMoney;
        }
        return 0.0f;
    }

    public boolean isExistActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14318621)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14318621)).booleanValue();
        }
        // False when the activity-and-coupon cell is missing. Otherwise the cell's own
        // isExistActivity decides. The String-returning getExistActivity uses a different test.
        return this.activityAndCouponCell != null && this.activityAndCouponCell.isExistActivity();
    }

    public void setPriceCells(List<MoviePrice> priceCells) {
        // Plain replacement that does not refresh the typed cell fields. After a direct call,
        // setPriceCellData must run before fields such as payMoneyCell match the new list.
        this.priceCells = priceCells;
    }

    public NodePayPricePackage getPricePackage() {
        return this.pricePackage;
    }

    public boolean isNormalOrder() {
        // True when there is no migrate block or when it is not migrating, so an order without
        // migration data counts as normal.
        return this.migrate == null || !this.migrate.migrating;
    }

    /**
     * Maps each priceCells entry to a typed field by its name and ignores names it does not know.
     * When two entries share a name, the later one wins. Each cast throws ClassCastException if an
     * entry's runtime class does not match its name. The redirect branch here is the else of the
     * negated isSupport check.
     */
    private void setPriceCellData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14274508)) {
            if (this.priceCells != null) {
                for (MoviePrice price : this.priceCells) {
                    String name = price.name;
                    // The name strings are the only link between cells and fields. For example, an
                    // entry named "balanceCard" lands in moviePriceEnjoyCardDiscount, not in a
                    // field with "balance" in its name.
                    if ("drarevelActivityAndCoupon".equals(name)) {
                        this.activityAndCouponCell = (MoviePriceActivityAndCoupon) price;
                    } else if ("couponPackage".equals(name)) {
                        this.couponPackageCell = (MoviePriceCouponPackage) price;
                    } else if ("discountCard".equals(name)) {
                        this.discountCardCell = (MoviePriceDiscountCard) price;
                    } else if ("payMoney".equals(name)) {
                        this.payMoneyCell = (MoviePricePayMoney) price;
                    } else if ("balanceCard".equals(name)) {
                        this.moviePriceEnjoyCardDiscount = (MoviePriceEnjoyCardDiscount) price;
                    } else if ("merchantCoupon".equals(name)) {
                        this.merchantCouponCell = (MoviePriceCoupon) price;
                    } else if ("drarevelCoupon".equals(name)) {
                        this.drarevelCouponCell = (MoviePriceCoupon) price;
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14274508);
        }
    }

    public MoviePriceCoupon getMerchantCouponCell() {
        return this.merchantCouponCell;
    }

    /**
     * The vouchers of the "merchantCoupon" cell; an empty list when the order has none.
     */
    public List<SeatVoucher> getMerchantAvailableCouponList() {
        return (this.merchantCouponCell == null || this.merchantCouponCell.getAvailableList() == null) ? new ArrayList<>() : this.merchantCouponCell.getAvailableList();
    }

    /**
     * The vouchers of the "drarevelCoupon" cell; an empty list when the order has none.
     */
    public List<SeatVoucher> getDrarevelAvailableCouponList() {
        return (this.drarevelCouponCell == null || this.drarevelCouponCell.getAvailableList() == null) ? new ArrayList<>() : this.drarevelCouponCell.getAvailableList();
    }

    public List<MovieDrarevelCoupon> getMerchantChosenCouponList() {
        // Yields a new empty list when the merchant cell or its chosen list is null, so the result
        // is never null.
        return (this.merchantCouponCell == null || this.merchantCouponCell.getChosenCouponList() == null) ? new ArrayList<>() : this.merchantCouponCell.getChosenCouponList();
    }

    public MoviePriceActivityAndCoupon getActivityAndCouponCell() {
        return this.activityAndCouponCell;
    }

    public List<MovieCouponModel> getAvailableCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 366767)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 366767);
        } else if (this.activityAndCouponCell == null) {
            // Collections.emptyList() is immutable, so callers that need to add to the result must
            // copy it first. The same holds for the chosen-coupon and balance-card getters below.
            return Collections.emptyList();
        } else {
            return this.activityAndCouponCell.getAvailableList();
        }
    }

    public List<MovieCouponModel> getAvailablePreCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1689038)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1689038);
        } else if (this.activityAndCouponCell == null) {
            return Collections.emptyList();
        } else {
            return this.activityAndCouponCell.getAvailablePreCouponList();
        }
    }

    /**
     * Returns exactly what getChosenCouponList returns. Both read the activity-and-coupon cell's
     * chosen list.
     */
    public List<MovieDrarevelCoupon> getChosenCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2477642)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2477642);
        } else if (this.activityAndCouponCell == null) {
            return Collections.emptyList();
        } else {
            return this.activityAndCouponCell.getChosenCouponList();
        }
    }

    public List<MovieDrarevelCoupon> getChosenCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 647085)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 647085);
        } else if (this.activityAndCouponCell == null) {
            return Collections.emptyList();
        } else {
            return this.activityAndCouponCell.getChosenCouponList();
        }
    }

    /**
     * Reads the "balanceCard" cell's card list. getSelectedMoviePostBalanceCards filters this same
     * list.
     */
    public List<MovieBalanceCard> getMovieBalanceCardList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13163292)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13163292);
        } else if (this.moviePriceEnjoyCardDiscount == null) {
            return Collections.emptyList();
        } else {
            return this.moviePriceEnjoyCardDiscount.getMovieBalanceCardList();
        }
    }

    public boolean checkcanBuyWithGoods() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12494118)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12494118)).booleanValue();
        }
        // False when there is no deal union promotion.
        return this.dealUnionPromotion != null ? this.dealUnionPromotion.canBuyWithGoods : false;
    }

    /**
     * Collects only the cards marked selected, skipping null cards, and keeps each card's
     * accountType and preMoney. For example, cards [A selected, B unselected, C selected] give two
     * entries in that order. A missing cell or empty list returns an empty, mutable list.
     */
    public List<MoviePostBalanceCard> getSelectedMoviePostBalanceCards() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10856276)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10856276);
        }
        List<MoviePostBalanceCard> moviePostBalanceCards = new ArrayList<>();
        if (this.moviePriceEnjoyCardDiscount == null || CollectionUtils2.isEmpty(this.moviePriceEnjoyCardDiscount.getMovieBalanceCardList())) {
            return moviePostBalanceCards;
        }
        for (MovieBalanceCard card : this.moviePriceEnjoyCardDiscount.getMovieBalanceCardList()) {
            if (card != null && card.selected) {
                moviePostBalanceCards.add(new MoviePostBalanceCard(card.accountType, card.preMoney));
            }
        }
        return moviePostBalanceCards;
    }

    public MovieActivity getActivityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11895491)) {
            return (MovieActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11895491);
        }
        // Null without the activity-and-coupon cell. noShowHeaderView treats null and an empty
        // activity list alike.
        return this.activityAndCouponCell != null ? this.activityAndCouponCell.getActivityInfo() : null;
    }

    public List<MovieCouponPackageModel> getCouponPackageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5796416)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5796416);
        }
        // Returns null, not an empty list, when there is no coupon-package cell.
        // hasSelectedCouponPackage guards with isEmpty before iterating.
        return this.couponPackageCell != null ? this.couponPackageCell.getCouponPackageList() : null;
    }

    public boolean hasSelectedCouponPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11397863)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11397863)).booleanValue();
        }
        // getCouponPackageList is called again for the loop, so it must return the same contents
        // both times.
        if (CollectionUtils2.isEmpty(getCouponPackageList())) {
            return false;
        }
        for (MovieCouponPackageModel couponPackageModel : getCouponPackageList()) {
            if (couponPackageModel != null && couponPackageModel.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the orderId of the first selected package in list order. For example, packages [A
     * unselected, B selected with orderId 7, C selected] give 7. It returns 0 when nothing is
     * selected or there are no packages.
     */
    public long getPackageOrderId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3226377)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3226377)).longValue();
        }
        if (!(this.couponPackageCell == null || this.couponPackageCell.getCouponPackageList() == null || this.couponPackageCell.getCouponPackageList().size() <= 0)) {
            for (MovieCouponPackageModel couponPackageModel : this.couponPackageCell.getCouponPackageList()) {
                if (couponPackageModel != null && couponPackageModel.selected) {
                    return couponPackageModel.orderId;
                }
            }
        }
        return 0;
    }

    /**
     * First-selected-package rule, as in getPackageOrderId, applied to payMoney, with 0.0f as the
     * default.
     */
    public float getCouponPackagePrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5054574)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5054574)).floatValue();
        }
        if (!(this.couponPackageCell == null || this.couponPackageCell.getCouponPackageList() == null || this.couponPackageCell.getCouponPackageList().size() <= 0)) {
            for (MovieCouponPackageModel couponPackageModel : this.couponPackageCell.getCouponPackageList()) {
                if (couponPackageModel != null && couponPackageModel.selected) {
                    return couponPackageModel.payMoney;
                }
            }
        }
        return 0.0f;
    }

    /**
     * Same first-selected rule, returning dealId, or 0 when no package is selected.
     */
    public long getSelectedCouponPackageDealId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14058957)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14058957)).longValue();
        }
        if (!(this.couponPackageCell == null || this.couponPackageCell.getCouponPackageList() == null || this.couponPackageCell.getCouponPackageList().size() <= 0)) {
            for (MovieCouponPackageModel couponPackageModel : this.couponPackageCell.getCouponPackageList()) {
                if (couponPackageModel != null && couponPackageModel.selected) {
                    return couponPackageModel.dealId;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first selected package's productTypes, which may be null if that package has
     * none. Without a selection it returns a new empty list.
     */
    public List<Integer> getSelectedCouponPackageType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6875886)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6875886);
        }
        if (!(this.couponPackageCell == null || this.couponPackageCell.getCouponPackageList() == null || this.couponPackageCell.getCouponPackageList().size() <= 0)) {
            for (MovieCouponPackageModel couponPackageModel : this.couponPackageCell.getCouponPackageList()) {
                if (couponPackageModel != null && couponPackageModel.selected) {
                    return couponPackageModel.productTypes;
                }
            }
        }
        return new ArrayList();
    }

    public boolean hasCouponPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6651147)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6651147)).booleanValue();
        }
        // True only when the package list exists and is non-empty, whether or not any entry is
        // selected.
        return (this.couponPackageCell == null || this.couponPackageCell.getCouponPackageList() == null || this.couponPackageCell.getCouponPackageList().size() <= 0) ? false : true;
    }

    public String getCommonNotifyText() {
        return this.commonNotify != null ? this.commonNotify.content : "";
    }

    public boolean isCommonNotifyToast() {
        // Both notify predicates are false without a notify block. Any type other than 0 or 1 also
        // makes both false.
        return this.commonNotify != null && this.commonNotify.type == 1;
    }

    public boolean isCommonNotifyDialog() {
        return this.commonNotify != null && this.commonNotify.type == 0;
    }

    public int getSeqUserType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14947398)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14947398)).intValue();
        }
        // Returns 1 when the order spans more than one seat section and 0 otherwise. For example,
        // two sections give 1, while one section, an empty list or missing order data give 0.
        return (this.order == null || this.order.sectionSeats == null || this.order.sectionSeats.size() <= 1) ? 0 : 1;
    }

    public boolean canUseEnjoyCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3685194)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3685194)).booleanValue();
        }
        // Delegates to the "balanceCard" cell's canUseCard and is false when that cell is absent.
        return this.moviePriceEnjoyCardDiscount != null && this.moviePriceEnjoyCardDiscount.canUseCard();
    }

    public String getShowSeqNo() {
        return this.order != null ? this.order.showSeqNo : "";
    }

    /**
     * Selects the discount cell by runtime type rather than by the "discountCard" name, and the
     * first MoviePriceDiscountCard found decides. The cell it inspects may therefore differ from
     * discountCardCell, which isWithDiscountCard reads.
     */
    public boolean isWithDiscountCardSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16259069)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16259069)).booleanValue();
        }
        if (this.priceCells != null) {
            for (int i = 0; i < this.priceCells.size(); i++) {
                if (!(this.priceCells.get(i) == null || !(this.priceCells.get(i) instanceof MoviePriceDiscountCard))) {
                    return ((MoviePriceDiscountCard) this.priceCells.get(i)).isWithDiscountCard();
                }
            }
        }
        return false;
    }

    public boolean needRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4195222)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4195222)).booleanValue();
        }
        return this.others != null ? this.others.recommendBalanceCard : false;
    }

    public int getCommissionMoney() {
        // Refund commission is an int here, while getMigrateCommissionMoney returns a float.
        return this.refund != null ? this.refund.commissionMoney : 0;
    }

    public float getMigrateCommissionMoney() {
        return this.migrate != null ? this.migrate.commissionMoney : 0.0f;
    }

    /**
     * Finds the first MoviePriceEnjoyCardDiscount in priceCells by type and sets its ext to vipExt
     * and its display to vipExt.display. It returns that cell, or null if none exists. The cell is
     * changed in place, so if it is also the one stored in moviePriceEnjoyCardDiscount,
     * isNotSupportMigrate, isNotSupportRefund and the pre-item getters read the new values.
     */
    public MoviePriceEnjoyCardDiscount setEnjoyCardDiscount(MoviePriceSuperVipExt vipExt) {
        MoviePriceEnjoyCardDiscount enjoyCardDiscount = null;
        if (PatchProxy.isSupport(new Object[]{vipExt}, this, changeQuickRedirect, 2136149)) {
            return (MoviePriceEnjoyCardDiscount) PatchProxy.accessDispatch(new Object[]{vipExt}, this, changeQuickRedirect, 2136149);
        }
        if (!CollectionUtils2.isEmpty(this.priceCells)) {
            Iterator<MoviePrice> iterator = this.priceCells.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                MoviePrice price = iterator.next();
                if (price instanceof MoviePriceEnjoyCardDiscount) {
                    enjoyCardDiscount = (MoviePriceEnjoyCardDiscount) price;
                    enjoyCardDiscount.ext = vipExt;
                    enjoyCardDiscount.display = vipExt.display;
                    break;
                }
            }
        }
        return enjoyCardDiscount;
    }

    public boolean isNotSupportMigrate() {
        // True only when the order allows migration but the enjoy-card ext forbids rebooking. A
        // missing migrate block, cell or ext gives false.
        return this.migrate != null && this.moviePriceEnjoyCardDiscount != null && this.moviePriceEnjoyCardDiscount.ext != null && this.migrate.allow && !this.moviePriceEnjoyCardDiscount.ext.allowRebook;
    }

    public boolean isNotSupportRefund() {
        // Refund counterpart of isNotSupportMigrate: the order allows refunds but the card ext
        // sets allowRefund to false.
        return this.refund != null && this.moviePriceEnjoyCardDiscount != null && this.moviePriceEnjoyCardDiscount.ext != null && this.refund.allow && !this.moviePriceEnjoyCardDiscount.ext.allowRefund;
    }

    /**
     * Downgrades refund and migrate state when the order allows them but vipExt forbids them. The
     * refundable and migratable flags are cleared, rule display is turned off, support status is
     * set to 1 and fixed display strings are filled in. After this, canRefund, canMigrate,
     * isRefundTips and isMigrateTips all return false for the affected part. Blocks already marked
     * as not allowed are left untouched.
     */
    public void setRefundMigrateInfo(MoviePriceSuperVipExt vipExt) {
        if (!PatchProxy.isSupport(new Object[]{vipExt}, this, changeQuickRedirect, 11296628)) {
            if (this.refund != null && this.refund.allow && !vipExt.allowRefund) {
                this.refund.refundableV2 = false;
                this.refund.refundTitleV2 = "不支持退票";
                this.refund.displayRule = false;
                this.refund.nonRefundTitle = "不支持退票";
                this.refund.refundRuleTitle = "不支持退票";
                this.refund.refundSupportStatus = 1;
                this.refund.nonRefundReason = "支付金额低于退票手续费，不支持退票";
            }
            if (this.migrate != null && this.migrate.allow && !vipExt.allowRebook) {
                this.migrate.migratableV2 = false;
                this.migrate.migrateTitleV2 = "不支持改签";
                this.migrate.displayRule = false;
                this.migrate.nonMigrateTitle = "不支持改签";
                this.migrate.migrateRuleTitle = "不支持改签";
                this.migrate.migrateSupportStatus = 1;
                this.migrate.nonMigrateReason = "使用猫享卡不支持改签";
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{vipExt}, this, changeQuickRedirect, 11296628);
        }
    }

    public String getDivineActivityUrl() {
        // Each divine getter walks activityAndCouponCell, then ext, then divineCouponActivity, and
        // falls back to an empty string when any link is null.
        return (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.divineCouponActivity == null) ? "" : this.activityAndCouponCell.ext.divineCouponActivity.divineActivityUrl;
    }

    public String getDivineCouponCellDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7163107)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7163107);
        } else if (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.divineCouponActivity == null) {
            return "";
        } else {
            DivineCouponActivityV0 activityV0 = this.activityAndCouponCell.ext.divineCouponActivity;
            // Joins three descriptions as A + "{" + D + "} " + C. For example, A "Get", D "5", C
            // "off" gives "Get{5} off". The braces around D are kept in the string itself.
            return activityV0.activityDescA + "{" + activityV0.activityDescD + "} " + activityV0.activityDescC;
        }
    }

    public String getDivineGuideText() {
        return (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.divineCouponActivity == null) ? "" : this.activityAndCouponCell.ext.divineCouponActivity.activityDescB;
    }

    public String getDivineGuideValue() {
        // Returns activityDescD alone, the same value getDivineCouponCellDesc places inside
        // braces.
        return (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.divineCouponActivity == null) ? "" : this.activityAndCouponCell.ext.divineCouponActivity.activityDescD;
    }

    public List<DivineCouponActivityDetailVO> getDivineCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15778321)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15778321);
        } else if (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.divineCouponActivity == null) {
            // A missing activity chain returns a new empty list. Otherwise it returns the
            // activity's own list field as is.
            return new ArrayList();
        } else {
            return this.activityAndCouponCell.ext.divineCouponActivity.divineCouponActivityList;
        }
    }

    public int getDivineLabelType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6099826)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6099826)).intValue();
        }
        // 0 is the label type used when the activity-and-coupon cell is missing.
        return this.activityAndCouponCell != null ? this.activityAndCouponCell.getDivineLabelType() : 0;
    }

    public String getActivityAndCouponCellTitle() {
        return this.activityAndCouponCell != null ? this.activityAndCouponCell.display : "";
    }

    /**
     * Returns the string "1" when there are no activity entries anywhere along the cell, ext and
     * drarevelActivity chain, and "2" when the list has at least one entry. The values are
     * strings, not booleans.
     */
    public String getExistActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14080638)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14080638);
        } else if (this.activityAndCouponCell == null || this.activityAndCouponCell.ext == null || this.activityAndCouponCell.ext.drarevelActivity == null || CollectionUtils2.isEmpty(this.activityAndCouponCell.ext.drarevelActivity.list)) {
            return "1";
        } else {
            return "2";
        }
    }

    public boolean isShowEnjoyCardDiscountTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16197313)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16197313)).booleanValue();
        }
        // Shows the tip when an account is available but none is selected. A missing cell or no
        // available account suppresses it.
        return this.moviePriceEnjoyCardDiscount != null && this.moviePriceEnjoyCardDiscount.getAvailableAccount() != null && this.moviePriceEnjoyCardDiscount.getSelectAccount() == null;
    }

    /**
     * Gathers memberCardId from each non-null option of getRecommendDiscountCardUnionPays. For
     * example, options with ids 11 and 22 give [11, 22]. When only the default-shown unpaid order
     * qualifies, the result is its single id, and with no options it is empty.
     */
    public List<Long> getAllCardList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13910106)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13910106);
        }
        List<Long> result = new ArrayList<>();
        for (MovieDiscountCardUnionPay o : getRecommendDiscountCardUnionPays()) {
            if (o != null) {
                result.add(Long.valueOf(o.memberCardId));
            }
        }
        return result;
    }

    public boolean showMigrateShowPop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2179914)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2179914)).booleanValue();
        }
        // The popup is offered only when both the before-migration and after-migration info are
        // present.
        return (this.migrate == null || this.migrate.migrateShowPopup == null || this.migrate.migrateShowPopup.afterMigrateShowInfo == null || this.migrate.migrateShowPopup.beforeMigrateShowInfo == null) ? false : true;
    }

    public MigrateShowPopupBean getMigrateShowPopInfo() {
        return this.migrate != null ? this.migrate.migrateShowPopup : null;
    }

    public boolean hasDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3339648)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3339648)).booleanValue();
        }
        // Requires the discount cell's ext, so a cell without ext counts as having no discount
        // card.
        return (this.discountCardCell == null || this.discountCardCell.ext == null) ? false : true;
    }

    public boolean noShowHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6132615)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6132615)).booleanValue();
        }
        // True only when all three header sources are empty: activity entries (or no activity),
        // pre-coupons and divine coupons. If any one has content, the header is shown.
        // getActivityInfo is called twice, so it must give the same object each time.
        return (getActivityInfo() == null || CollectionUtils2.isEmpty(getActivityInfo().list)) && CollectionUtils2.isEmpty(getAvailablePreCouponList()) && CollectionUtils2.isEmpty(getDivineCouponList());
    }

    public float getPayMoney() {
        // Reads the price package, not the "payMoney" cell, and returns 0.0f when the package is
        // missing.
        if (this.pricePackage != null) {
            return this.pricePackage.payMoney;
        }
        return 0.0f;
    }

    public int getPriceType() {
        if (this.pricePackage != null) {
            return this.pricePackage.priceType;
        }
        return 0;
    }

    /**
     * Uses the first MoviePriceEnjoyCardDiscount in priceCells found by type and returns its
     * getRealPayMoney for priceType. Null means no such cell, and getEmemberCardParamString relies
     * on that null to fall back to its own argument.
     */
    public String getRealPayMoney(int priceType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(priceType)}, this, changeQuickRedirect, 470298)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(priceType)}, this, changeQuickRedirect, 470298);
        }
        MoviePriceEnjoyCardDiscount enjoyCardDiscount = null;
        if (!CollectionUtils2.isEmpty(this.priceCells)) {
            Iterator<MoviePrice> iterator = this.priceCells.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                MoviePrice price = iterator.next();
                if (price instanceof MoviePriceEnjoyCardDiscount) {
                    enjoyCardDiscount = (MoviePriceEnjoyCardDiscount) price;
                    break;
                }
            }
        }
        if (enjoyCardDiscount != null) {
            return enjoyCardDiscount.getRealPayMoney(priceType);
        }
        return null;
    }

    /**
     * Builds the JSON string for the selected member-card union pay. It returns an empty string
     * unless getSelectedDiscountCardUnionPay returns an option that supports union pay and is
     * selected.
     */
    public String getEmemberCardParamString(float selectedPopPayMoney) {
        if (PatchProxy.isSupport(new Object[]{new Float(selectedPopPayMoney)}, this, changeQuickRedirect, 9482752)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Float(selectedPopPayMoney)}, this, changeQuickRedirect, 9482752);
        }
        String ememcardSelectActivity = "";
        MovieDiscountCardUnionPay payVO = getSelectedDiscountCardUnionPay();
        if (payVO == null || !payVO.supportUnionPay || !payVO.select) {
            return ememcardSelectActivity;
        }
        JsonObject emeberCardJson = new JsonObject();
        emeberCardJson.addProperty("seatOrderId", Long.valueOf(this.id));
        emeberCardJson.addProperty("actionType", Integer.valueOf(payVO.applyType));
        // cardPayMoney prefers the enjoy-card cell's real pay money for price type 3 and falls
        // back to the passed value. For example, with no enjoy-card cell and selectedPopPayMoney
        // 39.9f, it becomes "39.9".
        emeberCardJson.addProperty("cardPayMoney", getRealPayMoney(3) != null ? getRealPayMoney(3) : String.valueOf(selectedPopPayMoney));
        emeberCardJson.addProperty("select", Boolean.valueOf(payVO.select));
        emeberCardJson.addProperty("memberCardId", Long.valueOf(payVO.memberCardId));
        emeberCardJson.addProperty("lifeCycleCardId", Long.valueOf(payVO.memberCardLifeCycleId));
        emeberCardJson.addProperty("memberCardOrderId", Long.valueOf(payVO.orderId));
        // preOpenCardId repeats memberCardId, so both keys carry the same value.
        emeberCardJson.addProperty("preOpenCardId", Long.valueOf(payVO.memberCardId));
        return emeberCardJson.toString();
    }

    public boolean isWithActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15081918)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15081918)).booleanValue();
        }
        // Delegates to the activity-and-coupon cell and is false without it.
        return this.activityAndCouponCell != null && this.activityAndCouponCell.isWithActivity();
    }

    public boolean isWithDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6067246)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6067246)).booleanValue();
        }
        // Reads discountCardCell, the entry named "discountCard", unlike isWithDiscountCardSelect,
        // which finds the cell by type.
        return this.discountCardCell != null && this.discountCardCell.isWithDiscountCard();
    }

    public String getCurrentPhone() {
        return this.order != null ? this.order.mobilePhone : "";
    }

    public int getSeatCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5839165)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5839165)).intValue();
        }
        // -1 marks missing order details. Otherwise the count comes from the order's own
        // getSeatCount.
        return this.order != null ? this.order.getSeatCount() : -1;
    }

    public long getMovieId() {
        // Returns -1 without order details, unlike getCinemaId, which uses 0.
        return this.order != null ? this.order.movieId : -1;
    }

    /**
     * Returns the first cell whose name equals the argument. TextUtils.equals treats two nulls as
     * equal, so a null name matches the first cell with a null name. It returns null for an empty
     * or null list or when nothing matches.
     */
    public MoviePrice getPriceCell(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 4252709)) {
            return (MoviePrice) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 4252709);
        }
        if (CollectionUtils2.isEmpty(this.priceCells)) {
            return null;
        }
        for (MoviePrice price : this.priceCells) {
            if (TextUtils.equals(price.name, name)) {
                return price;
            }
        }
        return null;
    }

    public String getPointCardTitle(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 13148560)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 13148560);
        }
        MoviePrice cell = getPriceCell(name);
        // The cell's display text, or an empty string when no cell has that name.
        return cell != null ? cell.display : "";
    }

    public String getDealUnionPromotionTip() {
        // Empty string when the promotion or its description is absent.
        return (this.dealUnionPromotion == null || this.dealUnionPromotion.dealDesc == null) ? "" : this.dealUnionPromotion.dealDesc;
    }

    /**
     * Never returns null. Without a "pointCard" cell it returns a GiftInfo with no fields filled
     * in. With one, all listed fields are copied and isSelected is set to true. The cast throws if
     * the cell named "pointCard" is some other MoviePrice subclass.
     */
    public GiftInfo convertPointToGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6891069)) {
            return (GiftInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6891069);
        }
        MoviePricePointCard pointCard = (MoviePricePointCard) getPriceCell("pointCard");
        GiftInfo giftInfo = new GiftInfo();
        if (pointCard != null) {
            giftInfo.codePlaceholderDesc = pointCard.getCodePlaceholderDesc();
            giftInfo.instruction = pointCard.getInstruction();
            giftInfo.instructionTitle = pointCard.getInstructionTitle();
            giftInfo.pointDesc = pointCard.getPointDesc();
            // pointCardNo passes through String.valueOf, so the GiftInfo field always holds text,
            // including "null" for a null object value.
            giftInfo.pointCardNo = String.valueOf(pointCard.getPointCardNo());
            giftInfo.sellDesc = pointCard.getSellDesc();
            giftInfo.validItemDesc = pointCard.getValidItemDesc();
            giftInfo.validEndDate = pointCard.getValidEndDate();
            giftInfo.isSelected = true;
            giftInfo.url = pointCard.getUrl();
        }
        return giftInfo;
    }

    /**
     * Guide counterpart of convertPointToGift. It copies fewer fields (no point number, point
     * description or validity) and leaves isSelected false, so a guide gift starts out unselected.
     */
    public GiftInfo convertGuidePointToGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11810489)) {
            return (GiftInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11810489);
        }
        MoviePriceGuidePointCard pointCard = (MoviePriceGuidePointCard) getPriceCell("guidePointCard");
        GiftInfo giftInfo = new GiftInfo();
        if (pointCard != null) {
            giftInfo.codePlaceholderDesc = pointCard.getCodePlaceholderDesc();
            giftInfo.instruction = pointCard.getInstruction();
            giftInfo.instructionTitle = pointCard.getInstructionTitle();
            giftInfo.sellDesc = pointCard.getSellDesc();
            giftInfo.url = pointCard.getUrl();
            giftInfo.isSelected = false;
        }
        return giftInfo;
    }

    public boolean canRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2786331)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2786331)).booleanValue();
        }
        return this.refund != null && this.refund.refundableV2;
    }

    public boolean canMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11830439)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11830439)).booleanValue();
        }
        return this.migrate != null && this.migrate.migratableV2;
    }

    public boolean hasDiscountCardUnionPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9012434)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9012434)).booleanValue();
        }
        // True when allUnionPayVOs has at least one entry. The unpaidOrderVO alone does not count
        // here, although getRecommendDiscountCardUnionPays can still return it.
        return (this.discountCardUnionPayList == null || this.discountCardUnionPayList.allUnionPayVOs == null || this.discountCardUnionPayList.allUnionPayVOs.size() <= 0) ? false : true;
    }

    /**
     * Returns the first selected entry in allUnionPayVOs, skipping nulls. When none is selected,
     * it falls back as the comment below says, so the result can be an unselected unpaid order.
     */
    public MovieDiscountCardUnionPay getSelectedDiscountCardUnionPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15843145)) {
            return (MovieDiscountCardUnionPay) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15843145);
        }
        if (this.discountCardUnionPayList != null && this.discountCardUnionPayList.allUnionPayVOs != null && this.discountCardUnionPayList.allUnionPayVOs.size() > 0) {
            for (MovieDiscountCardUnionPay unionPay : this.discountCardUnionPayList.allUnionPayVOs) {
                if (unionPay != null && unionPay.select) {
                    return unionPay;
                }
            }
        }
        // nothing selected: fall back to the unpaid order when it is shown by default
        if (this.discountCardUnionPayList == null || this.discountCardUnionPayList.unpaidOrderVO == null || !this.discountCardUnionPayList.unpaidOrderVO.defaultShow) {
            return null;
        } else {
            return this.discountCardUnionPayList.unpaidOrderVO;
        }
    }

    /**
     * Returns allUnionPayVOs itself when it has entries. Otherwise it builds a new list holding
     * just the default-shown unpaid order, or an empty list, so the result is never null.
     */
    public List<MovieDiscountCardUnionPay> getRecommendDiscountCardUnionPays() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3418345)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3418345);
        } else if (this.discountCardUnionPayList != null && this.discountCardUnionPayList.allUnionPayVOs != null && this.discountCardUnionPayList.allUnionPayVOs.size() > 0) {
            return this.discountCardUnionPayList.allUnionPayVOs;
        } else {
            List<MovieDiscountCardUnionPay> discountCardUnionPays = new ArrayList<>();
            if (!(this.discountCardUnionPayList == null || this.discountCardUnionPayList.unpaidOrderVO == null || !this.discountCardUnionPayList.unpaidOrderVO.defaultShow)) {
                discountCardUnionPays.add(this.discountCardUnionPayList.unpaidOrderVO);
            }
            return discountCardUnionPays;
        }
    }

    public String getDiscountCardUnionPayModuleTitle() {
        String str = "";
        if (this.discountCardUnionPayList == null) {
            return str;
        }
        // Null module titles and a missing list both become an empty string.
        // getDiscountCardUnionPayOptionalText applies the same rule.
        return this.discountCardUnionPayList.moduleTitle != null ? this.discountCardUnionPayList.moduleTitle : str;
    }

    public String getDiscountCardUnionPayOptionalText() {
        String str = "";
        if (this.discountCardUnionPayList == null) {
            return str;
        }
        return this.discountCardUnionPayList.optionalText != null ? this.discountCardUnionPayList.optionalText : str;
    }

    public boolean isDiscountCardUnionPayShowArrow() {
        // False when the union-pay list is absent.
        return this.discountCardUnionPayList == null ? false : this.discountCardUnionPayList.showArrowIcon;
    }

    /**
     * Builds a price row that uses the enjoy-card cell's display as its label and the member-card
     * pre-discount description and colour. It returns null when the cell is missing or either text
     * is empty.
     */
    public MovieDealPriceItem getBalanceCardPreItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1107189)) {
            return (MovieDealPriceItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1107189);
        } else if (this.moviePriceEnjoyCardDiscount == null || TextUtils.isEmpty(this.moviePriceEnjoyCardDiscount.display) || TextUtils.isEmpty(this.moviePriceEnjoyCardDiscount.getMemberCardPreDesc())) {
            return null;
        } else {
            return new MovieDealPriceItem(this.moviePriceEnjoyCardDiscount.display, this.moviePriceEnjoyCardDiscount.getMemberCardPreDesc(), this.moviePriceEnjoyCardDiscount.getMemberCardPreDescColor());
        }
    }

    /**
     * Same label and checks as getBalanceCardPreItem, but it takes the coupon-package pre-discount
     * description and colour, still from the enjoy-card cell.
     */
    public MovieDealPriceItem getCouponPackagePreItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14915385)) {
            return (MovieDealPriceItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14915385);
        } else if (this.moviePriceEnjoyCardDiscount == null || TextUtils.isEmpty(this.moviePriceEnjoyCardDiscount.display) || TextUtils.isEmpty(this.moviePriceEnjoyCardDiscount.getCouponPackagePreDesc())) {
            return null;
        } else {
            return new MovieDealPriceItem(this.moviePriceEnjoyCardDiscount.display, this.moviePriceEnjoyCardDiscount.getCouponPackagePreDesc(), this.moviePriceEnjoyCardDiscount.getCouponPackagePreDescColor());
        }
    }
}
