/*
 * Moves the cursor of a VerificationEditText, catching any exception the move throws. Instead of
 * passing the exception on, it logs it together with the class of the hosting context.
 * describeContextClass supplies that class name for the log message.
 */
package com.sankuai.movie.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.passport.view.VerificationEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerificationSelectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setCursorSafely(VerificationEditText verificationEditText, int i) {
        Object[] objArr = {verificationEditText, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16206744)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16206744);
            return;
        }
        // An index outside the text, such as 6 in a 4-character field, makes setSelection throw;
        // the catch logs the exception and the method returns normally.
        try {
            verificationEditText.setSelection(i);
        } catch (Exception e) {
            DrarevelCodeLog.e(verificationEditText.getContext().getApplicationContext(), CodeLogScene.Movie.DEFAULT,
                    describeContextClass(verificationEditText) + " VerificationEditText crash hold", e);
        }
    }

    private static String describeContextClass(VerificationEditText verificationEditText) {
        Context context;
        Object[] objArr = {verificationEditText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11571540)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11571540);
        }
        try {
            // Unwrap the context until the hosting Activity is reached
            context = verificationEditText.getContext();
            // Stops at the first Activity or at a context that is not a wrapper; a null base
            // context also ends the loop and falls through to unknown.
            while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context != null) {
                return context.getClass().getName();
            }
        } catch (Throwable unused) {
        }
        return "unknown";
    }
}
