/*
 * Holds one cinema seat's identity and selection state; the class is Serializable, and one field
 * carries a Gson name mapping. Some constructors take full seat data and others only a seat's
 * position. The two non-delegating ones set seatNo, rowId, columnId and regionId to empty strings
 * before copying the arguments. Equality and hash codes depend only on seatNo, rowId and columnId,
 * so a seat keeps the same identity in sets or maps whatever its status, price flags or
 * auto-selection. getSeats builds a row:column key from the same position fields. Each method
 * first lets PatchProxy dispatch to a registered patch and skips its own body when one handles it.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieSeatInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson reads and writes this field under the JSON name isAutoSelected rather than
     * autoSelected.
     */
    @SerializedName("isAutoSelected")
    public boolean autoSelected;
    public String columnId;
    public boolean needRequestPrice;
    public boolean priceFailed;
    public String regionId;
    public int rowNum;
    public String rowId;
    public String seatNo;
    public int seatStatus;
    public String seatType;
    public String sectionId;

    /**
     * Full constructor. Passing null for seatNo, rowId or columnId replaces the empty-string
     * default, and equals and hashCode then throw NullPointerException on that bean.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String seatNo, int seatStatus, String seatType, String regionId, int rowNum, boolean autoSelected, String sectionId, boolean needRequestPrice, boolean priceFailed) {
        Object[] objArr = {rowId, columnId, seatNo, Integer.valueOf(seatStatus), seatType, regionId, Integer.valueOf(rowNum), Byte.valueOf(autoSelected ? (byte) 1 : 0), sectionId, Byte.valueOf(needRequestPrice ? (byte) 1 : 0), Byte.valueOf(priceFailed ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eee17f6ad56ce8c094704c6abecba005", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eee17f6ad56ce8c094704c6abecba005");
            return;
        }
        this.seatNo = "";
        this.rowId = "";
        this.columnId = "";
        this.regionId = "";
        this.seatNo = seatNo;
        this.seatStatus = seatStatus;
        this.seatType = seatType;
        this.rowId = rowId;
        this.columnId = columnId;
        this.regionId = regionId;
        this.rowNum = rowNum;
        this.autoSelected = autoSelected;
        this.sectionId = sectionId;
        this.needRequestPrice = needRequestPrice;
        this.priceFailed = priceFailed;
    }

    /**
     * Position-only constructor. seatNo keeps its empty default, so two such beans with the same
     * rowId and columnId are equal. seatStatus stays 0, the price flags stay false and seatType
     * stays null.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String regionId, String sectionId, int rowNum, boolean autoSelected) {
        Object[] objArr = {rowId, columnId, regionId, sectionId, Integer.valueOf(rowNum), Byte.valueOf(autoSelected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4e724ef0710c48bc4477485b6fb8ef1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4e724ef0710c48bc4477485b6fb8ef1");
            return;
        }
        this.seatNo = "";
        this.rowId = "";
        this.columnId = "";
        this.regionId = "";
        this.rowId = rowId;
        this.columnId = columnId;
        this.sectionId = sectionId;
        this.regionId = regionId;
        this.rowNum = rowNum;
        this.autoSelected = autoSelected;
    }

    /**
     * Same as the position-only constructor with autoSelected false. The patch check runs only
     * after the delegated constructor has already filled the fields.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String regionId, String sectionId, int rowNum) {
        this(rowId, columnId, regionId, sectionId, rowNum, false);
        Object[] objArr = {rowId, columnId, regionId, sectionId, Integer.valueOf(rowNum)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c690bbeaf329744940c2049dc34050fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c690bbeaf329744940c2049dc34050fe");
        }
    }

    /**
     * Full constructor with autoSelected false. As above, the delegated constructor runs before
     * this patch check.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String seatNo, int seatStatus, String seatType, String regionId, int rowNum, String sectionId, boolean needRequestPrice, boolean priceFailed) {
        this(rowId, columnId, seatNo, seatStatus, seatType, regionId, rowNum, false, sectionId, needRequestPrice, priceFailed);
        Object[] objArr = {rowId, columnId, seatNo, Integer.valueOf(seatStatus), seatType, regionId, Integer.valueOf(rowNum), sectionId, Byte.valueOf(needRequestPrice ? (byte) 1 : 0), Byte.valueOf(priceFailed ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7797234485ec3a6a1463730e230b846c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7797234485ec3a6a1463730e230b846c");
        }
    }

    public String getSeats() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a831b456cbf95d8b8c59d03befde846", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a831b456cbf95d8b8c59d03befde846");
        }
        // Joins row and column with a colon; for example, rowId "5" and columnId "12" give "5:12".
        // seatNo is not part of the key, so beans that differ only in seatNo share it.
        return this.rowId + ":" + this.columnId;
    }

    @Override
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49974835478ed07385225c2c0b61d331", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49974835478ed07385225c2c0b61d331")).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // getClass is used rather than instanceof, so a subclass instance is never equal to a
            // plain MovieSeatInfoBean.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MovieSeatInfoBean movieSeatInfoBean = (MovieSeatInfoBean) obj;
            // Status, type, region, section, row number and flags are ignored, so a seat whose
            // status changed still equals its earlier copy.
            if (!this.seatNo.equals(movieSeatInfoBean.seatNo) || !this.rowId.equals(movieSeatInfoBean.rowId)) {
                return false;
            }
            return this.columnId.equals(movieSeatInfoBean.columnId);
        }
    }

    @Override
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2285e98c98643cf818c675bde1b12d1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2285e98c98643cf818c675bde1b12d1")).intValue();
        }
        // Folds the same three fields that equals compares, using multiplier 31, so equal beans
        // always hash alike. Overflow wraps as usual for Java int arithmetic.
        return (((this.seatNo.hashCode() * 31) + this.rowId.hashCode()) * 31) + this.columnId.hashCode();
    }
}
