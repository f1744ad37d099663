/*
 * Drama section of show search results: a section name, a default count, a total, a "more"
 * description and the DramaCardItem entries.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DramaCardWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int defaultNum;
    public int total;
    public String moreDesc;
    public List<DramaCardItem> list;
}
