/*
 * Builds a running-process list from what the app knows about itself instead of from the system.
 * The list holds an entry for the current process, plus one from ProcessAliveReceiver when the
 * current process name differs from the package name. createSelfProcessInfo fills the entry, and
 * collectProcesses assembles the list. A Robust patch can replace either method.
 */
package com.sankuai.movie.privacy.device;

import android.app.ActivityManager;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.luacher.InitTaskFactory;
import com.sankuai.movie.privacy.ProcessAliveReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RunningProcessGuard {

  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final RunningProcessGuard INSTANCE = new RunningProcessGuard();

  public List<ActivityManager.RunningAppProcessInfo> collectProcesses( ActivityManager am) {
    Object[] args = {am};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8168193)) {
      return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8168193);
    }
    if (am == null) {
      // A null manager gives an empty list, not null, and a non-null manager is never queried.
      return new ArrayList<>(0);
    }
    // Builds the list locally instead of asking the system for running processes.
    List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    // A null here, from a failed name or package lookup, leaves the returned list empty.
    ActivityManager.RunningAppProcessInfo process = createSelfProcessInfo();
    if (process != null) {
      processes.add(process);
      // The second entry is fetched only when this process is not named after the package, and a
      // null from ProcessAliveReceiver leaves a one-entry list.
      if (!Objects.equals(process.processName, MovieApplication.getInstance().getPackageName())) {
        process = ProcessAliveReceiver.getAliveProcessInfo();
        if (process != null) {
          processes.add(process);
        }
      }
    }
    return processes;
  }

  public ActivityManager.RunningAppProcessInfo createSelfProcessInfo() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15040929)) {
      return (ActivityManager.RunningAppProcessInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15040929);
    }
    ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
    try {
      // getMyMemoryState fills in the fields it knows, such as pid and uid, and if it throws,
      // those two are set directly so the entry still identifies this process.
      ActivityManager.getMyMemoryState(info);
    } catch (Exception e) {
      e.printStackTrace();
      info.pid = Process.myPid();
      info.uid = Process.myUid();
    }
    try {
      info.processName = InitTaskFactory.getCurrentProcessName();
      // The entry always lists exactly one package, the application's own.
      info.pkgList = new String[] {MovieApplication.getInstance().getPackageName()};
      return info;
    } catch (Exception e) {
      e.printStackTrace();
      // A failure to get the process name or package name drops the entry entirely instead of
      // returning a partial one.
      return null;
    }
  }
}
