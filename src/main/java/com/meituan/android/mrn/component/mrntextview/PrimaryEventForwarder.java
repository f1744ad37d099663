/*
 * Receives bubble-menu actions from RichTextViewHelper and passes text and action unchanged
 * through MRNTextView back to the helper's dispatchBubbleMenuAction.
 */
package com.meituan.android.mrn.component.mrntextview;

public final class PrimaryEventForwarder implements RichTextViewHelper.ActionListener {
    public final MRNTextView textView;

    public PrimaryEventForwarder(MRNTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onBubbleMenuAction(String bubbleText, String action) {
        MRNTextView.forwardPrimaryEvent(textView, bubbleText, action);
    }
}
