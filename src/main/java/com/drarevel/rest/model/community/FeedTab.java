/*
 * A feed channel tab with an id, a name and an int marker for the default channel. It can be built
 * empty or from those three values.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class FeedTab implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int id;
  public String name;
  public int isDefaultChannel;

  /**
   * Leaves id and isDefaultChannel at 0 and name null until they are assigned.
   */
  public FeedTab() {
  }

  public FeedTab(int channelId, String channelName, int isDefaultChannelId){
    // The ints are autoboxed into the patch argument array. If the hook takes the call, all three
    // assignments below are skipped.
    Object[] os = {channelId, channelName, isDefaultChannelId};
    ChangeQuickRedirect changeQuickRedirect = FeedTab.changeQuickRedirect;
    if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16073419)) {
      PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16073419);
      return;
    }
    id = channelId;
    name = channelName;
    isDefaultChannel = isDefaultChannelId;
  }
}
