package com.meituan.passport.presenter;

import rx.functions.Func2;

/**
 * Forwards its two String arguments, after the carrier, business type and open-app flag bound at
 * construction, to MobileCodePresenter.requestPeaseCode.
 */
public final class MobileCodeFunc implements Func2 {
    public final MobileCodePresenter presenter;
    public final int carrier;
    public final int bizType;
    public final boolean openApp;

    public MobileCodeFunc(MobileCodePresenter presenter, int carrier, int bizType, boolean openApp) {
        this.presenter = presenter;
        this.carrier = carrier;
        this.bizType = bizType;
        this.openApp = openApp;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return this.presenter.requestPeaseCode(this.carrier, this.bizType, this.openApp, (String) obj, (String) obj2);
    }
}
