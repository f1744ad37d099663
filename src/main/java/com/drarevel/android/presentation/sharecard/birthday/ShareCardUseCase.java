/*
 * Base view model for share-card data. It passes its use case to SimpleViewModel and fixes how
 * results are judged: the returned ResultChecker treats only a null payload as empty and reports
 * no error for any payload. Because getResultChecker is final, subclasses such as MovieWrapUseCase
 * cannot change these rules.
 */
package com.drarevel.android.presentation.sharecard.birthday;

import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ShareCardUseCase<Params, VM> extends SimpleViewModel<Params, VM> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareCardUseCase(UseCase<Params, VM> userCase) {
        super(userCase);
        if (PatchProxy.isSupport(new Object[]{userCase}, this, changeQuickRedirect, 7664468)) {
            PatchProxy.accessDispatch(new Object[]{userCase}, this, changeQuickRedirect, 7664468);
        }
    }

    // A null result counts as empty and never as an error
    @Override
    public final ResultChecker getResultChecker() {
        // Each call builds a new anonymous checker, unless a Robust patch returns a checker
        // instead.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9498312) ? (ResultChecker) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, 9498312) : new ResultChecker<VM>() {
            @Override
            public final boolean isEmpty(VM data) {
                return data == null;
            }

            @Override
            public final Throwable getError(VM data) {
                return null;
            }
        };
    }
}
