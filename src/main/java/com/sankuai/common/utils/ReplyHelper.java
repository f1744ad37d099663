package com.sankuai.common.utils;

import android.content.Context;
import android.widget.EditText;

import com.drarevel.utils.KeyboardUtils;

/**
 * Readies a reply input for a reply to a comment: a reply to another comment than before starts
 * empty under that comment's hint; then the keyboard opens.
 */
public final class ReplyHelper {
    private ReplyHelper() {
    }

    public static void prepareReply(Context context, EditText replyEdit, long previousReplyId, long replyId, String hint) {
        if (previousReplyId != replyId) {
            replyEdit.setText("");
            replyEdit.setHint(hint);
        }
        KeyboardUtils.showKeyboard(replyEdit);
    }
}
