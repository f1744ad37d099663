/*
 * Turns a dialog cancel into completion of an RxJava subject: the listener keeps the subject it
 * was built with and, when the dialog is cancelled, ends that stream instead of emitting an item.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

import rx.subjects.PublishSubject;

public final class CardBinCancelListener implements DialogInterface.OnCancelListener {
    public final PublishSubject subject;

    private CardBinCancelListener(PublishSubject publishSubject) {
        this.subject = publishSubject;
    }

    /**
     * Each call builds a new listener bound to the given subject.
     */
    public static DialogInterface.OnCancelListener create(PublishSubject publishSubject) {
        return new CardBinCancelListener(publishSubject);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Once the subject has completed, any later onNext on the same subject has no effect, so
        // nothing more flows through this stream after a cancel.
        this.subject.onCompleted();
    }
}
