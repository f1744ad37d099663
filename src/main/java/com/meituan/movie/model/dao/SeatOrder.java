/*
 * Keeps one seat order as a set of JSON strings, one per section (cinema, movie, show, seats,
 * order, exchange, refund, price cells and more), and turns each string into a typed bean with
 * Gson on first request, caching it in a matching field. Many small getters then read single
 * values through those beans, so they depend on the related string having been set and parsed.
 * Almost every non-trivial method first checks the static changeQuickRedirect and
 * PatchProxy.isSupport, and when both hold, returns PatchProxy's result instead of running its own
 * body. Setters only replace strings and never clear a cached bean, so a bean reflects its string
 * as it stood at the first successful parse. Coupon lists come from the price cells, either
 * through the cached PriceCellsBean or by parsing the string again on every call.
 */
package com.meituan.movie.model.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.order.bean.AwardInfo;
import com.meituan.movie.model.datarequest.order.bean.Comment;
import com.meituan.movie.model.datarequest.order.bean.Exchange;
import com.meituan.movie.model.datarequest.order.bean.GiftOrder;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.Order;
import com.meituan.movie.model.datarequest.order.bean.OrderCinemaInfo;
import com.meituan.movie.model.datarequest.order.bean.OrderMovie;
import com.meituan.movie.model.datarequest.order.bean.OrderSeatInfo;
import com.meituan.movie.model.datarequest.order.bean.OrderShowInfo;
import com.meituan.movie.model.datarequest.order.bean.PricePackage;
import com.meituan.movie.model.datarequest.order.bean.Promotion;
import com.meituan.movie.model.datarequest.order.bean.RefundInfo;
import com.meituan.movie.model.datarequest.order.bean.Seats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends OrderBase, which declares the id field that the constructors and setId assign here.
 */
public class SeatOrder extends OrderBase {
    /**
     * Shared by every instance because it is static; while it is null, the && short-circuits
     * before PatchProxy.isSupport is reached, and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The section strings start as "" so that the isEmpty-guarded getters return null for a
     * section that was never set, rather than trying to parse it.
     */
    private String cinema = "";
    private String movie = "";
    private String show = "";
    private String seats = "";
    private String exchange = "";
    private String order = "";
    private String pricePackage = "";
    /**
     * Unlike the other strings, award starts as null; coverAwardInfo guards with
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String award;
    private String refund = "";
    private String promotion = "";
    private String machine = "";
    /**
     * Holds the parsed emember string, filled by getSeatOrderEmember.
     */
    private SeatOrderEmember seatOrderEmember;
    private SeatOrderInvite seatorderinvite;
    private SeatOrderUi seatOrderUi;
    /**
     * Boxed, so it can be null, unlike the primitive id inherited from OrderBase.
     */
    private Long pk;
    private int ordertype;
    private String migrate = "";
    private String user = "";
    private String gift = "";
    private String emember = "";
    private String ui = "";
    private String invite = "";
    private String comment = "";
    private String priceCells = "";
    private String msg = "";
    /**
     * Holds the parsed migrate string, filled by getOrderMigrateVO.
     */
    private MigrateVO migrateVO;
    public static final int TYPE_ALL = 10;
    public static final int TYPE_UNCONSUME = 100;
    public static final int TYPE_UNPAY = 200;
    public static final int TYPE_UNRATE = 300;
    public static final int TYPE_REFUND = 400;
    /**
     * Each of these bean fields is a cache filled by its getter on the first successful parse;
     * none of the setters resets them.
     */
    private PricePackage pricePackageBean;
    private Order orderBean;
    private Exchange exchangeBean;
    private Seats seatsBean;
    private OrderShowInfo showBean;
    private OrderMovie movieBean;
    private OrderCinemaInfo orderCinemaInfoBean;
    private Promotion promotionBean;
    private RefundInfo refundInfoBean;
    private Comment commentBean;
    private GiftOrder giftOrder;
    private PriceCellsBean priceCellsBean;

