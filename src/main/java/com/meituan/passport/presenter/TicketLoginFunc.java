/*
 * Func2 adapter for combinePrelogin: casts both arguments to strings and passes the first as
 * tncCfg and the second as fing to requestTicketLogin.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class TicketLoginFunc implements Func2 {

    public final TicketLoginPresenter presenter;

    public TicketLoginFunc(TicketLoginPresenter ticketLoginPresenter) {
        this.presenter = ticketLoginPresenter;
    }

    @Override
    public final Object call(Object tncCfg, Object fing) {
        return presenter.requestTicketLogin((String) tncCfg, (String) fing);
    }
}
