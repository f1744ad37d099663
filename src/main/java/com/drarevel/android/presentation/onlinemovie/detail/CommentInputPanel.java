package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.onlinemovie.R;

/**
 * The comment bar of an online movie's comment page: an input and a send button, shown while the
 * keyboard is up or text is waiting. Send hands the text to the callback.
 */
public class CommentInputPanel extends LinearLayout {
    public EditText inputEdit;
    public View sendButton;
    public CommentActionCallback callback;

    public interface CommentActionCallback {
        void onCommentSubmit(String content);
    }

    public CommentInputPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.drarevel_online_movie_comment_input, this, true);
        inputEdit = findViewById(R.id.comment_input_edit);
        sendButton = findViewById(R.id.comment_input_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCommentSubmit(inputEdit.getText().toString());
                }
            }
        });
    }

    public void onKeyboardShow() {
        sendButton.setVisibility(VISIBLE);
    }

    public void onKeyboardHide() {
        sendButton.setVisibility(TextUtils.isEmpty(inputEdit.getText()) ? GONE : VISIBLE);
    }

    public void clearInput() {
        inputEdit.setText("");
    }
}