    /**
     * Leaves every string at its default and every cache at null, so each getter parses on first
     * use.
     */
    public SeatOrder() {
    }

    public SeatOrder(Long pk) {
        this.pk = pk;
    }

    /**
     * Stores every string exactly as given, so a null passed here replaces the "" default; the
     * isEmpty-guarded getters treat that null the same as an empty string. The bean caches stay
     * null until first read.
     */
    public SeatOrder(Long pk, long id, String cinema, String movie, String show, String seats, String exchange, String order, String pricePackage, String award, String refund, String promotion, String machine, int ordertype, String migrate, String user, String gift, String emember, String ui, String invite, String comment, String priceCells) {
        this.pk = pk;
        this.id = id;
        this.cinema = cinema;
        this.movie = movie;
        this.show = show;
        this.seats = seats;
        this.exchange = exchange;
        this.order = order;
        this.pricePackage = pricePackage;
        this.award = award;
        this.refund = refund;
        this.promotion = promotion;
        this.machine = machine;
        this.ordertype = ordertype;
        this.migrate = migrate;
        this.user = user;
        this.gift = gift;
        this.emember = emember;
        this.ui = ui;
        this.invite = invite;
        this.comment = comment;
        this.priceCells = priceCells;
    }

    public Long getPk() {
        return this.pk;
    }

