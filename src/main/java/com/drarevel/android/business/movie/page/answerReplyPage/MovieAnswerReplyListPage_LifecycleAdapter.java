/*
 * Forwards lifecycle events to MovieAnswerReplyListPage as an androidx GeneratedAdapter. The
 * constructor stores the page, and callMethods turns ON_DESTROY into a call to the page's
 * onDestroy, which unregisters its answer-edit receiver.
 */
package com.drarevel.android.business.movie.page.answerReplyPage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAnswerReplyListPage_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Consulted by each PatchProxy.isSupport check in this class; a successful check sends the
     * call to accessDispatch in place of the code that follows.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null by the first ON_DESTROY, since onDestroy is called on it directly.
     */
    public MovieAnswerReplyListPage page;

    public MovieAnswerReplyListPage_LifecycleAdapter(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        if (PatchProxy.isSupportConstructor(new Object[]{movieAnswerReplyListPage}, this, patchRedirect, false, "78e07b1cf29de6eb849347b3068402ab", new Class[]{MovieAnswerReplyListPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieAnswerReplyListPage}, this, patchRedirect, false, "78e07b1cf29de6eb849347b3068402ab", new Class[]{MovieAnswerReplyListPage.class}, Void.TYPE);
            return;
        }
        this.page = movieAnswerReplyListPage;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        // The runtime calls a generated adapter twice for each event, the second time with onAny set;

        // this adapter handles each event once.

        if (onAny) {

            return;

        }
        // Runs only after the onAny pass has returned, so a patched callMethods also handles each
        // event once.
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, event}, this, patchRedirect, false, "a8461ca6514dced2510c0caa07b1a363", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, event}, this, patchRedirect, false, "a8461ca6514dced2510c0caa07b1a363", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Any event other than ON_DESTROY leaves the page untouched.
            this.page.onDestroy();
        }
    }
}
