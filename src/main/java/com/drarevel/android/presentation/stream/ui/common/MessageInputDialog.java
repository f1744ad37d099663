/*
 * The constructor sets the layout and cancelable flag, then wires the send button. The button
 * checks that a listener is set and that the trimmed input is not empty before calling onSend with
 * no arguments. The listener then works with the field directly and can call init to empty it. The
 * show and dismiss overrides keep isInputVisible in step with the dialog.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drarevel.android.presentation.liveroom.R;

/**
 * The live room's chat input bar, shown as a dialog above the keyboard. Send hands a non-empty text
 * to the OnSendListener, which reads it from inputEditText.
 */
public class MessageInputDialog extends Dialog {
    public EditText inputEditText;
    /**
     * Changed only by show and dismiss below; since Dialog.cancel ends in dismiss, cancelling
     * clears it too, while hide() does not.
     */
    public boolean isInputVisible;
    public OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend();
    }

    public MessageInputDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.drarevel_liveroom_message_input_dialog);
        setCancelable(cancelable);
        inputEditText = findViewById(R.id.et_message_input);
        findViewById(R.id.tv_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming only decides whether to send: input made only of spaces is ignored, but
                // the text itself is left untrimmed for the listener.
                if (onSendListener != null && !TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    onSendListener.onSend();
                }
            }
        });
    }

    /**
     * Empties the input.
     */
    public void init() {
        inputEditText.setText("");
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public void show() {
        super.show();
        isInputVisible = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isInputVisible = false;
    }
}
