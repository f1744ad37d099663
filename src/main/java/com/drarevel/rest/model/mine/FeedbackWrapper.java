/*
 * Wraps a FeedbackBean for display along with a send status and a long tag. The constructor
 * rewrites the bean's name in place before storing it, and afterwards status changes only through
 * setStatus.
 */
package com.drarevel.rest.model.mine;

import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;
import android.text.TextUtils;

import java.net.URLDecoder;

public class FeedbackWrapper {
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SUC = 2;
    public static final String TYPE_FEEDBACK_GOD = "Feedback";
    public static final String TYPE_FEEDBACK_SERVANT = "Reply";
    private FeedbackBean feedback;
    private int status;
    private long tag;

    public FeedbackBean getFeedback() {
        return this.feedback;
    }

    public FeedbackWrapper(FeedbackBean feedbackBean) {
        // A null or empty name is replaced with a label chosen by type: the TYPE_FEEDBACK_GOD
        // value gets "我" and any other type gets the support label. getType() must be non-null on
        // this path.
        if (TextUtils.isEmpty(feedbackBean.getName())) {
            if (feedbackBean.getType().equals("Feedback")) {
                feedbackBean.setName("我");
            } else {
                feedbackBean.setName("示例客服");
            }
        } else {
            // A non-empty name is URL-decoded, so "a%20b" and "a+b" both become "a b". The change
            // is made on the caller's bean as well.
            feedbackBean.setName(URLDecoder.decode(feedbackBean.getName()));
        }
        this.feedback = feedbackBean;
        // Every wrapper starts as STATUS_SUC (2). Callers move it to STATUS_SENDING (0) or
        // STATUS_FAIL (1) afterwards.
        this.status = 2;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public long getTag() {
        return this.tag;
    }

    public void setTag(long j) {
        this.tag = j;
    }
}
