package com.meituan.passport.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Dialogs that a sign-in request waits on. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * Shows the server's message with confirm and cancel. Confirm emits 1 (the request is sent
     * again with confirm=1); cancel, or leaving the dialog, ends the stream with nothing.
     */
    public static Observable<Integer> showRetryDialog(String message, FragmentActivity activity) {
        PublishSubject<Integer> subject = PublishSubject.create();
        if (activity == null || activity.isFinishing()) {
            return Observable.empty();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.passport_confirm, (d, which) -> {
                    subject.onNext(1);
                    subject.onCompleted();
                })
                .setNegativeButton(R.string.passport_cancel, (d, which) -> subject.onCompleted())
                .setOnCancelListener(d -> subject.onCompleted())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return subject.doOnSubscribe(dialog::show);
    }
}
