/*
 * Declares IP-location lookups as a blocking getIPLocate that may throw MTMapException, an async
 * variant, and a listener setter; IPLocateSearch implements it.
 */
package com.sankuai.meituan.mapsdk.search.interfaces;

import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateQuery;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateResult;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateSearch;

public interface IIPLocateSearch {
  void getIPLocateAsync(IPLocateQuery query);
  
  void setOnSearchListener(IPLocateSearch.OnSearchListener listener);
  
  IPLocateResult getIPLocate(IPLocateQuery query) throws MTMapException;
}
