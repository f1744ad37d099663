/*
 * Holds a merchant's identity, location, contact and category fields. The constructor gives name,
 * phone, trafficGuide and address empty strings, so these start non-null. lat, lng, bizloginid and
 * showType start as null, and the numeric fields start at zero.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Merchant {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private double distance;
    private String name;
    private String lat;
    private String lng;
    private String phone;
    private String address;
    private String bizloginid;
    private String showType;
    private String trafficGuide;
    private int cateId;
    private int cityId;

    public Merchant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "489188f9936c44a4356eebd0d71023c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "489188f9936c44a4356eebd0d71023c1", new Class[0], Void.TYPE);
            return;
        }
        // These four are set to empty strings after the patch check. When PatchProxy dispatches
        // instead, this assignment is skipped.
        this.name = "";
        this.phone = "";
        this.trafficGuide = "";
        this.address = "";
    }
}
