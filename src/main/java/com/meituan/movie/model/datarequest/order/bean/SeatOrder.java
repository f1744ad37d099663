/*
 * Holds one cinema seat order as a set of raw JSON strings, one per section such as cinema, movie,
 * show, seats, order, price cells, refund and promotion, and turns them into typed objects when
 * asked. Most typed getters parse their string with a new Gson instance on first call, store the
 * result in a companion field and return that field afterwards. The raw strings are the source,
 * and the typed fields are a cache that the string setters never clear. The convenience getters
 * read single values through these cached objects, mostly the order, seats, show, cinema and
 * price-cell objects. The constructors, setId and most non-trivial methods first ask PatchProxy
 * whether the static changeQuickRedirect handles the call; if it does, they return what
 * accessDispatch yields and skip their own body.
 */
package com.meituan.movie.model.datarequest.order.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.PriceCell;
import com.meituan.movie.model.dao.PriceCellsBean;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.dao.SeatOrderEmember;
import com.meituan.movie.model.dao.SeatOrderInvite;
import com.meituan.movie.model.dao.SeatOrderUi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeatOrder implements Serializable {
    public static final int TYPE_ALL = 10;
    public static final int TYPE_REFUND = 400;
    public static final int TYPE_UNCONSUME = 100;
    public static final int TYPE_UNPAY = 200;
    public static final int TYPE_UNRATE = 300;
    /**
     * Static, so one dispatcher is shared by every SeatOrder instance. Each guarded method passes
     * its boxed arguments, this instance and a per-method string key to PatchProxy.isSupport. When
     * that returns true, the method returns the result of accessDispatch for the same key and
     * skips the rest of its body, including any caching.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw award JSON. Unlike the other section strings it gets no empty-string default in any
     * constructor, so it stays null unless the full constructor or setAward assigns it.
     * coverAwardInfo treats null and empty the same way.
     */
    public String award;
    /**
     * Fields mostly come in pairs: a String holding one JSON section and a typed field holding its
     * parsed form. The typed field is written only by its lazy getter, so it stays null until that
     * getter runs. A later call to the matching string setter does not reset it, so the parsed
     * form can lag behind the string.
     */
    public Comment commentBean;
    public String comment;
    public String cinema;
    public String emember;
    public Exchange exchangeBean;
    public String exchange;
    public GiftOrder giftOrder;
    public String gift;
    /**
     * Primitive, so it is 0 until assigned and can never be null, unlike pk.
     */
    public long id;
    public String invite;
    public MigrateVO migrateVO;
    public String migrate;
    public String machine;
    public String movie;
    public OrderMovie movieBean;
    /**
     * Every constructor defaults this to "" and none takes it as an argument. getMsg does not read
     * this field; it returns the message held by the parsed order object instead.
     */
    public String msg;
    public Order orderBean;
    public String order;
    public OrderCinemaInfo orderCinemaInfoBean;
    /**
     * Left at 0 by the first two constructors; only the full constructor and setOrdertype assign
     * it.
     */
    public int ordertype;
    public PriceCellsBean priceCellsBean;
    public String priceCells;
    public PricePackage pricePackageBean;
    public String pricePackage;
    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    public Long pk;
    public Promotion promotionBean;
    public String promotion;
    public RefundInfo refundInfoBean;
    public String refund;
    public SeatOrderEmember seatOrderEmember;
    public SeatOrderUi seatOrderUi;
    public SeatOrderInvite seatorderinvite;
    public Seats seatsBean;
    public String seats;
    public OrderShowInfo showBean;
    public String show;
    public String ui;
    public String user;

    /**
     * Presets every section string except award to "". The lazy getters that test
     * TextUtils.isEmpty then see an empty section and return null instead of handing null to Gson.
     * If dispatch takes over, none of these defaults are applied and every field keeps its Java
     * default.
     */
    public SeatOrder() {
        // The argument array is empty because this constructor takes no parameters, but isSupport
        // and accessDispatch still need an array to pass along.
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f8c184bb85157b834063f376b3f43d15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f8c184bb85157b834063f376b3f43d15");
            return;
        }
        this.cinema = "";
        this.movie = "";
        this.show = "";
        this.seats = "";
        this.exchange = "";
        this.order = "";
        this.pricePackage = "";
        this.refund = "";
        this.promotion = "";
        this.machine = "";
        this.migrate = "";
        this.user = "";
        this.gift = "";
        this.emember = "";
        this.ui = "";
        this.invite = "";
        this.comment = "";
        this.priceCells = "";
        this.msg = "";
    }

    /**
     * Applies the same empty-string defaults as the no-argument constructor, then records pk; id
     * and ordertype stay 0 and award stays null.
     */
    public SeatOrder(Long pk) {
        Object[] args = new Object[]{pk};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d4900e5b6a4af45563758fe62c578c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d4900e5b6a4af45563758fe62c578c6");
            return;
        }
        this.cinema = "";
        this.movie = "";
        this.show = "";
        this.seats = "";
        this.exchange = "";
        this.order = "";
        this.pricePackage = "";
        this.refund = "";
        this.promotion = "";
        this.machine = "";
        this.migrate = "";
        this.user = "";
        this.gift = "";
        this.emember = "";
        this.ui = "";
        this.invite = "";
        this.comment = "";
        this.priceCells = "";
        this.msg = "";
        this.pk = pk;
    }

    /**
     * All section strings come from the caller and may be null. The defaults are written first and
     * then overwritten one by one, so a null argument ends up as null in its field. Only msg keeps
     * its "" default, because it has no parameter here.
     */
    public SeatOrder(Long pk, long id, String cinema, String movie, String show, String seats, String exchange, String order, String pricePackage, String award, String refund, String promotion, String machine, int ordertype, String migrate, String user, String gift, String emember, String ui, String invite, String comment, String priceCells) {
        // Fills the 22-slot array in parameter order, from pk at index 0 to priceCells at index
        // 21, so the dispatcher sees every parameter. id is boxed explicitly into a Long and
        // ordertype is autoboxed into an Integer.
        Object[] args = new Object[22];
        args[0] = pk;
        args[1] = new Long(id);
        args[2] = cinema;
        args[3] = movie;
        args[4] = show;
        args[5] = seats;
        args[6] = exchange;
        args[7] = order;
        args[8] = pricePackage;
        args[9] = award;
        args[10] = refund;
        args[11] = promotion;
        args[12] = machine;
        args[13] = ordertype;
        args[14] = migrate;
        args[15] = user;
        args[16] = gift;
        args[17] = emember;
        args[18] = ui;
        args[19] = invite;
        args[20] = comment;
        args[21] = priceCells;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c825321dd3c5b681d16aa8665ec89ed9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c825321dd3c5b681d16aa8665ec89ed9");
            return;
        }
        this.cinema = "";
        this.movie = "";
        this.show = "";
        this.seats = "";
        this.exchange = "";
        this.order = "";
        this.pricePackage = "";
        this.refund = "";
        this.promotion = "";
        this.machine = "";
        this.migrate = "";
        this.user = "";
        this.gift = "";
        this.emember = "";
        this.ui = "";
        this.invite = "";
        this.comment = "";
        this.priceCells = "";
        this.msg = "";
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

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Guarded by the dispatcher, unlike the plain setters around it. The long id is boxed into a
     * Long so that it fits the Object array.
     */
    public void setId(long id) {
        Object[] args = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c977ca1d47866d0d91dad7cd0de1c287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c977ca1d47866d0d91dad7cd0de1c287");
            return;
        }
        this.id = id;
    }

    public String getCinema() {
        return this.cinema;
    }

    public void setCinema(String cinema) {
        this.cinema = cinema;
    }

    public String getMovie() {
        return this.movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public String getShow() {
        return this.show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getSeats() {
        return this.seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getExchange() {
        return this.exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPricePackage() {
        return this.pricePackage;
    }

    public void setPricePackage(String pricePackage) {
        this.pricePackage = pricePackage;
    }

    public String getAward() {
        return this.award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getRefund() {
        return this.refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getPromotion() {
        return this.promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getMachine() {
        return this.machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public int getOrdertype() {
        return this.ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getMigrate() {
        return this.migrate;
    }

    public void setMigrate(String migrate) {
        this.migrate = migrate;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getGift() {
        return this.gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getEmember() {
        return this.emember;
    }

    public void setEmember(String emember) {
        this.emember = emember;
    }

    public String getUi() {
        return this.ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getInvite() {
        return this.invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPriceCells() {
        return this.priceCells;
    }

    public void setPriceCells(String priceCells) {
        this.priceCells = priceCells;
    }

    /**
     * Builds the price-cells object once. priceCells is parsed as a JSON array of PriceCell, the
     * list is handed to a new PriceCellsBean, and initCells runs before the object is cached and
     * returned. On the normal path the result is never null, because a fresh object is created
     * whenever none is cached. Every price-cell helper below therefore shares one instance, and
     * edits to priceCells after the first call do not show up here.
     */
    public PriceCellsBean getPriceCellsBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "11dc2a4bf7581edf06702d4bdc24c758", 4611686018427387904L)) {
            return (PriceCellsBean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "11dc2a4bf7581edf06702d4bdc24c758");
        } else if (this.priceCellsBean != null) {
            return this.priceCellsBean;
        } else {
            this.priceCellsBean = new PriceCellsBean();
            // The anonymous TypeToken subclass captures the generic type List<PriceCell>, which a
            // plain class literal cannot express. This is what lets Gson build PriceCell elements
            // rather than generic maps.
            this.priceCellsBean.setPriceCells((List) new Gson().fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
                public static ChangeQuickRedirect changeQuickRedirect;
            }.getType()));
            // initCells is called after the list is set and before caching, so every caller that
            // gets the cached object gets it already initialised.
            this.priceCellsBean.initCells();
            return this.priceCellsBean;
        }
    }

    /**
     * Parses comment on first call and caches the result. Unlike most lazy getters here, it hands
     * the string to Gson without a TextUtils.isEmpty check. If the parse yields null, nothing is
     * cached and the next call parses again.
     */
    public Comment getCommentBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d629fb48e14ad20fc59ec64ba200e99e", 4611686018427387904L)) {
            return (Comment) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d629fb48e14ad20fc59ec64ba200e99e");
        } else if (this.commentBean != null) {
            return this.commentBean;
        } else {
            this.commentBean = new Gson().fromJson(getComment(), Comment.class);
            return this.commentBean;
        }
    }

    /**
     * Same caching pattern for the refund section, also without an emptiness check. isAllowRefund
     * tests the result for null, while getCanRefundMoney does not.
     */
    public RefundInfo getRefundInfoBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bbfce9119579ed462c3b376395895b30", 4611686018427387904L)) {
            return (RefundInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bbfce9119579ed462c3b376395895b30");
        } else if (this.refundInfoBean != null) {
            return this.refundInfoBean;
        } else {
            this.refundInfoBean = new Gson().fromJson(getRefund(), RefundInfo.class);
            return this.refundInfoBean;
        }
    }

    /**
     * Lazy parse of promotion into a Promotion object, skipped when the string is null or empty.
     * In that case it returns null and checks again on the next call. isPartake reads its flag
     * from this result.
     */
    public Promotion coverPreInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bdca8875d7bdf5121d177e10ca0a5128", 4611686018427387904L)) {
            return (Promotion) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdca8875d7bdf5121d177e10ca0a5128");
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
     * Not cached: every call builds a new Gson and parses award again. It returns null when award
     * is null or empty.
     */
    private AwardInfo coverAwardInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50cf0e59fe635816a9d016e33eded79f", 4611686018427387904L)) {
            return (AwardInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "50cf0e59fe635816a9d016e33eded79f");
        }
        Gson gson = new Gson();
        if (TextUtils.isEmpty(this.award)) {
            return null;
        }
        return gson.fromJson(this.award, AwardInfo.class);
    }

    /**
     * Returns the available coupon list from the drarevelCoupon cell of the cached price-cells
     * object. It returns a new empty list when the object, the cell or its ext is missing. The
     * available list itself is returned as is, without the extra null check that
     * getMerchantCoupons adds.
     */
    public List<SeatCoupon> getSeatCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ff09a9f5471e47d3f61f6ed936eab038", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ff09a9f5471e47d3f61f6ed936eab038");
        } else if (getPriceCellsBean() == null || getPriceCellsBean().getDrarevelCouponCell() == null || getPriceCellsBean().getDrarevelCouponCell().getExt() == null) {
            return new ArrayList();
        } else {
            return getPriceCellsBean().getDrarevelCouponCell().getExt().getAvailableList();
        }
    }

    /**
     * Same path as getSeatCoupons but through the merchant coupon cell. It also maps a null
     * available list to an empty list, so on the normal path the caller always gets a list.
     */
    public List<SeatCoupon> getMerchantCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ae89b5cb3648764bd18ba6913f716a01", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ae89b5cb3648764bd18ba6913f716a01");
        } else if (getPriceCellsBean() == null || getPriceCellsBean().getMerchantCouponCell() == null || getPriceCellsBean().getMerchantCouponCell().getExt() == null || getPriceCellsBean().getMerchantCouponCell().getExt().getAvailableList() == null) {
            return new ArrayList();
        } else {
            return getPriceCellsBean().getMerchantCouponCell().getExt().getAvailableList();
        }
    }

    /**
     * Reads the coupon list straight from the raw priceCells JSON instead of the cached
     * price-cells object. It therefore reflects the current string and ignores any state held in
     * the cache. It parses again on every call and never touches priceCellsBean.
     */
    public List<SeatCoupon> getOriginalDrarevelCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c36b9be51ce168609b6175c53dd70cf7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c36b9be51ce168609b6175c53dd70cf7");
        }
        // Uses the same TypeToken technique as getPriceCellsBean so that the elements come back as
        // PriceCell objects.
        List<PriceCell> list = (List) new Gson().fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
        }.getType());
        // A null parse result, for example when Gson finds nothing to read, yields an empty list
        // rather than a null.
        if (list == null) {
            return new ArrayList();
        }
        PriceCell priceCell = null;
        // The loop keeps scanning after a match, so when several cells share the name the last one
        // wins. For cells named [sellMoney, drarevelCoupon, drarevelCoupon], the third cell is the
        // one used. A cell whose name is null never matches, because TextUtils.equals returns
        // false for it.
        for (PriceCell candidate : list) {
            if (TextUtils.equals("drarevelCoupon", candidate.getName())) {
                priceCell = candidate;
            }
        }
        // Each missing link, whether no matching cell, no ext or no available list, yields a new
        // empty list, so this method never returns null on the normal path.
        if (priceCell == null) {
            return new ArrayList();
        }
        if (priceCell.getExt() == null) {
            return new ArrayList();
        }
        if (priceCell.getExt().getAvailableList() == null) {
            return new ArrayList();
        }
        return priceCell.getExt().getAvailableList();
    }

    /**
     * Same scan from the raw JSON for the merchantCoupon cell, with the last match winning. A
     * missing cell or ext becomes an empty list, but the ext's available list is returned as is,
     * so a null list reaches the caller.
     */
    public List<SeatCoupon> getOriginalMerchantSeatCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f366e195a76922ffe41ca7d39aa1e7f6", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f366e195a76922ffe41ca7d39aa1e7f6");
        }
        List<PriceCell> list = (List) new Gson().fromJson(getPriceCells(), new TypeToken<List<PriceCell>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
        }.getType());
        if (list == null) {
            return new ArrayList();
        }
        PriceCell priceCell = null;
        for (PriceCell candidate : list) {
            if (TextUtils.equals("merchantCoupon", candidate.getName())) {
                priceCell = candidate;
            }
        }
        if (priceCell == null) {
            return new ArrayList();
        }
        if (priceCell.getExt() == null) {
            return new ArrayList();
        }
        return priceCell.getExt().getAvailableList();
    }

    /**
     * Lazy parse of cinema; the empty check means the default "" yields null. getCinemaName,
     * getCinemaId, getMachineStatus and getMachineStatusTips dereference this result directly, so
     * they need a non-empty cinema section.
     */
    public OrderCinemaInfo getOrderCinemaInfoBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dc84a20deeee8d21e74c7171a6e7b313", 4611686018427387904L)) {
            return (OrderCinemaInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dc84a20deeee8d21e74c7171a6e7b313");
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
     * Private lazy parse of movie, read by hasEggs, getEggsDesc, getMovieId, getMovieName and
     * getMovieImgUrl. Of these, only hasEggs handles a null result.
     */
    private OrderMovie getMovieBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b9306a515229d0b5ebbdfb4a98c7fd5b", 4611686018427387904L)) {
            return (OrderMovie) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b9306a515229d0b5ebbdfb4a98c7fd5b");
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
     * Lazy parse of show. getShowTime and getShowEndTime call through it without a null check, so
     * both need a non-empty show section.
     */
    public OrderShowInfo getShowBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea52e467d1f7da206dbbda88f35f6fbd", 4611686018427387904L)) {
            return (OrderShowInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ea52e467d1f7da206dbbda88f35f6fbd");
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
     * Private lazy parse of seats, read by getHallName, getSectionName, getSeatNum and
     * getOrderSeatInfoList; none of them checks for null.
     */
    private Seats getSeatsBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5fd0f36dd08dad106838231f66567a3b", 4611686018427387904L)) {
            return (Seats) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5fd0f36dd08dad106838231f66567a3b");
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
     * Private lazy parse of exchange, read by getOriginId, getOriginIdName, getExchangeCode,
     * getExchangeCodeName and getQrcode, all without a null check.
     */
    private Exchange getExchangeBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d80cf39dfa40cb7a6aee6b1d0d133d59", 4611686018427387904L)) {
            return (Exchange) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d80cf39dfa40cb7a6aee6b1d0d133d59");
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
     * Lazy parse of order, the object read by the most convenience getters. Among them only
     * getOrderTime checks for null. setLeftTime writes into this cached object, so the order
     * section must be non-empty before it is called.
     */
    public Order getOrderBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ab8f513b2cf47cac385fddebc43727ab", 4611686018427387904L)) {
            return (Order) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ab8f513b2cf47cac385fddebc43727ab");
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
     * Parses pricePackage without an emptiness check and caches any non-null result.
     * getNeedPayMoney reads the pay amount from it directly.
     */
    public PricePackage getPricePackageBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4e91fad487733bdd46ac4541f0834f76", 4611686018427387904L)) {
            return (PricePackage) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4e91fad487733bdd46ac4541f0834f76");
        } else if (this.pricePackageBean != null) {
            return this.pricePackageBean;
        } else {
            this.pricePackageBean = new Gson().fromJson(getPricePackage(), PricePackage.class);
            return this.pricePackageBean;
        }
    }

    /**
     * True only when the movie section parses and its eggs description is non-empty. A missing
     * movie object, or a null or empty description, both give false.
     */
    public boolean hasEggs() {
        boolean result = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a0dc4a93a2d7f63ba69aa51d8ceeb5ed", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a0dc4a93a2d7f63ba69aa51d8ceeb5ed");
        } else if (getMovieBean() == null) {
            return false;
        } else {
            if (!TextUtils.isEmpty(getMovieBean().getEggsDesc())) {
                result = true;
            }
            return result;
        }
    }

    /**
     * No null check on the movie object. A true result from hasEggs means this call will find a
     * parsed movie with a non-empty description.
     */
    public String getEggsDesc() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "41facbdf8fd3a0bfc6d421c7541d24e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "41facbdf8fd3a0bfc6d421c7541d24e4");
        }
        return getMovieBean().getEggsDesc();
    }

    /**
     * Returns the sell-money value from the ext of the sell-money cell, or "" when the price-cells
     * object, that cell or its ext is missing. The value stays a string, so no number parsing or
     * formatting happens here.
     */
    public String getTotalMoney() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0148eccc0c13f6dd35058974ca09db59", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0148eccc0c13f6dd35058974ca09db59");
        } else if (getPriceCellsBean() == null || getPriceCellsBean().getSellMoneyCell() == null || getPriceCellsBean().getSellMoneyCell().getExt() == null) {
            return "";
        } else {
            return getPriceCellsBean().getSellMoneyCell().getExt().getSellMoney();
        }
    }

    /**
     * Same null-guarded chain as getTotalMoney through the sell-money cell, but returns that ext's
     * fee description instead of its sell money.
     */
    public String getFee() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b0327b755067a003058ef5efdf5336a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b0327b755067a003058ef5efdf5336a2");
        } else if (getPriceCellsBean() == null || getPriceCellsBean().getSellMoneyCell() == null || getPriceCellsBean().getSellMoneyCell().getExt() == null) {
            return "";
        } else {
            return getPriceCellsBean().getSellMoneyCell().getExt().getFeeDesc();
        }
    }

    /**
     * Returns the start time held by the show object unchanged; no unit conversion happens here.
     */
    public long getShowTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14d770e487daf6d908d9028aa1b950c0", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "14d770e487daf6d908d9028aa1b950c0");
        }
        return getShowBean().getStartTime();
    }

    public String getCinemaName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa9ce9abf8e30cecd4dc46b28921f07e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fa9ce9abf8e30cecd4dc46b28921f07e");
        }
        return getOrderCinemaInfoBean().getName();
    }

    /**
     * The dispatched result is cast to Long and unboxed, so the dispatcher must return a Long, not
     * an Integer.
     */
    public long getCinemaId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1da7aefc70d19a706d76bb4515f4b1cb", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1da7aefc70d19a706d76bb4515f4b1cb");
        }
        return getOrderCinemaInfoBean().getId();
    }

    public long getMovieId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "296997d5eba6520330ec01df0bc3e415", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "296997d5eba6520330ec01df0bc3e415");
        }
        return getMovieBean().getId();
    }

    public String getMovieName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2f4a556626f90cf387b93102c4092524", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2f4a556626f90cf387b93102c4092524");
        }
        return getMovieBean().getName();
    }

    public String getMovieImgUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa55c52c5d6f5e9b95328bd4e7b41633", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fa55c52c5d6f5e9b95328bd4e7b41633");
        }
        return getMovieBean().getImg();
    }

    /**
     * Returns 0 when the order section is empty and no order object exists. Callers cannot tell
     * that case from a stored order time of 0.
     */
    public long getOrderTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e1ba3d88b0d27e9c94ad538d7bbdf6c5", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e1ba3d88b0d27e9c94ad538d7bbdf6c5");
        } else if (getOrderBean() == null) {
            return 0;
        } else {
            return getOrderBean().getOrderTime();
        }
    }

    /**
     * Unlike getOrderTime, there is no null check, so this needs a parsed order object.
     */
    public long getPayTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f4c36368775c3e13deb45d9a30d45033", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f4c36368775c3e13deb45d9a30d45033");
        }
        return getOrderBean().getPayTime();
    }

    public int getUniqueStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "97b3775759606dfab253a3fbd9c738d9", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "97b3775759606dfab253a3fbd9c738d9");
        }
        return getOrderBean().getUniqueStatus();
    }

    /**
     * Updates the pay countdown only on the cached order object. The order string is not
     * rewritten, so the new value lives only as long as this object's cache. getLeftTime reads it
     * back from the same object.
     */
    public void setLeftTime(long leftSecond) {
        Object[] args = {new Long(leftSecond)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2f2bbae9024c40287d587c73ebe986c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2f2bbae9024c40287d587c73ebe986c1");
            return;
        }
        getOrderBean().setPayLeftSecond(leftSecond);
    }

    public String getUserPhone() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "771c7c98053d6691df3389a5d1e93751", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "771c7c98053d6691df3389a5d1e93751");
        }
        return getOrderBean().getMobilePhone();
    }

    public String getOriginId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0a01e892c6f585d501f01436779c8284", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0a01e892c6f585d501f01436779c8284");
        }
        return getExchangeBean().getOriginId();
    }

    public String getOriginIdName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5f25d597f6bd756281bbf1d6b0a6d356", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5f25d597f6bd756281bbf1d6b0a6d356");
        }
        return getExchangeBean().getOriginIdName();
    }

    public String getExchangeCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "077843456513a6c2a547d5794b2a457b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "077843456513a6c2a547d5794b2a457b");
        }
        return getExchangeBean().getExchangeCode();
    }

    public String getExchangeCodeName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3592d304ab028385b42cf373440c4ada", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3592d304ab028385b42cf373440c4ada");
        }
        return getExchangeBean().getExchangeCodeName();
    }

    public String getStatusDesc() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6054a0b94b9bf52f408035dc896bb952", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6054a0b94b9bf52f408035dc896bb952");
        }
        return getOrderBean().getStatusDesc();
    }

    /**
     * Returns the raw refund JSON, the same value as getRefund; the parsed form comes from
     * getRefundInfoBean.
     */
    public String getRefundInfo() {
        return this.refund;
    }

    public int getFixStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "54a2d567eb9a80beaac9e872bf107188", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "54a2d567eb9a80beaac9e872bf107188");
        }
        return getOrderBean().getFixStatus();
    }

    public String getQrcode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea5b99ac21f9bb6a2efb51a481a046fc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ea5b99ac21f9bb6a2efb51a481a046fc");
        }
        return getExchangeBean().getQrcode();
    }

    public String getTips() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "093bec1f000f2743d9a425191dabac7d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "093bec1f000f2743d9a425191dabac7d");
        }
        return getOrderBean().getTips();
    }

    /**
     * Reads the refundable amount from the parsed refund object without the null check that
     * isAllowRefund makes, so it needs a refund section that parses.
     */
    public float getCanRefundMoney() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "31a933b3981f60ed9abb8804292190e2", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "31a933b3981f60ed9abb8804292190e2");
        }
        return getRefundInfoBean().getCanRefundMoney();
    }

    public int getGroupRelationFlag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8a133395e82a59ca9e7476c0cbbaf943", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8a133395e82a59ca9e7476c0cbbaf943");
        }
        return getOrderBean().getGroupRelationFlag();
    }

    /**
     * Returns 0 when the cinema object has no machine entry; the cinema object itself must exist.
     */
    public int getMachineStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f68211f134beeaf6e9cc541086889d38", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f68211f134beeaf6e9cc541086889d38");
        } else if (getOrderCinemaInfoBean().getMachine() == null) {
            return 0;
        } else {
            return getOrderCinemaInfoBean().getMachine().getStatus();
        }
    }

    /**
     * Unlike getMachineStatus, it does not check for a missing machine entry before reading its
     * tips.
     */
    public String getMachineStatusTips() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e15e41efda2b977b58f14c749561669", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9e15e41efda2b977b58f14c749561669");
        }
        return getOrderCinemaInfoBean().getMachine().getTips();
    }

    public String getHallName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47a7e670f27e2df38502838065c0c591", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47a7e670f27e2df38502838065c0c591");
        }
        return getSeatsBean().getHallName();
    }

    public String getSectionName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2c31ccc6f786965ad92c90fa9bb1455e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2c31ccc6f786965ad92c90fa9bb1455e");
        }
        return getSeatsBean().getSectionName();
    }

    public long getShowEndTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "99cd57e5b25f717d5dafef28294105e2", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "99cd57e5b25f717d5dafef28294105e2");
        }
        return getShowBean().getEndTime();
    }

    /**
     * Narrows the long countdown to an int with a cast: 900 stays 900, but a value above
     * 2147483647 would wrap to a negative number.
     */
    public int getLeftTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "69e190b9c966966c37ce6d5b41c48dad", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "69e190b9c966966c37ce6d5b41c48dad");
        }
        return (int) getOrderBean().getPayLeftSecond();
    }

    /**
     * Reads the message from the parsed order object, not from the msg field of this class.
     */
    public String getMsg() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ca7899e92d67330e998b410dc60ccd93", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ca7899e92d67330e998b410dc60ccd93");
        }
        return getOrderBean().getMsg();
    }

    public int getSeatNum() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e9b6739003686ac0aee0dbca9dcaa206", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e9b6739003686ac0aee0dbca9dcaa206");
        }
        // Returns the count stored in the seats object; it is not derived from the length of the
        // seat list.
        return getSeatsBean().getCount();
    }

    public int getPayStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ce4cca000ffe193431c84e07b7dbe3d3", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ce4cca000ffe193431c84e07b7dbe3d3");
        }
        return getOrderBean().getPayStatus();
    }

    /**
     * Forwards to getSeatNum, so with a seats section whose count is 3 this also returns 3.
     */
    public int getCanUseCodeNum() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ed1a3286328354f9b6596ce4068f7b6c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ed1a3286328354f9b6596ce4068f7b6c");
        }
        return getSeatNum();
    }

    public int getUserType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "410b86f455af031eeacdb1339802b578", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "410b86f455af031eeacdb1339802b578");
        }
        return getOrderBean().getUserType();
    }

    /**
     * Returns the order object's sell money as a float; it is not divided by the seat count here.
     */
    public float getUnitPrice() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2014b00b20a8acf99006468a0bf0ec9e", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2014b00b20a8acf99006468a0bf0ec9e");
        }
        return getOrderBean().getSellMoney();
    }

    /**
     * Returns the raw award string; coverAwardInfo is the method that parses it.
     */
    public String getAwardInfo() {
        return this.award;
    }

    /**
     * Returns the seat list straight from the parsed seats object.
     */
    public List<OrderSeatInfo> getOrderSeatInfoList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c21969b213e4e44fe58c057de4055a0b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c21969b213e4e44fe58c057de4055a0b");
        }
        return getSeatsBean().getList();
    }

    /**
     * False when the refund section does not parse to an object; otherwise it returns the refund
     * object's own allow flag.
     */
    public boolean isAllowRefund() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0935783e1effff6aeae68b52400fdd01", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0935783e1effff6aeae68b52400fdd01");
        } else if (getRefundInfoBean() == null) {
            return false;
        } else {
            return getRefundInfoBean().isAllowRefund();
        }
    }

    /**
     * Goes through coverPreInfo, which returns null for an empty promotion section, so this needs
     * a promotion string that parses.
     */
    public boolean isPartake() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f4258b442b52915da719fc3569210576", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f4258b442b52915da719fc3569210576");
        }
        return coverPreInfo().isPartake();
    }

    /**
     * Lazy parse of migrate, skipped for a null or empty string; a null result is not cached, so
     * it is retried on the next call.
     */
    public MigrateVO getOrderMigrateVO() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7f36f80e2a859b24ba45989e6871834e", 4611686018427387904L)) {
            return (MigrateVO) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7f36f80e2a859b24ba45989e6871834e");
        } else if (this.migrateVO != null) {
            return this.migrateVO;
        } else {
            if (!TextUtils.isEmpty(getMigrate())) {
                this.migrateVO = new Gson().fromJson(getMigrate(), MigrateVO.class);
            }
            return this.migrateVO;
        }
    }

    /**
     * Lazy parse of gift, skipped for a null or empty string. isCombineOrder checks this for null
     * before reading its flag.
     */
    public GiftOrder getGiftOrder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50b296186ac35df123d818be75cf9912", 4611686018427387904L)) {
            return (GiftOrder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "50b296186ac35df123d818be75cf9912");
        } else if (this.giftOrder != null) {
            return this.giftOrder;
        } else {
            if (!TextUtils.isEmpty(getGift())) {
                this.giftOrder = new Gson().fromJson(getGift(), GiftOrder.class);
            }
            return this.giftOrder;
        }
    }

    /**
     * Same lazy, emptiness-guarded parse for the emember section.
     */
    public SeatOrderEmember getSeatOrderEmember() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f446ef9a9b1d22eca7094a0b8d985603", 4611686018427387904L)) {
            return (SeatOrderEmember) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f446ef9a9b1d22eca7094a0b8d985603");
        } else if (this.seatOrderEmember != null) {
            return this.seatOrderEmember;
        } else {
            if (!TextUtils.isEmpty(getEmember())) {
                this.seatOrderEmember = new Gson().fromJson(getEmember(), SeatOrderEmember.class);
            }
            return this.seatOrderEmember;
        }
    }

    /**
     * Same lazy, emptiness-guarded parse for the ui section.
     */
    public SeatOrderUi getSeatOrderUi() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50a94fb62e260acffbd0f49209229326", 4611686018427387904L)) {
            return (SeatOrderUi) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "50a94fb62e260acffbd0f49209229326");
        } else if (this.seatOrderUi != null) {
            return this.seatOrderUi;
        } else {
            if (!TextUtils.isEmpty(getUi())) {
                this.seatOrderUi = new Gson().fromJson(getUi(), SeatOrderUi.class);
            }
            return this.seatOrderUi;
        }
    }

    /**
     * Same lazy, emptiness-guarded parse for the invite section, cached in seatorderinvite.
     */
    public SeatOrderInvite getSeatOrderInvite() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f8cabccc7e468a0d7e2fc7f90f85fe99", 4611686018427387904L)) {
            return (SeatOrderInvite) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f8cabccc7e468a0d7e2fc7f90f85fe99");
        } else if (this.seatorderinvite != null) {
            return this.seatorderinvite;
        } else {
            if (!TextUtils.isEmpty(getInvite())) {
                this.seatorderinvite = new Gson().fromJson(getInvite(), SeatOrderInvite.class);
            }
            return this.seatorderinvite;
        }
    }

    /**
     * True when the order's group relation flag is 1, or otherwise when a gift section exists and
     * its gift flag is 1. The || short-circuits, so with a group flag of 1 the gift section is
     * never parsed. With a group flag of 0 and a gift flag of 1 the result is true; with a group
     * flag of 0 and no gift section it is false. getGroupRelationFlag itself needs a parsed order
     * object.
     */
    public boolean isCombineOrder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a3928bb13190e136b4626b31da0aed1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1a3928bb13190e136b4626b31da0aed1");
        }
        return getGroupRelationFlag() == 1 || (getGiftOrder() != null && getGiftOrder().getGiftFlag() == 1);
    }

    /**
     * Reads the pay amount from the price-package object without a null check.
     */
    public float getNeedPayMoney() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9781490e47e9c3ef8691fb7519f9a9a8", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9781490e47e9c3ef8691fb7519f9a9a8");
        }
        return getPricePackageBean().getPayMoney();
    }

    /**
     * Any exception along the chain is caught, including a JSON error thrown during the first
     * parse of priceCells or a missing activity cell or ext. In every such case withActivity stays
     * false, so a failure reads the same as no activity.
     */
    public boolean isActivity() {
        boolean withActivity = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "757312b24905ce18044c6ca07d1ff5ef", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "757312b24905ce18044c6ca07d1ff5ef");
        }
        try {
            withActivity = getPriceCellsBean().getActivityCell().getExt().isWithActivity();
        } catch (Exception unused) {
        }
        return withActivity;
    }

    /**
     * Same catch-all pattern as isActivity: any failure reaching the drarevelCoupon cell's ext
     * returns "" instead of its description.
     */
    public String getSeatCouponDesc() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4ab837a6c24e0b8d6dbd415dee5fb48e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4ab837a6c24e0b8d6dbd415dee5fb48e");
        }
        try {
            return getPriceCellsBean().getDrarevelCouponCell().getExt().getDesc();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns the display text of the drarevelCoupon cell, or "" if any step in the chain throws.
     */
    public String getSeatCouponTitle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14997fcbf7ca9e78fd815b0607e82a27", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "14997fcbf7ca9e78fd815b0607e82a27");
        }
        try {
            return getPriceCellsBean().getDrarevelCouponCell().getDisplay();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns the chosen drarevel coupons, or a new empty list when the cell, its ext or the
     * chosen list is missing. Unlike getSeatCoupons, the price-cells object itself is not checked.
     */
    public List<SeatCoupon> getChosenMagiccards() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8078c34d9ce45fdd8d23a4f6e0ee9af4", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8078c34d9ce45fdd8d23a4f6e0ee9af4");
        } else if (getPriceCellsBean().getDrarevelCouponCell() == null || getPriceCellsBean().getDrarevelCouponCell().getExt() == null || getPriceCellsBean().getDrarevelCouponCell().getExt().getChosenDrarevelCoupon() == null) {
            return new ArrayList();
        } else {
            return getPriceCellsBean().getDrarevelCouponCell().getExt().getChosenDrarevelCoupon();
        }
    }

    /**
     * Same shape as getChosenMagiccards, for the merchant coupon cell and its chosen merchant
     * coupons.
     */
    public List<SeatCoupon> getChosenMerchantCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ab5fbd4294f370287438c3f2e6cda11d", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ab5fbd4294f370287438c3f2e6cda11d");
        } else if (getPriceCellsBean().getMerchantCouponCell() == null || getPriceCellsBean().getMerchantCouponCell().getExt() == null || getPriceCellsBean().getMerchantCouponCell().getExt().getChosenMerchantCoupon() == null) {
            return new ArrayList();
        } else {
            return getPriceCellsBean().getMerchantCouponCell().getExt().getChosenMerchantCoupon();
        }
    }

    /**
     * Returns the same cell as getGuideDiscountCardCell: both read the guide discount card cell of
     * the cached price-cells object.
     */
    public PriceCell getCollarMemberCoupon() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd4845102bab3b1734be32a1222f4e60", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cd4845102bab3b1734be32a1222f4e60");
        }
        return getPriceCellsBean().getGuideDiscountCardCell();
    }

    /**
     * This getter and the cell getters after it each return one named cell from the cached
     * price-cells object, with no null checks of their own. Each returns whatever that object
     * holds for the cell.
     */
    public PriceCell getMigrateCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "89b1af68adaa0eeb98310c78d8f4a89c", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "89b1af68adaa0eeb98310c78d8f4a89c");
        }
        return getPriceCellsBean().getMigrateCell();
    }

    public PriceCell getDrarevelSeatCouponCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "30724421481555586b73e4d6eae8d0c8", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "30724421481555586b73e4d6eae8d0c8");
        }
        return getPriceCellsBean().getDrarevelCouponCell();
    }

    public PriceCell getActivityCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4de0e80992ea92632e06a52ad111e307", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4de0e80992ea92632e06a52ad111e307");
        }
        return getPriceCellsBean().getActivityCell();
    }

    public PriceCell getSellMoneyCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c7db250c7974b30b14339c6b803ce8c8", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c7db250c7974b30b14339c6b803ce8c8");
        }
        return getPriceCellsBean().getSellMoneyCell();
    }

    public PriceCell getPayMoneyCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "db7d331ede5889dbd05abadbe5178d10", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "db7d331ede5889dbd05abadbe5178d10");
        }
        return getPriceCellsBean().getPayMoneyCell();
    }

    public PriceCell getMerchantCouponCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27a31620e565a555c1df3e172a388497", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "27a31620e565a555c1df3e172a388497");
        }
        return getPriceCellsBean().getMerchantCouponCell();
    }

    public PriceCell getGuideDiscountCardCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "31788e906a2a340f56d8f7c5a4676885", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "31788e906a2a340f56d8f7c5a4676885");
        }
        return getPriceCellsBean().getGuideDiscountCardCell();
    }

    public PriceCell getDiscountCardCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "456ab62809c8e771a76b00696eb5ab25", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "456ab62809c8e771a76b00696eb5ab25");
        }
        return getPriceCellsBean().getDiscountCardCell();
    }
}
