/*
 * Builds Intents for the question-and-answer list and the question detail screen. Each method
 * loads a MediumRouter through ServiceLoaderFacade and hands it a fixed set of string arguments.
 * The class is used through its single eagerly created instance, and neither method keeps state
 * between calls.
 */
package com.drarevel.android.presentation.qanswer.router;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QAIntentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static QAIntentFactory instance = new QAIntentFactory();

    public static QAIntentFactory getInstance() {
        return instance;
    }

    public final Intent createAnswerListIntent(Context context, long j, String str) {
        Object[] objArr = {context, Long.valueOf(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch
        // instead. Otherwise the router builds the Intent, and the trailing arguments are laid out
        // as name/value pairs. The id is passed as its decimal string, so movie id 123 follows
        // "movieid" as "123".
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6856863)) {
            return ServiceLoaderFacade.load(context, MediumRouter.class).createInnerIntent("mrn", "mrn_biz", "movie", "mrn_entry", "moviechannel-questionsanswers", "mrn_component", "moviechannel-questionsanswers", "movieid", String.valueOf(j), "name", str);
        }
        return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6856863);
    }

    public final Intent createAnswerDetailIntent(Context context, long j) {
        Object[] objArr = {context, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the same layout as the list Intent, but with the detail component names and only
        // the question id, passed as a decimal string after "questionid".
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6110770)) {
            return ServiceLoaderFacade.load(context, MediumRouter.class).createInnerIntent("mrn", "mrn_biz", "movie", "mrn_entry", "moviechannel-questionsdetail", "mrn_component", "moviechannel-questionsdetail", "questionid", String.valueOf(j));
        }
        return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6110770);
    }
}
