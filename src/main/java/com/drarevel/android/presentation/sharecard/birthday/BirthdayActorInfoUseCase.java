/*
 * View model that loads a BirthdayActorInfo for a Long key by passing the given use case to
 * SimpleViewModel. It adds no logic of its own besides the Robust hot-patch hook in the
 * constructor.
 */
package com.drarevel.android.presentation.sharecard.birthday;

import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdayActorInfoUseCase extends SimpleViewModel<Long, BirthdayActorInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BirthdayActorInfoUseCase(UseCase<Long, BirthdayActorInfo> userCase) {
        super(userCase);
        // If a patch covers this constructor, it runs after super() has already stored the use
        // case, so the parent is set up either way.
        if (PatchProxy.isSupport(new Object[]{userCase}, this, changeQuickRedirect, 675531)) {
            PatchProxy.accessDispatch(new Object[]{userCase}, this, changeQuickRedirect, 675531);
        }
    }
}
