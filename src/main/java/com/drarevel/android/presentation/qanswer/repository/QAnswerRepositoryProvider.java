/*
 * Supplies the AskAndAnswerApi that AnswerEditorBlock submits through. Unless PatchProxy handles
 * the call, it returns QAnswerRepositoryImpl.getInstance for the given context.
 */
package com.drarevel.android.presentation.qanswer.repository;

import android.content.Context;

import com.drarevel.android.data.qanswer.QAnswerRepositoryImpl;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QAnswerRepositoryProvider {


    public static ChangeQuickRedirect changeQuickRedirect;

    public static AskAndAnswerApi getRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The method is static, so null stands in for the instance when checking and dispatching
        // through PatchProxy.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9512264)) {
            return (AskAndAnswerApi) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9512264);
        }
        return QAnswerRepositoryImpl.getInstance(context);
    }
}
