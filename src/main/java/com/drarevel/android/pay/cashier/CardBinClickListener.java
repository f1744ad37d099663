/*
 * Bridges a view click into an RxJava subject by emitting the result wrapper captured at creation,
 * so subscribers receive that wrapper each time the view is clicked.
 */
package com.drarevel.android.pay.cashier;

import android.view.View;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;

import rx.subjects.PublishSubject;

public final class CardBinClickListener implements View.OnClickListener {
    public final PublishSubject subject;
    public final CardBinCheckResultWrapper wrapper;

    private CardBinClickListener(PublishSubject publishSubject, CardBinCheckResultWrapper cardBinCheckResultWrapper) {
        this.subject = publishSubject;
        this.wrapper = cardBinCheckResultWrapper;
    }

    /**
     * The wrapper is fixed when the listener is built, so a listener created for one check result
     * keeps emitting that same result even if the screen later holds another.
     */
    public static View.OnClickListener create(PublishSubject publishSubject, CardBinCheckResultWrapper cardBinCheckResultWrapper) {
        return new CardBinClickListener(publishSubject, cardBinCheckResultWrapper);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click emits the same wrapper instance again, and nothing here filters repeated
        // clicks, so subscribers can see duplicates.
        this.subject.onNext(this.wrapper);
    }
}
