package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * Leaves the comment screen once the user agrees to drop what was written.
 */
final class DiscardConfirmListener implements DialogInterface.OnClickListener {
    private final BaseFragmentActivity activity;

    DiscardConfirmListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
