/*
 * Carries what FFPReportListener2.timedAttachData gathered for one page. When the scheduler runs
 * it, shortly before the listener's timeout, it passes that data back to the owner's
 * reportBabelTags through dispatchBabelTags. Every field is final and set in the constructor, so
 * the page path and bundle version are the values captured when the task was scheduled.
 */
package com.meituan.android.mrn.monitor.ffp;

import com.meituan.android.common.weaver.interfaces.ffp.FFPPageInfo;
import com.meituan.android.common.weaver.interfaces.ffp.TimedAttachDataListener;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.msi.MSIApiPortal;

public final class SyncApiReportTask implements Runnable {

  public final FFPReportListener2 owner;
  public final MSIApiPortal apiPortal;
  public final FFPPageInfo pageInfo;
  public final TimedAttachDataListener listener;
  /**
   * Receives the delegate's mrnPath, which is sent as the mrnPath tag.
   */
  public final String pageName;
  public final String bundleVersion;
  /**
   * reportBabelTags reads the bundle name and fetch bridge type from this engine and skips both
   * when it is null.
   */
  public final MRNEngine bundleInfo;

  public SyncApiReportTask(FFPReportListener2 owner, MSIApiPortal apiPortal, FFPPageInfo pageInfo, TimedAttachDataListener listener, String pageName, String bundleVersion, MRNEngine bundleInfo) {
    this.owner = owner;
    this.apiPortal = apiPortal;
    this.pageInfo = pageInfo;
    this.listener = listener;
    this.pageName = pageName;
    this.bundleVersion = bundleVersion;
    this.bundleInfo = bundleInfo;
  }

  @Override
  public final void run() {
    FFPReportListener2.dispatchBabelTags(owner, apiPortal, pageInfo, listener, pageName, bundleVersion, bundleInfo);
  }

}
