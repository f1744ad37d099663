package com.meituan.android.wallet.paymanager.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Sends why flash pay was closed: the chosen reason's id (0 when none was chosen) under the
 * feedback's type.
 */
public class FeedbackSubmitRequest extends BaseRequest<Object> {

    public FeedbackSubmitRequest(int feedbackId, String type) {
        getParam().put("feedback_id", String.valueOf(feedbackId));
        getParam().put("type", type);
    }

    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/feedback";
    }
}
