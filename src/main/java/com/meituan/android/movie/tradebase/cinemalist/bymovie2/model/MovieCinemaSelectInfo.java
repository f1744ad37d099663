/*
 * Serializable set of sort and filter options for a cinema list. sort holds the sort choices and
 * selectItems the other filter groups, each a named ItemVO whose SubItemVO entries are identified
 * by code and name. SubItemVO defines equality by code and name, so two separately built options
 * with the same values match in equals and in hash-based sets and maps. getDefaultSort picks the
 * first sort option, and isEmptyList reports whether either part is missing.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MovieCinemaSelectInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String SHOW_END_TIME = "24:00";
    public static final String SHOW_START_TIME = "00:00";
    public List<ItemVO> selectItems;
    public ItemVO sort;

    public static class SubItemVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String code;
        public String name;

        public SubItemVO() {
        }

        /**
         * Two SubItemVO objects are equal when both code and name match, with null matching null
         * through Objects.equals. The getClass check means an instance of a subclass is never
         * equal to a plain SubItemVO.
         */
        @Override
        public boolean equals(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, 9087915)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 9087915)).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                SubItemVO subItemVO = (SubItemVO) obj;
                return Objects.equals(this.code, subItemVO.code) && Objects.equals(this.name, subItemVO.name);
            }
        }

        /**
         * Hashes the same two fields that equals compares, so equal objects share a hash code.
         * Changing code or name while the object is a key in a hash set or map leaves it under its
         * old hash.
         */
        @Override
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, 15046142)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, patchRedirect, 15046142)).intValue();
            }
            return Objects.hash(this.code, this.name);
        }
    }

    /**
     * Named option group with a type string and its SubItemVO choices.
     */
    public static class ItemVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public List<SubItemVO> subItems;
        public String type;

        public ItemVO() {
        }
    }

    /**
     * First entry of sort.subItems, or null when sort is null or has no entries.
     */
    public SubItemVO getDefaultSort() {
        List<SubItemVO> list;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 16236349)) {
            return (SubItemVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 16236349);
        } else if (this.sort == null || ListUtils.isListEmpty(this.sort.subItems)) {
            return null;
        } else {
            list = this.sort.subItems;
            return list.get(0);
        }
    }

    /**
     * True when sort is missing, sort has no entries, or selectItems is empty. Any one of these is
     * enough, so sort options alone do not make the result false.
     */
    public boolean isEmptyList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 11809157)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 11809157)).booleanValue();
        }
        return this.sort == null || ListUtils.isListEmpty(this.sort.subItems) || ListUtils.isListEmpty(this.selectItems);
    }
}
