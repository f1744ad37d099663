package com.drarevel.android.service.approve;

/**
 * The approve service's callback types.
 */
public interface ApproveService {

    /**
     * Told whether a comment was approved or the approval taken back.
     */
    interface ApproveListener {
        void onApprove(boolean approved);
    }
}
