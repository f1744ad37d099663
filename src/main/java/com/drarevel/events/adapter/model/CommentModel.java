/*
 * Serializable comment payload with text length, type and result flag. It also declares two string
 * constants that the class itself never reads.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CommentModel implements Serializable {
    public static final String COMM_RESULT_ACTION = "comment_result_action";
    public static final String COMM_TEXT_LEN_TIP = "commentTextLenTip";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int commentTextLen;
    public String commentType;
    public boolean comment_result;
}
