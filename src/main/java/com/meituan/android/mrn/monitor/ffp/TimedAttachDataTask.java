/*
 * Holds one page's attach-data request. When the scheduler runs it with no delay, it hands the
 * request to the owning FFPReportListener2's reportContainerDetails through
 * dispatchContainerDetails, so stage-report building happens on the scheduler thread rather than
 * in the Weaver callback.
 */
package com.meituan.android.mrn.monitor.ffp;

import com.meituan.android.common.weaver.interfaces.ffp.FFPPageInfo;
import com.meituan.android.common.weaver.interfaces.ffp.TimedAttachDataListener;

public final class TimedAttachDataTask implements Runnable {

  public final FFPReportListener2 owner;
  public final FFPPageInfo pageInfo;
  public final TimedAttachDataListener listener;

  public TimedAttachDataTask(FFPReportListener2 owner, FFPPageInfo pageInfo, TimedAttachDataListener listener) {
    this.owner = owner;
    this.pageInfo = pageInfo;
    this.listener = listener;
  }

  @Override
  public final void run() {
    FFPReportListener2.dispatchContainerDetails(owner, pageInfo, listener);
  }

}
