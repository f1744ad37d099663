/*
 * Resumes a failed API call by handing the exception to RequestCodeHandler together with a
 * VerifyResultCallback bound to this handler. When the exception is taken on, resume returns a
 * PublishSubject that the callback later fills with page data or completes. When
 * RequestCodeHandler returns a throwable, that throwable is emitted as an error instead.
 */
package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.errorhandling.RequestCodeHandler;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class YodaResumeHandler extends ResumableHandler<YodaResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per handler. Because it is a PublishSubject, only subscribers attached before
     * the callback fires receive its values.
     */
    public PublishSubject<YodaResult> resultSubject;

    /**
     * Static accessor through which VerifyResultCallback reaches this handler's subject.
     */
    public static PublishSubject getResultSubject(YodaResumeHandler yodaResumeHandler) {
        return yodaResumeHandler.resultSubject;
    }

    public YodaResumeHandler(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11896493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11896493);
            return;
        }
        this.resultSubject = PublishSubject.create();
    }

    @Override
    public final Observable<YodaResult> resume(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8111926)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8111926);
        }
        Throwable handle = new RequestCodeHandler(fragmentActivity, new VerifyResultCallback(this, fragmentActivity)).handle(apiException);
        // A null return is treated as handled, so the subject is returned and the callback
        // finishes the stream later.
        if (handle == null) {
            return this.resultSubject;
        }
        return Observable.error(handle);
    }
}
