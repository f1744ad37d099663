/*
 * Groups drama tour cards under a display name; ExtraInfo.hasDramaTourCard treats a null or empty
 * list as no card.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DramaTourCardWrap implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public List<DramaTourCard> list;
}
