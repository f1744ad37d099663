/*
 * Click handler for the invite dialog: it builds a ShareDialog holding an SMS share and a
 * plain-text share, each filled with the invite's text, and asks the fragment to show it.
 */
package com.sankuai.movie.order;

import android.view.View;

import com.meituan.movie.model.dao.SeatOrderInvite;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;

/**
 * "Invite" on the invite dialog: offers the invitation text for sharing (by SMS or as text).
 */
final class InviteClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final SeatOrderInvite invite;

    InviteClickListener(SeatOrderDetailFragment fragment, SeatOrderInvite invite) {
        this.fragment = fragment;
        this.invite = invite;
    }

    @Override
    public void onClick(View view) {
        // Returns early once the fragment is detached, since the dialog needs an activity context.
        if (fragment.getActivity() == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(fragment.getActivity()) {
        };
        shareDialog.shareItems.add(fillShareItem(new SmsShare()));
        shareDialog.shareItems.add(fillShareItem(new ShareText()));
        fragment.showShareDialog(shareDialog);
    }

    /**
     * The invite text serves as both title and description, and the same ShareBase is returned so
     * it can go straight into the list.
     */
    private ShareBase fillShareItem(ShareBase share) {
        share.setShareTitle(invite.getText());
        share.setShareDesc(invite.getText());
        return share;
    }
}
