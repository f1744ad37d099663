/*
 * Holds one optional MovieSubItem for each cinema filter category (brand, district, hall type,
 * service, show type, subway, time ranges) and reports, per category, whether it has sub-items.
 * Every has-method uses the same rule: it returns true only when the item is present and its
 * noSubItems() returns false. The object is Serializable, and the static changeQuickRedirect is
 * not part of its serialized form.
 */
package com.drarevel.android.cinema.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieCinemaFilterInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each of these fields may be null; the has-methods below treat null the same as an item with
     * no sub-items.
     */
    public MovieSubItem brand;
    public MovieSubItem district;
    public MovieSubItem hallType;
    public MovieSubItem service;
    public MovieSubItem showType;
    public MovieSubItem subway;
    public MovieSubItem timeRanges;

    public boolean hasDistrict() {
        // If a patch redirect is installed, its boxed Boolean result is unboxed and returned
        // instead of the check below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e36c7024b292499b0b0f3fda3add27b9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e36c7024b292499b0b0f3fda3add27b9")).booleanValue();
        }
        // The null check comes first so that noSubItems is never called on a missing district. For
        // example, null gives false, and a present district whose noSubItems() returns true also
        // gives false; only a present district whose noSubItems() returns false gives true.
        return this.district != null && !this.district.noSubItems();
    }

    public boolean hasSubway() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f491e307064f759fb64cc769337dbe1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f491e307064f759fb64cc769337dbe1")).booleanValue();
        }
        // Same two-part rule as hasDistrict, applied to the subway filter.
        return this.subway != null && !this.subway.noSubItems();
    }

    public boolean hasHallType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fb3cdd61b9ef46277f25726da64f192", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fb3cdd61b9ef46277f25726da64f192")).booleanValue();
        }
        // Same rule for hall types: a null or empty item both count as absent.
        return this.hallType != null && !this.hallType.noSubItems();
    }

    public boolean hasBrand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8beb16de7b3bb5c48dd060bfcba67c8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8beb16de7b3bb5c48dd060bfcba67c8")).booleanValue();
        }
        // Same rule for brands.
        return this.brand != null && !this.brand.noSubItems();
    }

    public boolean hasService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "094b0f01e7c0aed4e1659bcf69d1ff47", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "094b0f01e7c0aed4e1659bcf69d1ff47")).booleanValue();
        }
        // Same rule for services.
        return this.service != null && !this.service.noSubItems();
    }

    public boolean hasShowType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa7d292b3927534dea124691e7bb64cd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa7d292b3927534dea124691e7bb64cd")).booleanValue();
        }
        // Same rule for show types.
        return this.showType != null && !this.showType.noSubItems();
    }

    public boolean hasTimeRanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0ae7439c52568b1115b0bbce7044eab", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0ae7439c52568b1115b0bbce7044eab")).booleanValue();
        }
        // Same rule for time ranges, the last of the seven categories checked this way.
        return this.timeRanges != null && !this.timeRanges.noSubItems();
    }
}
