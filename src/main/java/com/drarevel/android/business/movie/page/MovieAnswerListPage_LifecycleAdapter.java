/*
 * Forwards host lifecycle events to a MovieAnswerListPage: ON_START goes to onStart, ON_DESTROY to
 * onDestroy, and other events are ignored. The constructor and callMethods both first ask
 * PatchProxy whether a redirect is installed through changeQuickRedirect; when one is,
 * accessDispatch handles the call and the normal body is skipped.
 */
package com.drarevel.android.business.movie.page;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAnswerListPage_LifecycleAdapter implements GeneratedAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Page whose lifecycle methods are called; set once in the constructor unless a redirect takes
   * over construction.
   */
  public MovieAnswerListPage page;

  public MovieAnswerListPage_LifecycleAdapter(MovieAnswerListPage page) {
    if (PatchProxy.isSupportConstructor(new Object[]{page}, this, changeQuickRedirect, false, "dc08e0a873ed397923b7bd291fff4b3d", new Class[]{MovieAnswerListPage.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, false, "dc08e0a873ed397923b7bd291fff4b3d", new Class[]{MovieAnswerListPage.class}, Void.TYPE);
      return;
    }
    this.page = page;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

      // The runtime calls a generated adapter twice for each event, the second time with onAny set;

      // this adapter handles each event once.

      if (onAny) {

          return;

      }
    // With a redirect in place for this call, neither page method below is invoked for the event.
    if (PatchProxy.isSupport(new Object[]{source, event}, this, changeQuickRedirect, false, "772ea578b66922883f22a977ec5e70c1", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{source, event}, this, changeQuickRedirect, false, "772ea578b66922883f22a977ec5e70c1", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      page.onStart();
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      page.onDestroy();
    }

  }
}
