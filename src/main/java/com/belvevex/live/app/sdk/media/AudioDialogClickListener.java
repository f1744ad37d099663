package com.belvevex.live.app.sdk.media;

/**
 * Told whether the user keeps (confirm) or drops (cancel) the recording that a
 * {@link RecordCompView} plays back.
 */
public interface AudioDialogClickListener {

    void onConfirm();

    void onCancel();
}
