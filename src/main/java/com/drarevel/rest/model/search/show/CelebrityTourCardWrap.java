/*
 * Named list of CelebrityTourCard entries for a show search section.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CelebrityTourCardWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public List<CelebrityTourCard> list;

}
