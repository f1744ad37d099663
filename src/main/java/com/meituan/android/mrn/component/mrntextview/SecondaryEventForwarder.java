/*
 * Receives clickable-text presses from RichTextViewHelper and passes clicked text and extra data
 * unchanged through MRNTextView to the helper's dispatchClickableTextPress.
 */
package com.meituan.android.mrn.component.mrntextview;

public final class SecondaryEventForwarder
  implements RichTextViewHelper.ClickListener {
    public final MRNTextView textView;

    public SecondaryEventForwarder(MRNTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClickableTextPress(String clickedText, String extraData) {
        MRNTextView.forwardSecondaryEvent(textView, clickedText, extraData);
    }
}
