/*
 * Fills a vote card for the share layout. It is built the same way as the heated-debate card, but
 * with its own layout, view ids and drawables. The constructor inflates the layout into this view,
 * fixes a 10dp bottom padding and assigns the inherited VoteInfoView fields to the inflated views.
 * bindVoteInfo lets the parent bind first, then shows the vote count only when there are votes,
 * with no remaining time. Each entry point checks PatchProxy and dispatches to a registered
 * replacement instead of running its body.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VotePartGroupShareView extends VoteInfoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VotePartGroupShareView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, which does all
        // the setup.
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7202228)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7202228);
    }

    public VotePartGroupShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13598650)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13598650);
    }

    public VotePartGroupShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 10177021)) {
            // Inflated with this view as root; the findViewById calls below depend on running
            // after this.
            LayoutInflater.from(context).inflate(R.layout.drarevel_sc_view_vote_share_group, this);
            setBackgroundResource(R.drawable.drarevel_sc_bg_ffffff_rad_8);
            // Padding is fixed once here, unlike the heated-debate card, which sets it on each
            // bind from the vote type.
            setPadding(0, 0, 0, DimensionUtils.dpToPx(10.0F));
            // Fills the inherited fields with this layout's own ids, so the parent's binding
            // reaches these views.
            titleView = (TextView) findViewById(R.id.tvVoteTitleShare);
            countView = (TextView) findViewById(R.id.tvVoteInfoShare);
            leftPart = (VotePartView) findViewById(R.id.votePartLeftShare);
            leftOptionText = (TextView) findViewById(R.id.tvVotePartLeftDescShare);
            rightPart = (VotePartView) findViewById(R.id.votePartRightShare);
            rightOptionText = (TextView) findViewById(R.id.tvVotePartRightDescShare);
            optionContainer = (LinearLayout) findViewById(R.id.llVotesShare);
            moreView = (TextView) findViewById(R.id.tvShareMore);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 10177021);
    }


    @Override
    public final void bindVoteInfo(TopicShareZipModel.MCVoteInfoModel model) {
        if (!PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 14119146)) {
            // The parent binds first, and voteCount is read only after it returns.
            super.bindVoteInfo(model);
            // With zero votes the count view is GONE, so it also gives up its space in the layout.
            if (voteCount == 0) {
                countView.setVisibility(GONE);
            } else {
                // Set back to VISIBLE on purpose, because an earlier bind with zero votes may have
                // hidden this same view.
                countView.setVisibility(VISIBLE);
                countView.setText(ShareCardUtils.formatLargeCount(voteCount) + "人参与");
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 14119146);
    }

    @Override
    public int getVoteOptionBgResId() {
        // This layout's option background drawable, which differs from the one the heated-debate
        // card returns.
        return R.drawable.maoyan_sc_bg_f2f2f2_rad_18;
    }
}
