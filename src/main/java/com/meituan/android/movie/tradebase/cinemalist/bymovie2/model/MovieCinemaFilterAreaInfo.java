/*
 * Serializable tree of location and brand filter options. Each top-level ItemVO (brand, business
 * district and subway) holds SubItemVO lists that can nest further. The getDefault methods pick
 * the first entry at each level and return null where a level is missing or empty. getDefaultArea
 * goes one level below getDefaultDistrict. getDefaultSubwayStation goes one level below
 * getDefaultSubwayLine, but only when there is no district or area default. isEmptyList reports
 * whether any of the three groups has nothing to offer.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaFilterAreaInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemVO brand;
    public ItemVO businessDistrict;
    public ItemVO subway;

    /**
     * Option node with id, name, count and its own subItems, so options can form a tree of any
     * depth.
     */
    public static class SubItemVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public int id;
        public String name;
        public List<SubItemVO> subItems;

        public SubItemVO() {
        }
    }

    public static class ItemVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public List<SubItemVO> subItems;

        public ItemVO() {
        }
    }

    /**
     * First entry of businessDistrict.subItems, or null when businessDistrict is null or its list
     * is empty. The entry itself may be null.
     */
    public SubItemVO getDefaultDistrict() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 8708647)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 8708647);
        } else if (this.businessDistrict == null || ListUtils.isListEmpty(this.businessDistrict.subItems)) {
            return null;
        } else {
            list = this.businessDistrict.subItems;
            return list.get(0);
        }
    }

    /**
     * Returns the first child of the default district, or null when there is no default district
     * or it has no children. getDefaultDistrict is called up to three times and rereads
     * businessDistrict on each call, so the fields must not change in between.
     */
    public SubItemVO getDefaultArea() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 4218489)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 4218489);
        } else if (getDefaultDistrict() == null || ListUtils.isListEmpty(getDefaultDistrict().subItems)) {
            return null;
        } else {
            list = getDefaultDistrict().subItems;
            return list.get(0);
        }
    }

    /**
     * First entry of subway.subItems, or null when subway is missing or has no lines.
     */
    public SubItemVO getDefaultSubwayLine() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 694987)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 694987);
        } else if (this.subway == null || ListUtils.isListEmpty(this.subway.subItems)) {
            return null;
        } else {
            list = this.subway.subItems;
            return list.get(0);
        }
    }

    /**
     * A station default is offered only when there is no district default and no area default.
     * With a non-empty businessDistrict list it returns null, even if subway lines have stations.
     * With businessDistrict null and subway lines [L1 with stations [S1, S2]], it returns S1.
     */
    public SubItemVO getDefaultSubwayStation() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 11133224)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 11133224);
        } else if (getDefaultDistrict() != null || getDefaultArea() != null || getDefaultSubwayLine() == null || ListUtils.isListEmpty(getDefaultSubwayLine().subItems)) {
            return null;
        } else {
            list = getDefaultSubwayLine().subItems;
            return list.get(0);
        }
    }

    /**
     * First entry of brand.subItems, or null when brand is missing or its list is empty.
     */
    public SubItemVO getDefaultBrand() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 6732430)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 6732430);
        } else if (this.brand == null || ListUtils.isListEmpty(this.brand.subItems)) {
            return null;
        } else {
            list = this.brand.subItems;
            return list.get(0);
        }
    }

    /**
     * True when any one of brand, businessDistrict or subway is null or has an empty list, so a
     * single missing group counts as empty. It is false only when all three have entries.
     */
    public boolean isEmptyList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 6468591)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 6468591)).booleanValue();
        }
        return this.brand == null || ListUtils.isListEmpty(this.brand.subItems) || this.businessDistrict == null || ListUtils.isListEmpty(this.businessDistrict.subItems) || this.subway == null || ListUtils.isListEmpty(this.subway.subItems);
    }
}
