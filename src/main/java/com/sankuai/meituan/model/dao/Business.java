/*
 * Serializable holder of nine boxed fields, all of which may be null. It is filled by the
 * all-arguments constructor or by the setters, and read through final getters; no code here
 * validates or defaults any value. Both constructors first ask PatchProxy whether a replacement is
 * registered and return early if so. In that case the all-arguments constructor leaves every field
 * null.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Business implements Serializable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are wrapper types, so an absent value is stored as null rather than as zero.
     */
    private Integer businessType;
    private String content;
    private Integer count;
    private Long id;
    private String longTitle;
    private Long modifyTime;
    private String shortTitle;
    private Long timeForSort;
    private String urikey;

    /**
     * The fields stay null until the setters fill them.
     */
    public Business()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcaa85fb2c7105c2d4d14357e6a6131c", 4611686018427387904L, new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcaa85fb2c7105c2d4d14357e6a6131c", new Class[0], void.class);
            return;
        }
    }

    /**
     * The parameter order differs from the field declaration order. modifyTime and timeForSort are
     * both Long, and several Strings sit next to each other, so swapped arguments still compile;
     * callers must follow this exact order.
     */
    public Business(Long id, String urikey, String content, Long modifyTime, Integer businessType, Integer count, String shortTitle, String longTitle, Long timeForSort)
    {
        if (PatchProxy.isSupport(new Object[] {
    id, urikey, content, modifyTime, businessType, count, shortTitle, longTitle, timeForSort
}, this, changeQuickRedirect, false, "5b2b12775ddcc621fa06b6f6c99485ab", 4611686018427387904L, new Class[] {
    Long.class, String.class, String.class, Long.class, Integer.class, Integer.class, String.class, 
    String.class, Long.class
}, void.class))
        {
          PatchProxy.accessDispatch(new Object[] {
              id, urikey, content, modifyTime, businessType, count, shortTitle, longTitle, timeForSort
          }, this, changeQuickRedirect, false, "5b2b12775ddcc621fa06b6f6c99485ab", new Class[] {
              Long.class, String.class, String.class, Long.class, Integer.class, Integer.class, String.class, 
              String.class, Long.class
          }, void.class);
          return;
        }
        // These assignments run only when no replacement was dispatched above.
        this.id = id;
        this.urikey = urikey;
        this.content = content;
        this.modifyTime = modifyTime;
        this.businessType = businessType;
        this.count = count;
        this.shortTitle = shortTitle;
        this.longTitle = longTitle;
        this.timeForSort = timeForSort;
    }

    /**
     * The getters have no PatchProxy check and return the stored reference as is, which may be
     * null.
     */
    public final Integer getBusinessType()
    {
        return this.businessType;
    }

    public final String getContent()
    {
        return this.content;
    }

    public final Integer getCount()
    {
        return this.count;
    }

    public final Long getId()
    {
        return this.id;
    }

    public final String getLongTitle()
    {
        return this.longTitle;
    }

    public final Long getModifyTime()
    {
        return this.modifyTime;
    }

    public final String getShortTitle()
    {
        return this.shortTitle;
    }

    public final Long getTimeForSort()
    {
        return this.timeForSort;
    }

    public final String getUrikey()
    {
        return this.urikey;
    }

    /**
     * The setters accept null and store the value without checking it.
     */
    public final void setBusinessType(Integer businessType)
    {
        this.businessType = businessType;
    }

    public final void setContent(String content)
    {
        this.content = content;
    }

    public final void setCount(Integer count)
    {
        this.count = count;
    }

    public final void setId(Long id)
    {
        this.id = id;
    }

    public final void setLongTitle(String longTitle)
    {
        this.longTitle = longTitle;
    }

    public final void setModifyTime(Long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public final void setShortTitle(String shortTitle)
    {
        this.shortTitle = shortTitle;
    }

    public final void setTimeForSort(Long timeForSort)
    {
        this.timeForSort = timeForSort;
    }

    public final void setUrikey(String urikey)
    {
        this.urikey = urikey;
    }
}
