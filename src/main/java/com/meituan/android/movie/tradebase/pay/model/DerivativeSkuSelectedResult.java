/*
 * Serializable holder for a selection result: the chosen spu and sku ids, a count, two flags, and
 * an optional nested address record. It has no behaviour; callers read and write the public fields
 * directly.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DerivativeSkuSelectedResult implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isReplace;
    public boolean isMaxToast;
    public long selectedSpuId;
    public long selectedSkuId;
    public int count;
    public AddressInfoBean addressInfo;


    /**
     * Nested address record; it must be serializable itself so that an outer result with a
     * non-null addressInfo can still be serialized.
     */
    public static class AddressInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int id;
        public String province;
        public String city;
        public String address;
        public String postcode;
        public String phone;
        public boolean isDefault;
        public String username;
        public long provinceId;
        public long userId;
        public long districtId;
        public String detail;
    }
}
