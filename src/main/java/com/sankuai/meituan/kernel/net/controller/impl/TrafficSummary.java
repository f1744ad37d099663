/*
 * Holds a snapshot of byte costs by key and of extra values with a timestamp, plus a total
 * computed once at construction. The constructor copies both maps, reads
 * TunnelConfig.isPeakExcludeHorn() into confEnabled and sums the copied costs with it, so later
 * changes to the caller's maps or to that setting leave total as it was.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import java.util.HashMap;
import java.util.Map;

public final class TrafficSummary {

  public static ChangeQuickRedirect changeQuickRedirect;

  public Map<String, Long> costs;
  public Map<String, Long> extras;
  public long total;
  public long timestamp;
  public boolean confEnabled;

  public TrafficSummary(Map<String, Long> costs, Map<String, Long> extras, long timestamp) {
    if (PatchProxy.isSupport(new Object[]{costs, extras, timestamp}, this, changeQuickRedirect, 4632038)) {
      PatchProxy.accessDispatch(new Object[]{costs, extras, timestamp}, this, changeQuickRedirect, 4632038);
      return;
    }
    // Neither map may be null, since HashMap's copy constructor throws on null.
    this.costs = new HashMap<>(costs);
    this.timestamp = timestamp;
    this.confEnabled = TunnelConfig.isPeakExcludeHorn();
    this.total = sumCosts(this.costs, this.confEnabled);
    this.extras = new HashMap<>(extras);
  }

  // Sums all costs; the "conf" entry is left out when confEnabled is set.
  private static long sumCosts(Map<String, Long> costs, boolean confEnabled) {
    if (PatchProxy.isSupport(new Object[]{costs, (byte) (confEnabled ? 1 : 0)}, null, changeQuickRedirect, 6941161)) {
      return (long) PatchProxy.accessDispatch(new Object[]{costs, (byte) (confEnabled ? 1 : 0)}, null, changeQuickRedirect, 6941161);
    }
    long result = 0;
    if (costs != null && !costs.isEmpty()) {
      for (String key : costs.keySet()) {
        // Null keys and null values are skipped. Example: {api=100, conf=40, img=null} sums to 100
        // with confEnabled set and to 140 without.
        if (key != null && (!confEnabled || !key.equals("conf"))) {
          Long v = costs.get(key);
          if (v != null) {
            result += v;
          }
        }
      }
    }
    return result;
  }

  public final boolean isConfEnabled() {
    return confEnabled;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  /**
   * Returns the internal map; changing it does not update total.
   */
  public final Map<String, Long> getCosts() {
    return costs;
  }

  public final Map<String, Long> getExtras() {
    return extras;
  }

  public final long getTotal() {
    return total;
  }
}
