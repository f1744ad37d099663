/*
 * Exposes IP-location lookups through IIPLocateSearch by forwarding every call to a delegate
 * created from the Context in the constructor. The blocking getIPLocate returns the delegate's
 * result; the async call and the listener setter forward and return nothing. Each method first
 * lets PatchProxy take the call when it reports support. If the delegate is null, the blocking
 * call returns null and the other two calls do nothing.
 */
package com.sankuai.meituan.mapsdk.search.locate;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.internal.IPLocateSearchImpl;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.interfaces.IIPLocateSearch;

public final class IPLocateSearch implements IIPLocateSearch {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The delegate behind every call. It is public, so code outside this class can replace it or set
   * it to null.
   */
  public IIPLocateSearch mIPLocateSearch;
  
  /**
   * The callback gets the original query, the result and an int code together.
   */
  public interface OnSearchListener {
    void onIPLocateSearched(IPLocateQuery query, IPLocateResult result, int code);
  }
  
  public IPLocateSearch(Context context) {
    Object[] params = new Object[1];
    params[0] = context;
    ChangeQuickRedirect changeQuickRedirect = IPLocateSearch.changeQuickRedirect;
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 760330)) {
      PatchProxy.accessDispatch(params, this, changeQuickRedirect, 760330);
      return;
    } 
    // A dispatched constructor returns earlier and never creates the delegate, leaving it null.
    if (this.mIPLocateSearch == null)
      this.mIPLocateSearch = new IPLocateSearchImpl(context); 
  }
  
  public final IPLocateResult getIPLocate(IPLocateQuery query) throws MTMapException {
    Object[] params = new Object[1];
    params[0] = query;
    ChangeQuickRedirect changeQuickRedirect = IPLocateSearch.changeQuickRedirect;
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7280581))
      return (IPLocateResult)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7280581); 
    // Returns null when there is no delegate; otherwise any MTMapException from the delegate
    // reaches the caller.
    return (this.mIPLocateSearch != null) ? this.mIPLocateSearch.getIPLocate(query) : null;
  }
  
  public final void getIPLocateAsync(IPLocateQuery query) {
    Object[] params = new Object[1];
    params[0] = query;
    ChangeQuickRedirect changeQuickRedirect = IPLocateSearch.changeQuickRedirect;
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5962729)) {
      PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5962729);
      return;
    } 
    if (this.mIPLocateSearch != null)
      this.mIPLocateSearch.getIPLocateAsync(query); 
  }
  
  public final void setOnSearchListener(IPLocateSearch.OnSearchListener listener) {
    Object[] params = new Object[1];
    params[0] = listener;
    ChangeQuickRedirect changeQuickRedirect = IPLocateSearch.changeQuickRedirect;
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13611623)) {
      PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13611623);
      return;
    } 
    // The listener goes to the same delegate that runs getIPLocateAsync.
    if (this.mIPLocateSearch != null)
      this.mIPLocateSearch.setOnSearchListener(listener); 
  }
}
