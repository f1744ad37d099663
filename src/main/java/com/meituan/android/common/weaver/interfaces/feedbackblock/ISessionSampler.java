package com.meituan.android.common.weaver.interfaces.feedbackblock;

/**
 * Decides whether the current session is sampled for feedback-block reporting.
 */
public interface ISessionSampler {
    boolean isFeedbackBlockSample();
}
