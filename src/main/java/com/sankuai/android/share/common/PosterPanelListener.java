/*
 * Adapts ShareUtils.ResultCallback to a PosterDialogFragment: each result goes through
 * applyResultType, so true sets result_type to 1 and false to 0.
 */
package com.sankuai.android.share.common;

import com.sankuai.android.share.common.poster.ShareUtils;

public final class PosterPanelListener implements ShareUtils.ResultCallback {
    public final PosterDialogFragment poster;

    public PosterPanelListener(PosterDialogFragment poster) {
        this.poster = poster;
    }

    @Override
    public final void onResult(boolean isPanelShown) {
        PosterDialogFragment.applyResultType(poster, isPanelShown);
    }
}
