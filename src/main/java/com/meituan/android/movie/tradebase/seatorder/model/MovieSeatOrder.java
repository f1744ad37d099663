/*
 * Holds one movie seat order as a serializable tree of public node fields (order, show, cinema,
 * movie, refund, migrate, exchange, price detail and more) and exposes getters that turn it into
 * display text, flags and numbers. Nearly every accessor checks its node for null and falls back
 * to an empty string, 0, -1, false or null, so a screen can read a partly filled order without
 * guarding each node itself. Status predicates build on one another: payment state from
 * order.payStatus feeds the ticketing and ticket-success checks, and isMigrateTarget decides
 * whether the endorse path or the normal path is tested. Many methods first ask
 * PatchProxy.isSupport whether a replacement is registered and, if so, return the boxed result of
 * accessDispatch instead of running their own body.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Fields are public and filled from outside; the methods only read them and never assign them,
 * apart from the new MovieCinema built in getCinemaForMap.
 */
public class MovieSeatOrder implements Serializable {

    /**
     * Category codes compared against ui.cate through getOrderStatus; canRefund accepts only
     * TYPE_UNCONSUME.
     */
    public static final int TYPE_UNCONSUME = 100;
    public static final int TYPE_UNPAY = 200;
    public static final int TYPE_UNRATE = 300;
    public static final int TYPE_REFUND = 400;
    /**
     * Values of pricePackage.chosenPackage; getPackagePriceInfo treats any type other than
     * ACTIVITY_PRICE_TYPE as the base package.
     */
    public static final String BASE_PRICE_TYPE = "base";
    public static final String ACTIVITY_PRICE_TYPE = "activity";
    /**
     * Read by PatchProxy.isSupport in the methods below; when isSupport returns false for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Movie and cinema getters fall back to an empty string or 0 when the node is absent, so
     * callers never see a null node, though the field inside may itself be null.
     */
    public String getMovieName() {
        return movie != null ? movie.name : "";
    }

    public long getMovieId() {
        return movie != null ? movie.id : 0;
    }

    public String getCinemaName() {
        return cinema != null ? cinema.name : "";
    }

    public String getCinemaAddress() {
        return cinema != null ? cinema.address : "";
    }

    /**
     * Reads fullAddress, a different cinema field from the address returned by getCinemaAddress.
     */
    public String getCinemaFullAddress() {
        return cinema != null ? cinema.fullAddress : "";
    }

