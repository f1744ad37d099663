/*
 * Holds the parsed response of an IP-location query: Gson maps the JSON "data" object to ipLocate
 * and the "source" string to source, with plain getters and setters.
 */
package com.sankuai.meituan.mapsdk.search.locate;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class IPLocateResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @SerializedName("data")
  public IPLocate ipLocate;
  
  @SerializedName("source")
  public String source;
  
  public final IPLocate getIPLocate() {
    return this.ipLocate;
  }
  
  public final void setIPLocate(IPLocate ipLocate) {
    this.ipLocate = ipLocate;
  }
  
  public final String getSource() {
    return this.source;
  }
  
  public final void setSource(String source) {
    this.source = source;
  }
}
