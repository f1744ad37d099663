/*
 * Wraps a list of DramaInfo entries returned in show search results.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DramaInfoWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<DramaInfo> list;
}
