/*
 * Serializable holder pairing a search keyword and query id with a SeekSearch result and an int
 * search type.
 */
package com.drarevel.android.vpublish.search.model;

import com.drarevel.rest.model.mmdb.SeekSearch;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SeekSearchResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;
    public long queryId;
    public SeekSearch seekSearch;
    public int seekType;
}
