/*
 * Turns a share status into a toast: COMPLETE shows success, CANCEL shows cancelled, and any other
 * status shows failed.
 */
package com.sankuai.movie.base;

import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

/**
 * Tells the user how a share from the share page ended.
 */
class ShareCallbackImpl implements ShareCallback {
    private final BaseShareFragment fragment;

    ShareCallbackImpl(BaseShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ShareChannel.ShareChannelType shareChannelType, ShareStatus shareStatus) {
        // The share may return after the fragment has been detached; the toast would then have no
        // activity to show in.
        if (!fragment.isAdded()) {
            return;
        }
        int message = shareStatus == ShareStatus.COMPLETE ? R.string.share_success
                : shareStatus == ShareStatus.CANCEL ? R.string.share_cancel : R.string.share_failed;
        ToastUtils.makeToastFromResId(fragment.getActivity(), message).show();
    }
}