    /**
     * Each setter first offers the call to PatchProxy with its argument wrapped in an Object
     * array, and assigns the field only when no dispatch takes place.
     */
    public void setPk(Long pk) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pk}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pk}, this, changeQuickRedirect, false);
        } else {
            this.pk = pk;
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // The primitive id is boxed into a Long because the dispatch takes an Object array.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        } else {
            this.id = id;
        }
    }

    public String getCinema() {
        return this.cinema;
    }

    /**
     * Replacing the string does not reset orderCinemaInfoBean; once that bean has been parsed,
     * getOrderCinemaInfoBean keeps returning it.
     */
    public void setCinema(String cinema) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinema}, this, changeQuickRedirect, false);
        } else {
            this.cinema = cinema;
        }
    }

    public String getMovie() {
        return this.movie;
    }

    public void setMovie(String movie) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movie}, this, changeQuickRedirect, false);
        } else {
            this.movie = movie;
        }
    }

    public String getShow() {
        return this.show;
    }

    public void setShow(String show) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{show}, this, changeQuickRedirect, false);
        } else {
            this.show = show;
        }
    }

    public String getSeats() {
        return this.seats;
    }

    public void setSeats(String seats) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seats}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seats}, this, changeQuickRedirect, false);
        } else {
            this.seats = seats;
        }
    }

    public String getExchange() {
        return this.exchange;
    }

    public void setExchange(String exchange) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exchange}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{exchange}, this, changeQuickRedirect, false);
        } else {
            this.exchange = exchange;
        }
    }

    public String getOrder() {
        return this.order;
    }

    /**
     * orderBean is not cleared here, so getters that go through getOrderBean keep reading the
     * first parsed order after this string changes.
     */
    public void setOrder(String order) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{order}, this, changeQuickRedirect, false);
        } else {
            this.order = order;
        }
    }

    public String getPricePackage() {
        return this.pricePackage;
    }

    public void setPricePackage(String pricePackage) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pricePackage}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pricePackage}, this, changeQuickRedirect, false);
        } else {
            this.pricePackage = pricePackage;
        }
    }

    public String getAward() {
        return this.award;
    }

    /**
     * coverAwardInfo parses award on every call, so a new value here is seen right away, unlike
     * the cached sections.
     */
    public void setAward(String award) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{award}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{award}, this, changeQuickRedirect, false);
        } else {
            this.award = award;
        }
    }

    public String getRefund() {
        return this.refund;
    }

    /**
     * getRefundInfo returns this string directly and sees the change at once, while
     * getRefundInfoBean may keep an older parsed bean.
     */
    public void setRefund(String refund) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refund}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{refund}, this, changeQuickRedirect, false);
        } else {
            this.refund = refund;
        }
    }

    public String getPromotion() {
        return this.promotion;
    }

    public void setPromotion(String promotion) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{promotion}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{promotion}, this, changeQuickRedirect, false);
        } else {
            this.promotion = promotion;
        }
    }

    public String getMachine() {
        return this.machine;
    }

    public void setMachine(String machine) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{machine}, this, changeQuickRedirect, false);
        } else {
            this.machine = machine;
        }
    }

    public int getOrdertype() {
        return this.ordertype;
    }

    public void setOrdertype(int ordertype) {
        // The int is boxed into an Integer because the dispatch takes an Object array.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(ordertype)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(ordertype)}, this, changeQuickRedirect, false);
        } else {
            this.ordertype = ordertype;
        }
    }

    public String getMigrate() {
        return this.migrate;
    }

    public void setMigrate(String migrate) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{migrate}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{migrate}, this, changeQuickRedirect, false);
        } else {
            this.migrate = migrate;
        }
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{user}, this, changeQuickRedirect, false);
        } else {
            this.user = user;
        }
    }

    public String getGift() {
        return this.gift;
    }

    public void setGift(String gift) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{gift}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{gift}, this, changeQuickRedirect, false);
        } else {
            this.gift = gift;
        }
    }

    public String getEmember() {
        return this.emember;
    }

    public void setEmember(String emember) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{emember}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{emember}, this, changeQuickRedirect, false);
        } else {
            this.emember = emember;
        }
    }

    public String getUi() {
        return this.ui;
    }

    public void setUi(String ui) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ui}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ui}, this, changeQuickRedirect, false);
        } else {
            this.ui = ui;
        }
    }

    public String getInvite() {
        return this.invite;
    }

    public void setInvite(String invite) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{invite}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{invite}, this, changeQuickRedirect, false);
        } else {
            this.invite = invite;
        }
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{comment}, this, changeQuickRedirect, false);
        } else {
            this.comment = comment;
        }
    }

    public String getPriceCells() {
        return this.priceCells;
    }

    /**
     * The cached priceCellsBean keeps the old cells, but getOriginalDrarevelCoupons and
     * getOriginalMerchantSeatCoupons parse this string on each call and see the new value.
     */
    public void setPriceCells(String priceCells) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{priceCells}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{priceCells}, this, changeQuickRedirect, false);
        } else {
            this.priceCells = priceCells;
        }
    }

    /**
     * Unlike the other lazy getters, this path always creates a bean, so outside the PatchProxy
     * dispatch it never returns null; the null checks callers make on it only matter for a
     * dispatched result.
     */
    public PriceCellsBean getPriceCellsBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (PriceCellsBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.priceCellsBean != null) {
            return this.priceCellsBean;
        } else {
            Gson gson = new Gson();
            // The field is assigned before parsing, so if fromJson throws on malformed JSON, later
            // calls return this bean as it stands, without its cells set or initCells run.
            this.priceCellsBean = new PriceCellsBean();
            // The anonymous TypeToken subclass keeps the List<PriceCell> element type, which a
            // plain List.class would lose to erasure.
            this.priceCellsBean.setPriceCells((List) gson.fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
            }.getType()));
            // Runs once per cached bean, after the parsed list is set, and before the bean is
            // handed out to the cell getters.
            this.priceCellsBean.initCells();
            return this.priceCellsBean;
        }
    }

    /**
     * There is no isEmpty guard, and Gson returns null for null input; a null result is not
     * cached, so the parse is tried again on the next call, and malformed JSON throws out of this
     * method.
     */
    public Comment getCommentBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Comment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.commentBean != null) {
            return this.commentBean;
        } else {
            this.commentBean = new Gson().fromJson(getComment(), Comment.class);
            return this.commentBean;
        }
    }

    /**
     * Same pattern as getCommentBean: the result is cached only when it is non-null, and
     * isAllowRefund is the one caller shown that handles a null.
     */
    public RefundInfo getRefundInfoBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (RefundInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.refundInfoBean != null) {
            return this.refundInfoBean;
        } else {
            this.refundInfoBean = new Gson().fromJson(getRefund(), RefundInfo.class);
            return this.refundInfoBean;
        }
    }

    /**
     * A null or empty promotion string gives null and leaves the cache empty; isPartake calls a
     * method on this result directly, so it needs a non-empty promotion.
     */
    public Promotion coverPreInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Promotion) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.promotionBean != null) {
            return this.promotionBean;
        } else {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(getPromotion())) {
                this.promotionBean = gson.fromJson(getPromotion(), Promotion.class);
            }
            return this.promotionBean;
        }
    }

    /**
     * Not cached: each call parses award again, giving null when award is null or empty.
     */
    private AwardInfo coverAwardInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (AwardInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Gson gson = new Gson();
        AwardInfo awardInfo = null;
        if (!TextUtils.isEmpty(this.award)) {
            awardInfo = gson.fromJson(this.award, AwardInfo.class);
        }
        return awardInfo;
    }

    /**
     * Gives a new empty list when the price cells have no drarevel coupon cell or that cell has no
     * ext.
     */
    public List<SeatCoupon> getSeatCoupons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // getPriceCellsBean is called up to four times here, but only the first call parses; the
        // rest return the cached bean.
        return (getPriceCellsBean() == null || getPriceCellsBean().getDrarevelCouponCell() == null || getPriceCellsBean().getDrarevelCouponCell().getExt() == null) ? new ArrayList() : getPriceCellsBean().getDrarevelCouponCell().getExt().getAvailableList();
    }

    public List<SeatCoupon> getMerchantCoupons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Each null case yields a fresh ArrayList, so callers get a separate mutable list rather
        // than a shared one.
        return (getPriceCellsBean() == null || getPriceCellsBean().getMerchantCouponCell() == null || getPriceCellsBean().getMerchantCouponCell().getExt() == null || getPriceCellsBean().getMerchantCouponCell().getExt().getAvailableList() == null) ? new ArrayList() : getPriceCellsBean().getMerchantCouponCell().getExt().getAvailableList();
    }

    /**
     * Reads the stored string instead of the cached bean, so it reflects the current priceCells
     * and ignores any changes made to the cached cells.
     */
    public List<SeatCoupon> getOriginalDrarevelCoupons() {
        PriceCell priceCell;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List list = (List) new Gson().fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
        }.getType());
        // priceCell2 falls back to the previous match whenever a name differs, so at the top of
        // each pass priceCell holds the latest match so far. Example: for cells named drarevelCoupon
        // (A), sellMoney, drarevelCoupon (B), the loop ends with priceCell = B.
        PriceCell priceCell2 = null;
        Iterator it = list.iterator();
        // the last cell with the matching name wins
        while (true) {
            priceCell = priceCell2;
            if (!it.hasNext()) {
                break;
            }
            priceCell2 = (PriceCell) it.next();
            if (!TextUtils.equals("drarevelCoupon", priceCell2.getName())) {
                priceCell2 = priceCell;
            }
        }
        // No cell named drarevelCoupon in the list gives a new empty list.
        if (priceCell == null) {
            return new ArrayList();
        }
        // A matching cell whose ext or available list is null also gives a new empty list.
        return priceCell.getExt() == null ? new ArrayList() : priceCell.getExt().getAvailableList() == null ? new ArrayList() : priceCell.getExt().getAvailableList();
    }

    public List<SeatCoupon> getOriginalMerchantSeatCoupons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Parses the stored string on each call, like getOriginalDrarevelCoupons, so the cached
        // price cells bean plays no part.
        List list = (List) new Gson().fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
        }.getType());
        PriceCell priceCell = null;
        Iterator it = list.iterator();
        // the last cell with the matching name wins
        while (true) {
            PriceCell priceCell2 = priceCell;
            if (!it.hasNext()) {
                // Here the available list is returned without a null check, so a matching cell
                // whose ext has no list yields null rather than an empty list.
                return (priceCell2 == null || priceCell2.getExt() == null) ? new ArrayList() : priceCell2.getExt().getAvailableList();
            }
            priceCell = (PriceCell) it.next();
            // For cells named merchantCoupon (A) then sellMoney, priceCell becomes A after the
            // first pass and falls back to A after the second, so A's list is returned.
            priceCell = !TextUtils.equals("merchantCoupon", priceCell.getName()) ? priceCell2 : priceCell;
        }
    }

    /**
     * getCinemaName, getCinemaId, getMachineStatus and getMachineStatusTips call methods on this
     * result directly, so they need a non-empty cinema string.
     */
    public OrderCinemaInfo getOrderCinemaInfoBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (OrderCinemaInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.orderCinemaInfoBean != null) {
            return this.orderCinemaInfoBean;
        } else {
            if (!TextUtils.isEmpty(getCinema())) {
                this.orderCinemaInfoBean = new Gson().fromJson(getCinema(), OrderCinemaInfo.class);
            }
            return this.orderCinemaInfoBean;
        }
    }

    /**
     * Only hasEggs checks this result for null; getEggsDesc, getMovieId, getMovieName and
     * getMovieImgUrl call methods on it directly.
     */
    private OrderMovie getMovieBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (OrderMovie) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.movieBean != null) {
            return this.movieBean;
        } else {
            if (!TextUtils.isEmpty(getMovie())) {
                this.movieBean = new Gson().fromJson(getMovie(), OrderMovie.class);
            }
            return this.movieBean;
        }
    }

    /**
     * getShowTime and getShowEndTime dereference this result without a null check, so they need a
     * non-empty show string.
     */
    public OrderShowInfo getShowBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (OrderShowInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.showBean != null) {
            return this.showBean;
        } else {
            if (!TextUtils.isEmpty(getShow())) {
                this.showBean = new Gson().fromJson(getShow(), OrderShowInfo.class);
            }
            return this.showBean;
        }
    }

    /**
     * Backs getHallName, getSectionName, getSeatNum and getOrderSeatInfoList, none of which checks
     * for null.
     */
    private Seats getSeatsBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Seats) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.seatsBean != null) {
            return this.seatsBean;
        } else {
            if (!TextUtils.isEmpty(getSeats())) {
                this.seatsBean = new Gson().fromJson(getSeats(), Seats.class);
            }
            return this.seatsBean;
        }
    }

    /**
     * Backs the origin id, exchange code and qrcode getters, which need a non-empty exchange
     * string.
     */
    private Exchange getExchangeBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Exchange) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.exchangeBean != null) {
            return this.exchangeBean;
        } else {
            if (!TextUtils.isEmpty(getExchange())) {
                this.exchangeBean = new Gson().fromJson(getExchange(), Exchange.class);
            }
            return this.exchangeBean;
        }
    }

    /**
     * Most status and payment getters read through this bean; of those, only getOrderTime handles
     * a null order.
     */
    public Order getOrderBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Order) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.orderBean != null) {
            return this.orderBean;
        } else {
            if (!TextUtils.isEmpty(getOrder())) {
                this.orderBean = new Gson().fromJson(getOrder(), Order.class);
            }
            return this.orderBean;
        }
    }

    /**
     * No isEmpty guard, so a null string reaches Gson, which returns null; getNeedPayMoney then
     * calls a method on that null.
     */
    public PricePackage getPricePackageBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (PricePackage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.pricePackageBean != null) {
            return this.pricePackageBean;
        } else {
            this.pricePackageBean = new Gson().fromJson(getPricePackage(), PricePackage.class);
            return this.pricePackageBean;
        }
    }

    public boolean hasEggs() {
        // True only when the movie bean exists and its eggs description is non-empty; with an
        // empty movie string, getMovieBean returns null and this returns false without reading any
        // movie field.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) ? (getMovieBean() == null || TextUtils.isEmpty(getMovieBean().getEggsDesc())) ? false : true : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }

    public String getEggsDesc() {
        // No null check; hasEggs returning true guarantees a movie bean to read from.
        return getMovieBean().getEggsDesc();
    }

    public String getTotalMoney() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Returns "" when the sell money cell or its ext is missing; otherwise the amount is taken
        // as the string the ext holds, without any formatting.
        return (getPriceCellsBean() == null || getPriceCellsBean().getSellMoneyCell() == null || getPriceCellsBean().getSellMoneyCell().getExt() == null) ? "" : getPriceCellsBean().getSellMoneyCell().getExt().getSellMoney();
    }

    public String getFee() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Reads the same sell money cell as getTotalMoney, but takes its fee description, with the
        // same "" fallback.
        return (getPriceCellsBean() == null || getPriceCellsBean().getSellMoneyCell() == null || getPriceCellsBean().getSellMoneyCell().getExt() == null) ? "" : getPriceCellsBean().getSellMoneyCell().getExt().getFeeDesc();
    }

    public long getShowTime() {
        return getShowBean().getStartTime();
    }

    public String getCinemaName() {
        return getOrderCinemaInfoBean().getName();
    }

    public long getCinemaId() {
        return getOrderCinemaInfoBean().getId();
    }

    public long getMovieId() {
        return getMovieBean().getId();
    }

    public String getMovieName() {
        return getMovieBean().getName();
    }

    public String getMovieImgUrl() {
        return getMovieBean().getImg();
    }

    public long getOrderTime() {
        // Gives 0L when the order string is empty and no order bean exists, which sets it apart
        // from the other order getters.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) ? getOrderBean() == null ? 0L : getOrderBean().getOrderTime() : ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).longValue();
    }

    public long getPayTime() {
        return getOrderBean().getPayTime();
    }

    public int getUniqueStatus() {
        return getOrderBean().getUniqueStatus();
    }

    public void setLeftTime(long leftTime) {
        // The checks are inverted compared with the other methods, but the branches match: the
        // body runs when there is no dispatch. It writes into the cached Order, parsing it first
        // if needed, and leaves the order string unchanged.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(leftTime)}, this, changeQuickRedirect, false)) {
            getOrderBean().setPayLeftSecond(leftTime);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(leftTime)}, this, changeQuickRedirect, false);
        }
    }

    public String getUserPhone() {
        return getOrderBean().getMobilePhone();
    }

    public String getOriginId() {
        return getExchangeBean().getOriginId();
    }

    public String getOriginIdName() {
        return getExchangeBean().getOriginIdName();
    }

    public String getExchangeCode() {
        return getExchangeBean().getExchangeCode();
    }

    public String getExchangeCodeName() {
        return getExchangeBean().getExchangeCodeName();
    }

    public String getStatusDesc() {
        return getOrderBean().getStatusDesc();
    }

    public String getRefundInfo() {
        // Returns the raw refund JSON, not a parsed bean.
        return this.refund;
    }

    public int getFixStatus() {
        return getOrderBean().getFixStatus();
    }

    public String getQrcode() {
        return getExchangeBean().getQrcode();
    }

    public String getTips() {
        return getOrderBean().getTips();
    }

    public float getCanRefundMoney() {
        // Dereferences getRefundInfoBean without the null check that isAllowRefund makes.
        return getRefundInfoBean().getCanRefundMoney();
    }

    public int getGroupRelationFlag() {
        return getOrderBean().getGroupRelationFlag();
    }

    public int getMachineStatus() {
        // Gives 0 when the cinema has no machine object, but the cinema bean itself must exist.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) ? getOrderCinemaInfoBean().getMachine() == null ? 0 : getOrderCinemaInfoBean().getMachine().getStatus() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).intValue();
    }

    public String getMachineStatusTips() {
        // Needs both the cinema bean and its machine object to be non-null.
        return getOrderCinemaInfoBean().getMachine().getTips();
    }

    public String getHallName() {
        return getSeatsBean().getHallName();
    }

    public String getSectionName() {
        return getSeatsBean().getSectionName();
    }

    public long getShowEndTime() {
        return getShowBean().getEndTime();
    }

    public int getLeftTime() {
        // The narrowing cast keeps only the low 32 bits, so the value set through setLeftTime must
        // fit in an int to come back unchanged.
        return (int) getOrderBean().getPayLeftSecond();
    }

    public String getMsg() {
        return getOrderBean().getMsg();
    }

    public int getSeatNum() {
        return getSeatsBean().getCount();
    }

    public int getPayStatus() {
        return getOrderBean().getPayStatus();
    }

    public int getCanUseCodeNum() {
        // Gives the same number as getSeatNum, the seat count from the seats bean.
        return getSeatNum();
    }

    public int getUserType() {
        return getOrderBean().getUserType();
    }

    public float getUnitPrice() {
        // Reads the sell money from the order JSON, not from the price cells that getTotalMoney
        // reads.
        return getOrderBean().getSellMoney();
    }

    public String getAwardInfo() {
        // Returns the raw award string, which is null unless it has been set.
        return this.award;
    }

    public List<OrderSeatInfo> getOrderSeatInfoList() {
        return getSeatsBean().getList();
    }

    public boolean isAllowRefund() {
        // False when the refund bean is null, for example when the refund string was set to null.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) ? getRefundInfoBean() != null && getRefundInfoBean().isAllowRefund() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }

    public boolean isPartake() {
        return coverPreInfo().isPartake();
    }

    public MigrateVO getOrderMigrateVO() {
        // Same isEmpty-guarded caching as the other section getters; an empty migrate string gives
        // null, and the parse is tried again on the next call.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (MigrateVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.migrateVO != null) {
            return this.migrateVO;
        } else {
            if (!TextUtils.isEmpty(getMigrate())) {
                this.migrateVO = new Gson().fromJson(getMigrate(), MigrateVO.class);
            }
            return this.migrateVO;
        }
    }

    public GiftOrder getGiftOrder() {
        // isCombineOrder checks this result for null before reading its gift flag.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (GiftOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.giftOrder != null) {
            return this.giftOrder;
        } else {
            if (!TextUtils.isEmpty(getGift())) {
                this.giftOrder = new Gson().fromJson(getGift(), GiftOrder.class);
            }
            return this.giftOrder;
        }
    }

    public SeatOrderEmember getSeatOrderEmember() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SeatOrderEmember) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.seatOrderEmember != null) {
            return this.seatOrderEmember;
        } else {
            if (!TextUtils.isEmpty(getEmember())) {
                this.seatOrderEmember = new Gson().fromJson(getEmember(), SeatOrderEmember.class);
            }
            return this.seatOrderEmember;
        }
    }

    public SeatOrderUi getSeatOrderUi() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SeatOrderUi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.seatOrderUi != null) {
            return this.seatOrderUi;
        } else {
            if (!TextUtils.isEmpty(getUi())) {
                this.seatOrderUi = new Gson().fromJson(getUi(), SeatOrderUi.class);
            }
            return this.seatOrderUi;
        }
    }

    public SeatOrderInvite getSeatOrderInvite() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SeatOrderInvite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (this.seatorderinvite != null) {
            return this.seatorderinvite;
        } else {
            if (!TextUtils.isEmpty(getInvite())) {
                this.seatorderinvite = new Gson().fromJson(getInvite(), SeatOrderInvite.class);
            }
            return this.seatorderinvite;
        }
    }

    public boolean isCombineOrder() {
        // Returns true when the group relation flag is 1 or the gift order's flag is 1.
        // getGroupRelationFlag is evaluated first and dereferences the order bean, so the order
        // string must be set even for gift orders. Example: group flag 0 and an empty gift string
        // give false.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        } else if (getGroupRelationFlag() == 1 || (getGiftOrder() != null && getGiftOrder().getGiftFlag() == 1)) {
            return true;
        } else {
            return false;
        }
    }

    public float getNeedPayMoney() {
        // Takes the amount due from the price package, not from the pay money cell among the price
        // cells.
        return getPricePackageBean().getPayMoney();
    }

    public boolean isActivity() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        // Any exception, including a null activity cell or ext, is turned into false.
        try {
            return getPriceCellsBean().getActivityCell().getExt().isWithActivity();
        } catch (Exception e) {
            return false;
        }
    }

    public String getSeatCouponDesc() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // A missing drarevel coupon cell or ext ends in the catch and gives "".
        try {
            return getPriceCellsBean().getDrarevelCouponCell().getExt().getDesc();
        } catch (Exception e) {
            return "";
        }
    }

    public String getSeatCouponTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Returns the cell's display text, or "" when the cell is missing.
        try {
            return getPriceCellsBean().getDrarevelCouponCell().getDisplay();
        } catch (Exception e) {
            return "";
        }
    }

    public List<SeatCoupon> getChosenMagiccards() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // getPriceCellsBean itself is not null-checked here, which is safe only on the
        // non-dispatched path, where it always returns a bean. Any missing cell, ext or chosen
        // list gives a fresh empty list.
        return (getPriceCellsBean().getDrarevelCouponCell() == null || getPriceCellsBean().getDrarevelCouponCell().getExt() == null || getPriceCellsBean().getDrarevelCouponCell().getExt().getChosenDrarevelCoupon() == null) ? new ArrayList() : getPriceCellsBean().getDrarevelCouponCell().getExt().getChosenDrarevelCoupon();
    }

    public List<SeatCoupon> getChosenMerchantCoupons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Same shape as getChosenMagiccards, reading the merchant coupon cell's chosen list.
        return (getPriceCellsBean().getMerchantCouponCell() == null || getPriceCellsBean().getMerchantCouponCell().getExt() == null || getPriceCellsBean().getMerchantCouponCell().getExt().getChosenMerchantCoupon() == null) ? new ArrayList() : getPriceCellsBean().getMerchantCouponCell().getExt().getChosenMerchantCoupon();
    }

    public PriceCell getCollarMemberCoupon() {
        // Returns the same cell as getGuideDiscountCardCell.
        return getPriceCellsBean().getGuideDiscountCardCell();
    }

    public PriceCell getMigrateCell() {
        // The cell getters below pass straight through to the cached bean, so after the first call
        // they reuse the parsed cells and do not see later changes to the priceCells string.
        return getPriceCellsBean().getMigrateCell();
    }

    public PriceCell getDrarevelSeatCouponCell() {
        return getPriceCellsBean().getDrarevelCouponCell();
    }

    public PriceCell getActivityCell() {
        return getPriceCellsBean().getActivityCell();
    }

    public PriceCell getSellMoneyCell() {
        return getPriceCellsBean().getSellMoneyCell();
    }

    public PriceCell getPayMoneyCell() {
        return getPriceCellsBean().getPayMoneyCell();
    }

    public PriceCell getMerchantCouponCell() {
        return getPriceCellsBean().getMerchantCouponCell();
    }

    public PriceCell getGuideDiscountCardCell() {
        return getPriceCellsBean().getGuideDiscountCardCell();
    }

    public PriceCell getDiscountCardCell() {
        return getPriceCellsBean().getDiscountCardCell();
    }
}