    /**
     * True when the order is unpaid or any ticketing is in progress; a missing order node makes
     * isPaid false, so this returns true for it as well.
     */
    public boolean statusShowTicket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16393317)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16393317);
        }
        return !isPaid() || isEndorseTicketing() || isNormalTicketing();
    }

    /**
     * Unlike statusShowTicket, payment is required first: a paid order with fixStatus 0 or an
     * endorsing migrate target returns true, an unpaid one never does.
     */
    public boolean isTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12885867)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12885867);
        }
        return isPaid() && (isEndorseTicketing() || isNormalTicketing());
    }

    /**
     * At most one of the two helpers can hold, since they split on isMigrateTarget: targets are
     * judged by the migrate node, other orders by order.isTicketSuccess.
     */
    public boolean isTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3334086)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3334086);
        }
        return isNormalTicketSuccess() || isEndorseTicketSuccess();
    }

    private boolean isEndorseTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16444872)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16444872);
        }
        // migrate is dereferenced only after isMigrateTarget has confirmed it is non-null, which
        // is why the && order of the terms matters.
        return isPaid() && isMigrateTarget() && migrate.isEndorseSuccess();
    }

    private boolean isNormalTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13429719)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13429719);
        }
        return isPaid() && !isMigrateTarget() &&
                (order != null && order.isTicketSuccess());
    }

    public boolean isEndorseTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5165298)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5165298);
        }
        // Does not look at payment; isTicketing adds that check on top of this one.
        return isMigrateTarget() && migrate.isEndorsing();
    }

    public boolean isNormalTicketing() {
        // fixStatus 0 is read as ticketing in progress; isOrderFail and isSeatFaild read 2, and
        // isRedEnvelopExe pairs 1 with uniqueStatus 9.
        return order != null && order.fixStatus == 0;
    }

    /**
     * Reads statusDescV2, the same field getStatusDescV2 returns.
     */
    public String getOrderStatusDesc() {
        return order != null ? this.order.statusDescV2 : "";
    }

    public String getQrcode() {
        return exchange != null ? this.exchange.qrcode : "";
    }

    public String getMovieEggsDesc() {
        return movie != null ? movie.eggsDesc : "";
    }

    public int getSeatsCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1578117)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1578117);
        }
        // Sums each section's count rather than the size of its seat list, so two sections with
        // counts 2 and 3 give 5; a null list gives 0.
        int count = 0;
        if (sectionSeats == null) {
            return count;
        }
        for (MovieSectionSeats mss : sectionSeats) {
            count += mss.count;
        }
        return count;
    }

    public boolean isMigrateTarget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10043332)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10043332);
        }
        return migrate != null && migrate.isMigrateTarget();
    }

    public PackagePriceInfo getCurrentPackagePriceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7321643)) {
            return (PackagePriceInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7321643);
        }
        // The chosen type defaults to base when pricePackage is null, and that type then picks the
        // package's price info.
        return getPackagePriceInfo(getChosenPackage());
    }

    public PackagePriceInfo getPackagePriceInfo(String priceType) {
        if (PatchProxy.isSupport(new Object[]{priceType}, this, changeQuickRedirect, 2687409)) {
            return (PackagePriceInfo) PatchProxy.accessDispatch(new Object[]{priceType}, this, changeQuickRedirect, 2687409);
        }
        // Returns null when there is no package data or the type is empty; getServiceFee turns
        // that null into -1.
        if (pricePackage == null || pricePackage.packages == null || TextUtils.isEmpty(priceType)) {
            return null;
        }
        // Only the exact string activity selects the activity package; base, or any unknown type,
        // yields the base package.
        if (priceType.equals(ACTIVITY_PRICE_TYPE)) {
            return pricePackage.packages.activity;
        } else {
            return pricePackage.packages.base;
        }
    }

    /**
     * chosenPackage is returned as is, even when empty, and an empty value makes
     * getPackagePriceInfo return null.
     */
    public String getChosenPackage() {
        if (pricePackage != null) {
            return pricePackage.chosenPackage;
        } else {
            return BASE_PRICE_TYPE;
        }
    }

    /**
     * payStatus 0 is unpaid and 1 is paid; any other value makes both isUnpaid and isPaid false,
     * as does a missing order.
     */
    public boolean isUnpaid() {
        return order != null && order.payStatus == 0;
    }

    public boolean isPaid() {
        return order != null && order.payStatus == 1;
    }

    /**
     * refundProgress values 0 to 3 drive isUnRefund, isRefunding, isRefundSuccess and
     * isRefundFaild; a missing refund node makes all four false.
     */
    public boolean isRefunding() {
        return this.refund != null && refund.refundProgress == 1;
    }

    public boolean isRefundSuccess() {
        return this.refund != null && refund.refundProgress == 2;
    }

    public boolean isRefundFaild() {
        return this.refund != null && refund.refundProgress == 3;
    }

    public boolean isUnRefund() {
        return this.refund != null && refund.refundProgress == 0;
    }

    public float getServiceFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12640131)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12640131);
        }
        // -1 marks missing package info; getCurrentPackagePriceInfo is called twice, so the lookup
        // runs again to read the fee.
        return getCurrentPackagePriceInfo() != null ? getCurrentPackagePriceInfo().getFeePerSeat() : -1;
    }

    /**
     * Compares against the device clock with >=, so the exact cut-off millisecond already counts
     * as expired; show.startTime is compared directly with currentTimeMillis, so it is taken as
     * epoch milliseconds.
     */
    public boolean expired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2391651)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2391651);
        }
        // expired two hours after the show starts
        return System.currentTimeMillis() >= show.startTime + 7200000L;
    }

    public String getTakeTips() {
        return cinema != null && cinema.machine != null ? cinema.machine.takeTips : "";
    }

    /**
     * -1 when there is no cinema or machine node, which keeps isMachineBad false; status 10 counts
     * as a bad machine, and isShowQrCode needs status 1.
     */
    public int getMachineStatus() {
        return cinema != null && cinema.machine != null ? cinema.machine.status : -1;
    }

    public boolean isMachineBad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14949270)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14949270);
        }
        return getMachineStatus() == 10;
    }

    public boolean isDrareVelMachine() {
        return cinema != null && cinema.machine != null && cinema.machine.type == 1;
    }

    public boolean isMultiPay() {
        return order != null && order.groupRelationFlag == 1;
    }

    public boolean isNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7995450)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7995450);
        }
        // The order is normal unless its mapped status is a refund state, used or expired.
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(this);
        boolean result = !(status == MovieSeatStatus.REFUNDED || status == MovieSeatStatus.REFUND_FAILURE ||
                status == MovieSeatStatus.REFUNDING || status == MovieSeatStatus.USED ||
                status == MovieSeatStatus.EXPIRED);
        // When a show node exists, the show must also not be over; with show null only the status
        // test applies.
        return this.show != null ? !this.show.afterShow && result : result;
    }

    public int getOrderStatus() {
        // -1 when there is no ui node, a value that matches none of the TYPE_ constants.
        return ui == null ? -1 : ui.cate;
    }

    public boolean canRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14095097)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14095097);
        }
        // Needs all three: category TYPE_UNCONSUME (100), a refund node, and that node's own
        // isAllowRefund check.
        return TYPE_UNCONSUME == getOrderStatus() && this.refund != null && this.refund.isAllowRefund();
    }

    public OrderDetailInsurance getOrderDetailInsurance() {
        return this.insurance;
    }

    public List<OrderPriceDetailInfo> getOrderPriceDetail() {
        // Returns null rather than an empty list when priceDetail is absent, unlike
        // getExchangeCodeList, which returns an empty list.
        return priceDetail != null ? priceDetail.orderPriceDetail : null;
    }

    public long getCinemaId() {
        return cinema != null ? cinema.id : 0;
    }

    public long getShopId() {
        return cinema != null ? cinema.shopId : 0;
    }

    public long getPoiId() {
        return cinema != null ? cinema.poiId : 0;
    }

    public String getTelephone() {
        return cinema != null ? cinema.telephone : "";
    }

    /**
     * Deal getters fall back to an empty string or -1 when either the relation or its related deal
     * is missing.
     */
    public String getDealJumpUrl() {
        return (relation != null && relation.relatedDeal != null) ? relation.relatedDeal.jumpUrl : "";
    }

    public int getDealTitleType() {
        return (relation != null && relation.relatedDeal != null) ? relation.relatedDeal.fetchType : -1;
    }

    public boolean isShowDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6188649)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6188649);
        }
        // A null or empty memberCardSubsidy hides the card, while getMemberCardSubsidy still
        // returns that value unchanged.
        return this.priceDetail != null && !TextUtils.isEmpty(priceDetail.memberCardSubsidy);
    }

    public String getMemberCardSubsidy() {
        return priceDetail != null ? priceDetail.memberCardSubsidy : "";
    }

    public boolean isShowOrderDetail() {
        // Repeats the paid test of isPaid inline and also needs the order price list to be
        // present.
        return priceDetail != null && priceDetail.orderPriceDetail != null && order != null && order.payStatus == 1;
    }

    public String getPayMoneyAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12444571)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12444571);
        }
        // Formats payMoney followed by payMoneyDesc in parentheses, for example 68 and 2 tickets
        // give "68 (2 tickets)"; a null part is concatenated as the text null.
        return priceDetail != null ? priceDetail.payMoney + " (" + priceDetail.payMoneyDesc + ")" : "";
    }

    public String getPhoneNumber() {
        return order != null ? order.userPhone : "";
    }

    public long getOrderTime() {
        // -1 marks a missing order, so it cannot be taken for a real order time.
        return order != null ? order.orderTime : -1;
    }

    public boolean isAllowMigrate() {
        // Reads migrate.allow directly, the same flag isHightLightMigrate tests.
        return migrate != null ? migrate.allow : false;
    }

    public boolean isAllowRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12176992)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12176992);
        }
        // Delegates to refund.isUnrefund, not to refund.isAllowRefund, which canRefund uses.
        return refund != null ? refund.isUnrefund() : false;
    }

    public boolean isHightLightRefund() {
        // Highlighted when allowRefund is non-zero or when any refund progress already exists.
        return refund != null &&
                (refund.allowRefund != 0 || this.refund.refundProgress != 0);
    }

    public boolean isHightLightMigrate() {
        return migrate != null && migrate.allow;
    }

    public boolean shouldDisplayRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2454083)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2454083);
        }
        // Requires the refund node's shouldDisplayRefund flag to be 1, plus either
        // cinema.allowRefund equal to 1 or a migrate node whose source is set.
        return (refund != null &&
                refund.shouldDisplayRefund == 1) &&
                ((cinema != null &&
                        cinema.allowRefund == 1) ||
                        (migrate != null &&
                                migrate.source != null));
    }

    public boolean shouldDisplayMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7238356)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7238356);
        }
        // Hidden on the side whose migrate role is target; otherwise needs migrate.display and the
        // cinema's own migrate.allow, with both nodes present.
        return migrate != null &&
                migrate.display && !"target".equals(migrate.role)
                && (cinema != null
                && cinema.migrate != null
                && cinema.migrate.allow);
    }

    public boolean isInsuranced() {
        return this.insurance != null ? insurance.insuraned : false;
    }

    public String getInsurancedUrl() {
        return this.insurance != null ? insurance.url : "";
    }

    public String getMovieNotice() {
        return show != null ? show.notice : "";
    }

    public String getBizNotice() {
        return order != null ? order.bizNotice : "";
    }

    public String getBizIcon() {
        return order != null ? order.bizIcon : "";
    }

    public boolean needCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6878445)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6878445);
        }
        return order != null ? order.needCountDown : false;
    }

    public String getStatusTitle() {
        return order != null ? order.statusTitle : "";
    }

    public String getToolbarStatusTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1012221)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1012221);
        }
        // When displayMigrate is 1 or 2, the migrate-specific title replaces statusTitle; without
        // an order it falls through to getStatusTitle, which gives an empty string.
        if (order != null && (isTargetMigrated() || isSourceMigrated())) {
            return order.migrateStatusTitle;
        }
        return getStatusTitle();
    }

    public long getCountDownTime() {
        return order != null ? order.countDownTime : -1;
    }

    public String getStatusSubTitle() {
        return order != null ? order.statusSubTitle : "";
    }

    public String getStatusDesTitle() {
        return order != null ? order.statusDescV2Title : "";
    }

    /**
     * The seats as one line: each section's name followed by its seats, "5排6座".
     */
    public String getShowSeats() {
        if (sectionSeats == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (MovieSectionSeats section : sectionSeats) {
            // Sections without a name add only their seats; each seat ends with a space and the
            // final trim drops the last one, so section A with seats (5,6) and (5,7) gives "A 5排6座
            // 5排7座".
            if (!TextUtils.isEmpty(section.sectionName)) {
                builder.append(section.sectionName).append(' ');
            }
            if (section.list != null) {
                for (com.meituan.android.movie.tradebase.model.MovieSeatPosition position : section.list) {
                    builder.append(position.getRowId()).append("排").append(position.getColumnId()).append("座 ");
                }
            }
        }
        // A null sectionSeats, or sections whose list is null and name is empty, produce an empty
        // string.
        return builder.toString().trim();
    }

    public String getShowDateDesc() {
        return show != null ? show.showDateDesc : "";
    }

    public String getShowTimeRange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13069052)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13069052);
        }
        // Both ends must be non-empty, giving for example "19:30~21:40"; with either missing the
        // whole range is dropped rather than shown half-filled.
        if (show != null && !TextUtils.isEmpty(show.showStartTime) && !TextUtils.isEmpty(show.showEndTime)) {
            return show.showStartTime + "~" + show.showEndTime;
        } else {
            return "";
        }
    }

    public String getHallName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1686041)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1686041);
        }
        if (show == null) {
            return "";
        }
        // Appends a region name only when the show asks for region display, and only index 0 is
        // read, so one region name is shown whatever the number of regions.
        if (show.displayRegionName && regionSeats != null && regionSeats.get(0) != null) {
            return show.hallName + " " + regionSeats.get(0).regionName;
        }
        return show.hallName;
    }

    public boolean displayRegionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11506758)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11506758);
        }
        return show != null ? show.displayRegionName : false;
    }

    public boolean displaySectionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12629211)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12629211);
        }
        return show != null ? show.displaySectionName : false;
    }

    public List<MovieSectionSeats> getRegionSectionList(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 16009492)) {
            return (List<MovieSectionSeats>) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 16009492);
        }
        // position indexes regionSeats directly; null is returned only when the list is null or
        // empty.
        if (regionSeats != null && regionSeats.size() > 0) {
            return regionSeats.get(position).sectionSeats;
        } else {
            return null;
        }
    }

    public String getMovieUrl() {
        return movie != null ? movie.img : "";
    }

    public List<OrderPriceDetailInfo> getDealPriceDetail() {
        return priceDetail != null ? priceDetail.dealPriceDetail : null;
    }

    public List<OrderPriceDetailInfo> getDerivativePriceDetail() {
        return priceDetail != null ? priceDetail.derivativePriceDetailList : null;
    }

    public List<OrderPriceDetailInfo> getDiscountCardPriceDetail() {
        return priceDetail != null ? priceDetail.discountCardPriceDetail : null;
    }

    public List<OrderPriceDetailInfo> getCouponPackagePriceDetail() {
        return priceDetail != null ? priceDetail.couponPackagePriceDetail : null;
    }

    public int getOrderCount() {
        return order != null ? order.count : 0;
    }

    public String getPriceSummaryTitle() {
        return priceDetail != null ? priceDetail.priceSummaryTitle : "";
    }

    public String getPriceSummary() {
        return priceDetail != null ? priceDetail.priceSummary : "";
    }

    public String getPayMoney() {
        return priceDetail != null ? priceDetail.payMoney : "";
    }

    public boolean isShowFetchDeal() {
        return relation != null && relation.relatedDeal != null;
    }

    public String getShowFetchDealTips() {
        return (relation != null && relation.relatedDeal != null) ? relation.relatedDeal.tipsV2 : "";
    }

    public boolean isWithFastDeal() {
        return relation != null && relation.relatedDeal != null ? relation.relatedDeal.withFastDeal : false;
    }

    public String getMigrateNote() {
        return migrate != null ? migrate.note : "";
    }

    public String getRefundNote() {
        return refund != null ? refund.note : "";
    }

    public long getRefundMoney() {
        return order != null ? order.refundMoney : -1;
    }

    public MovieCinema getCinemaForMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4519001)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4519001);
        }
        NodeCinema cinema = this.cinema;
        // The body builds a new MovieCinema on each call, copying location, ids, address, name and
        // city; with no cinema node it still returns an object holding 0, empty strings and
        // dpCityId -1.
        MovieCinema mCinema = new MovieCinema();
        mCinema.lat = (cinema != null ? cinema.lat : 0);
        mCinema.lng = (cinema != null ? cinema.lng : 0);
        mCinema.poiId = (cinema != null ? cinema.poiId : 0);
        mCinema.shopId = (cinema != null ? cinema.shopId : 0);
        mCinema.addr = (cinema != null ? cinema.address : "");
        mCinema.name = (cinema != null ? cinema.name : "");
        mCinema.dpCityId = (cinema != null ? cinema.dpCityId : -1);
        return mCinema;
    }

    public String getMovieBackground() {
        return this.movie != null ? movie.backgroundColor : "";
    }

    public boolean afterShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7570550)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7570550);
        }
        return this.show != null ? this.show.afterShow : false;
    }

    public String getRefundRuleUrl() {
        return refund != null ? refund.refundRuleUrl : "";
    }

    public String getMigrateRuleUrl() {
        return migrate != null ? migrate.migrateRuleUrl : "";
    }

    public boolean isOrderFail() {
        // isOrderFail and isSeatFaild apply the same test, fixStatus equal to 2.
        return order != null && order.fixStatus == 2;
    }

    public boolean displayMTRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8083945)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8083945);
        }
        return others != null && others.displayMTRecommend;
    }

    public int getUniqueStatus() {
        return order != null ? order.uniqueStatus : -1;
    }

    public boolean isSeatFaild() {
        return order != null && order.fixStatus == 2;
    }

    public boolean targetMigrateSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16090635)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16090635);
        }
        // Reads migrate.target.status and counts 2 as success; a missing migrate or target node
        // gives false.
        return migrate != null && migrate.target != null && migrate.target.status == 2;
    }

    public String getStatusDescV2Title() {
        return order != null ? order.statusDescV2Title : "";
    }

    public String getMigrateStatusDescTitle() {
        return order != null ? order.migrateStatusDescTitle : "";
    }

    public String getMigrateStatusDesc() {
        return order != null ? order.migrateStatusDesc : "";
    }

    public String getStatusDescV2() {
        return order != null ? order.statusDescV2 : "";
    }

    public boolean isShowQrCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1597893)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1597893);
        }
        // The code is shown only when it is non-empty and the cinema's machine reports status 1; a
        // missing cinema or machine hides it.
        return exchange != null && !TextUtils.isEmpty(exchange.qrcode) &&
                cinema != null && cinema.machine != null
                && cinema.machine.status == 1;
    }

    public String getHeadImage() {
        return user != null ? user.headImage : "";
    }

    public String getShowLanguage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4253422)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4253422);
        }
        // Surrounding whitespace is trimmed from show.language, and getShowDim does the same for
        // dim.
        return show != null ? show.language.trim() : "";
    }

    public String getShowDim() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8591519)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8591519);
        }
        return show != null ? show.dim.trim() : "";
    }

    public long getShowEndTime() {
        return show != null ? show.endTime : 0;
    }

    public long getShowStartTime() {
        return show != null ? show.startTime : 0;
    }

    public String getShowFansMeeting() {
        return show != null ? show.fansMeeting : "";
    }

    public long getCinemaPoiId() {
        // Unlike getPoiId, which gives 0, a missing cinema yields -1 here.
        return cinema != null ? cinema.poiId : -1;
    }

    public float getOrderSellMoney() {
        return this.order != null ? this.order.sellMoney : 0;
    }

    public int getMovieTheaterSell() {
        // 1 when a related deal exists and 0 otherwise, the same test as isShowFetchDeal expressed
        // as an int.
        return (relation == null || relation.relatedDeal == null) ? 0 : 1;
    }

    public int getOrderFixStatus() {
        return order != null ? order.fixStatus : -1;
    }

    public int getOrderRefundStatus() {
        return order != null ? order.refundStatus : -1;
    }

    public int getOrderUniqueStatus() {
        return order != null ? order.uniqueStatus : -1;
    }

    public boolean isHaseQrTicketCodes() {
        return exchange != null ? exchange.withQrTicketCodes : false;
    }

    public String getShowSeqNo() {
        return show != null ? show.seqNo : "";
    }

    public List<NodeExchange.MovieCode> getExchangeCodeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11389288)) {
            return (List<NodeExchange.MovieCode>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11389288);
        }
        // An empty list rather than null when exchange is missing, so callers can iterate
        // directly; exchange.codeList itself is returned as is.
        return exchange != null ? exchange.codeList : Collections.<NodeExchange.MovieCode>emptyList();
    }

    public boolean isRedEnvelopExe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8211903)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8211903);
        }
        // Both codes must match, uniqueStatus 9 with fixStatus 1; a missing order gives -1 for
        // both and so false.
        return (getOrderUniqueStatus() == 9 && getOrderFixStatus() == 1);
    }

    public String getRefundDetailUrl() {
        return refund != null ? refund.refundDetailUrl : "";
    }

    public String getNotAllowRefundReason() {
        return refund == null ? "" : refund.notAllowRefundReason;
    }

    public boolean isMoreSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2198103)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2198103);
        }
        // isMoreSection and isSingleSection split on list size; an empty or null list satisfies
        // neither.
        return sectionSeats != null && sectionSeats.size() > 1;
    }

    public boolean isSingleSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13105170)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13105170);
        }
        return sectionSeats != null && sectionSeats.size() == 1;
    }

    public boolean hasSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 261707)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 261707);
        }
        // Only the first section's name is checked; later sections do not affect the result.
        return sectionSeats != null && sectionSeats.get(0) != null && !TextUtils.isEmpty(sectionSeats.get(0).sectionName);
    }

    public boolean isEmptyData() {
        // True when any of the three core nodes is missing.
        return movie == null || show == null || order == null;
    }

    public boolean isFetchedOrder() {
        // uniqueStatus 10 is split by show.afterShow into fetched while the show is not over and
        // used once it is; isShownOrder accepts 3 outright, or 9 once the show is over.
        return order != null && show != null
                && order.uniqueStatus == 10 && !show.afterShow;
    }

    public boolean isUsedOrder() {
        return order != null && show != null
                && order.uniqueStatus == 10 && show.afterShow;
    }

    public boolean isShownOrder() {
        return order != null && show != null &&
                (order.uniqueStatus == 3 ||
                        (order.uniqueStatus == 9 && show.afterShow));
    }

    public boolean isSourceMigrated() {
        // displayMigrate 1 and 2 drive isSourceMigrated and isTargetMigrated, and
        // getToolbarStatusTitle switches to the migrate title on either.
        return order != null && order.displayMigrate == 1;
    }

    public boolean isTargetMigrated() {
        return order != null && order.displayMigrate == 2;
    }

    /**
     * Any of these nodes may be null; each getter above supplies its own fallback instead of
     * requiring them.
     */
    public long id;
    public NodeUser user;
    public NodeMovie movie;
    public NodeCinema cinema;
    public NodeShow show;
    public NodeUserReward userReward;
    public List<MovieSectionSeats> sectionSeats;
    public List<MovieRectionSeats> regionSeats;
    public PriceDetailInfo priceDetail;
    public MovieOrderRelation relation;
    public NodeOrder order;
    public NodeExchange exchange;
    public NodeRefund refund;
    public NodePricePackage pricePackage;
    public NodeComment comment;
    public OrderDetailInsurance insurance;
    public MovieAwardInfo award;
    public OthersInfo others;
    public NodeMigrate migrate;
    public MovieNodeUi ui;
    public OrderDetailGroupCar groupCarVO;

    /**
     * One region's name with its sections; getHallName reads regionName of the first entry and
     * getRegionSectionList returns sectionSeats by index.
     */
    public static class MovieRectionSeats implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String regionName;
        public List<MovieSectionSeats> sectionSeats;
    }

    public static class SubsInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String color;
        public String priceDesc;
        public String greyDesc;
    }

    /**
     * Price text and detail lists per category; the getters above return each list unchanged, or
     * null when this node is missing.
     */
    public static class PriceDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String priceSummary;
        public String payMoney;
        public String payMoneyDesc;
        public String memberCardSubsidy;
        public String priceSummaryTitle;
        public List<OrderPriceDetailInfo> orderPriceDetail;
        public List<OrderPriceDetailInfo> dealPriceDetail;
        public List<OrderPriceDetailInfo> derivativePriceDetailList;
        public List<OrderPriceDetailInfo> discountCardPriceDetail;
        public List<OrderPriceDetailInfo> couponPackagePriceDetail;
    }

    /**
     * One priced line with its display text and colour, plus optional sub-lines held in subs.
     */
    public static class OrderPriceDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String greyDesc;
        public String payMoney;
        public String title;
        public String priceDesc;
        public String color;
        public List<SubsInfo> subs;
    }

    /**
     * Read by displayMTRecommend, which returns false when this node is missing.
     */
    public static class OthersInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean displayMTRecommend;
    }
}
