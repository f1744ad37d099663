/*
 * Fills a vote card for the heated-debate share layout. The constructor inflates that layout into
 * this view and assigns its title, count, option, container and more views to fields inherited
 * from VoteInfoView. bindVoteInfo lets the parent bind the model first. It then sets the bottom
 * padding from the vote type and writes the vote count and the remaining time into the count view.
 * Each entry point checks PatchProxy with its method id and, when a replacement is reported,
 * dispatches the call there instead.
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
import com.drarevel.android.presentation.mc.CommentTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VotePartGroupHeatedDebateView extends VoteInfoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VotePartGroupHeatedDebateView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, which does all
        // the setup.
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8673742)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8673742);
    }

    public VotePartGroupHeatedDebateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4726456)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4726456);
    }

    public VotePartGroupHeatedDebateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 13592196)) {
            // Inflated with this view as root, so the layout's views become its children; the
            // lookups below depend on running after this.
            LayoutInflater.from(context).inflate(R.layout.drarevel_sc_view_vote_heated_debate_group, this);
            setBackgroundResource(R.drawable.maoyan_sc_bg_f5f5f5_rad8);
            // Fills the inherited fields with this layout's own view ids, so the parent's binding
            // reaches these views.
            titleView = (TextView) findViewById(R.id.tvVoteTitle);
            countView = (TextView) findViewById(R.id.tvVoteInfo);
            leftPart = (VotePartView) findViewById(R.id.votePartLeft);
            leftOptionText = (TextView) findViewById(R.id.tvVotePartLeft);
            rightPart = (VotePartView) findViewById(R.id.votePartRight);
            rightOptionText = (TextView) findViewById(R.id.tvVotePartRight);
            optionContainer = (LinearLayout) findViewById(R.id.llVotes);
            moreView = (TextView) findViewById(R.id.tvHeatedDebateMore);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 13592196);
    }

    @Override
    public final void bindVoteInfo(TopicShareZipModel.MCVoteInfoModel model) {
        if (!PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 1770632)) {
            // The parent binds first, and voteCount is read only after it returns.
            super.bindVoteInfo(model);
            // Type 1 gets 15dp of bottom padding and every other type 10dp; left, top and right
            // padding are reset to 0.
            if (model.type == 1) {
                setPadding(0, 0, 0, DimensionUtils.dpToPx(15.0F));
            } else {
                setPadding(0, 0, 0, DimensionUtils.dpToPx(10.0F));
            }

            long residueTime = model.residueTime;
            // With zero votes only the remaining time is shown. Otherwise the text is the
            // formatted count, the participants label, a " | " separator and then the time.
            if (voteCount == 0) {
                countView.setText(formatResidueTime(residueTime));
            } else {
                countView.setText(ShareCardUtils.formatLargeCount(voteCount) + "人参与" + " | " +
                        formatResidueTime(residueTime));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 1770632);
    }

    @Override
    public int getVoteOptionBgResId() {
        return R.drawable.drarevel_sc_bg_ffffff_rad16;
    }

    private String formatResidueTime(long residueTime) {
        if (!PatchProxy.isSupport(new Object[]{new Long(residueTime)}, this, changeQuickRedirect, 9442183)) {
            // Formatting of the remaining time is delegated to CommentTextUtils.formatTime.
            return CommentTextUtils.formatTime(residueTime);
        }
        // The dispatched path returns an Object, which is cast back to String.
        return (String) PatchProxy.accessDispatch(new Object[]{new Long(residueTime)}, this, changeQuickRedirect, 9442183);
    }
}
