/*
 * Describes a snack or derivative deal offered with an order: titles, image, price and value,
 * purchase caps per user, order and mobile, remaining stock, a current count, promotion data, and
 * use and verify time windows. The type field tells a snack (0) from a derivative (1), and
 * isSnackType tests only for 0. Most accessors read and write the public fields directly.
 * setPrice, setValue, setDealId, setPromotionId and the three int-taking time setters first ask
 * the Robust PatchProxy whether a patch replaces them, and skip their own assignment when one
 * does.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SnackDeal {
    /**
     * Codes for the type field; any other value is neither, and isSnackType treats it as not a
     * snack.
     */
    public static final int DERIVATIVE = 1;
    public static final int SNACK = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain int counters with no bound checks here; nothing in this class keeps curNumber within
     * maxNumberPerOrder or the remaining counts.
     */
    public int curNumber;
    public long dealId;
    public String firstTitle;
    public boolean gift;
    public String imageUrl;
    /**
     * The three caps are read and written independently; this class never combines them into one
     * limit.
     */
    public int maxNumberPerMobile;
    public int maxNumberPerOrder;
    public int maxNumberPerUser;
    /**
     * price and value are doubles, so an amount such as 0.1 may not be exact. Their setters box
     * the argument into a Double for PatchProxy.
     */
    public double price;
    public long promotionId;
    public String promotionTag;
    public String secondTitle;
    public int suggestPepNum;
    public String title;
    public int totalRemainNumber;
    public int type;
    /**
     * The use and verify windows mix types: verifyBeginTime is an int and the other three are
     * longs. The long fields' setters take an int, so a value set through them cannot exceed
     * Integer.MAX_VALUE (2147483647).
     */
    public long useBeginTime;
    public long useEndTime;
    public int userRemainNumber;
    public double value;
    public int verifyBeginTime;
    public long verifyEndTime;

    public String getPromotionTag() {
        return this.promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public boolean isGift() {
        return this.gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        // Boxing price into objArr hands the argument to a patch. If isSupport finds one,
        // accessDispatch runs it and this.price keeps its old value.
        Object[] objArr = new Object[]{new Double(price)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3556dc4fce114a32309c9f489d77f83a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3556dc4fce114a32309c9f489d77f83a");
            return;
        }
        this.price = price;
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(double value) {
        Object[] objArr = new Object[]{new Double(value)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5d1fbdee1f08d702f627b8d2105b35a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5d1fbdee1f08d702f627b8d2105b35a");
            return;
        }
        this.value = value;
    }

    public int getVerifyBeginTime() {
        return this.verifyBeginTime;
    }

    /**
     * Plain int assignment with no PatchProxy check, unlike setVerifyEndTime.
     */
    public void setVerifyBeginTime(int verifyBeginTime) {
        this.verifyBeginTime = verifyBeginTime;
    }

    public long getVerifyEndTime() {
        return this.verifyEndTime;
    }

    /**
     * Takes an int and widens it to the long field, so 86400 is stored as 86400L. A patch found by
     * isSupport replaces the assignment.
     */
    public void setVerifyEndTime(int verifyEndTime) {
        Object[] objArr = new Object[]{new Integer(verifyEndTime)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "016e60b7235c24e5bcdce99f4b659c5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "016e60b7235c24e5bcdce99f4b659c5a");
            return;
        }
        this.verifyEndTime = (long) verifyEndTime;
    }

    public long getUseBeginTime() {
        return this.useBeginTime;
    }

    /**
     * Same int-to-long widening as setVerifyEndTime; a negative int stays negative after the cast.
     */
    public void setUseBeginTime(int useBeginTime) {
        Object[] objArr = new Object[]{new Integer(useBeginTime)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1364dbb37f9cc8ed8367394b3d430e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1364dbb37f9cc8ed8367394b3d430e0");
            return;
        }
        this.useBeginTime = (long) useBeginTime;
    }

    public long getUseEndTime() {
        return this.useEndTime;
    }

    /**
     * Mirrors setUseBeginTime for the end of the use window; nothing here checks that it comes
     * after useBeginTime.
     */
    public void setUseEndTime(int useEndTime) {
        Object[] objArr = new Object[]{new Integer(useEndTime)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73303e17c57a3c70b53342b5fd535e2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73303e17c57a3c70b53342b5fd535e2c");
            return;
        }
        this.useEndTime = (long) useEndTime;
    }

    public int getMaxNumberPerUser() {
        return this.maxNumberPerUser;
    }

    public void setMaxNumberPerUser(int maxNumberPerUser) {
        this.maxNumberPerUser = maxNumberPerUser;
    }

    public int getMaxNumberPerOrder() {
        return this.maxNumberPerOrder;
    }

    public void setMaxNumberPerOrder(int maxNumberPerOrder) {
        this.maxNumberPerOrder = maxNumberPerOrder;
    }

    public int getMaxNumberPerMobile() {
        return this.maxNumberPerMobile;
    }

    public void setMaxNumberPerMobile(int maxNumberPerMobile) {
        this.maxNumberPerMobile = maxNumberPerMobile;
    }

    public long getDealId() {
        return this.dealId;
    }

    /**
     * Goes through PatchProxy like setPrice, with the id boxed as a Long.
     */
    public void setDealId(long dealId) {
        Object[] objArr = new Object[]{new Long(dealId)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "919db4d1d48aaf564a3b816632b38ec2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "919db4d1d48aaf564a3b816632b38ec2");
            return;
        }
        this.dealId = dealId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCurNumber() {
        return this.curNumber;
    }

    public void setCurNumber(int curNumber) {
        this.curNumber = curNumber;
    }

    public int getUserRemainNumber() {
        return this.userRemainNumber;
    }

    public void setUserRemainNumber(int userRemainNumber) {
        this.userRemainNumber = userRemainNumber;
    }

    public int getTotalRemainNumber() {
        return this.totalRemainNumber;
    }

    public void setTotalRemainNumber(int totalRemainNumber) {
        this.totalRemainNumber = totalRemainNumber;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getSuggestPepNum() {
        return this.suggestPepNum;
    }

    public void setSuggestPepNum(int suggestPepNum) {
        this.suggestPepNum = suggestPepNum;
    }

    public String getFirstTitle() {
        return this.firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public long getPromotionId() {
        return this.promotionId;
    }

    /**
     * Uses the same PatchProxy routing as setDealId, for the promotion id.
     */
    public void setPromotionId(long promotionId) {
        Object[] objArr = new Object[]{new Long(promotionId)};
        ChangeQuickRedirect changeQuickRedirect = SnackDeal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db132505716003e5a233fb56cfa15300", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db132505716003e5a233fb56cfa15300");
            return;
        }
        this.promotionId = promotionId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only for type 0 (SNACK); 1 (DERIVATIVE) and any unknown code return false.
     */
    public boolean isSnackType() {
        return this.type == 0;
    }
}
