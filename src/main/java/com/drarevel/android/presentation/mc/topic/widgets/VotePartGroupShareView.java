/*
 * Renders a vote as a static share card with a title, a participant count, and either two
 * side-by-side options or a short list of option rows. The three-argument constructor inflates the
 * layout and caches each child view in a field. bindVoteInfo and addVoteOptions then show, hide
 * and fill those views. Type 1 votes use the left and right parts, while type 2 votes go through
 * addVoteOptions, which caps the list and toggles the "more" hint.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.sharecard.widgets.VotePartView;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class VotePartGroupShareView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView infoView;
    public VotePartView leftPart;
    public TextView leftDescView;
    public VotePartView rightPart;
    public TextView rightDescView;
    public LinearLayout votesContainer;
    public TextView shareMoreView;

    /**
     * The one- and two-argument constructors delegate down to the three-argument one. Inflation
     * therefore happens once, and their own patch checks run only after the view is fully built.
     */
    public VotePartGroupShareView(Context context) {
        this(context, null);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dc0f84e72f7bfd68a46c66cdcca3d967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dc0f84e72f7bfd68a46c66cdcca3d967");
        }
    }

    public VotePartGroupShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9f8380f9a68524f85adce37c84d99bb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9f8380f9a68524f85adce37c84d99bb3");
        }
    }

    public VotePartGroupShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "711bc3fb1bf033209f6dfa19092de96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "711bc3fb1bf033209f6dfa19092de96d");
            return;
        }
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_vote_share_group, this);
        setBackgroundResource(R.drawable.drarevel_mc_vote_share_bg);
        // Only the bottom edge gets padding: 10dp, converted to pixels for the screen density.
        setPadding(0, 0, 0, DimensionUtils.dpToPx(10.0F));
        titleView = (TextView) findViewById(R.id.tvVoteTitleShare);
        infoView = (TextView) findViewById(R.id.tvVoteInfoShare);
        leftPart = (VotePartView) findViewById(R.id.votePartLeftShare);
        leftDescView = (TextView) findViewById(R.id.tvVotePartLeftDescShare);
        rightPart = (VotePartView) findViewById(R.id.votePartRightShare);
        rightDescView = (TextView) findViewById(R.id.tvVotePartRightDescShare);
        votesContainer = (LinearLayout) findViewById(R.id.llVotesShare);
        shareMoreView = (TextView) findViewById(R.id.tvShareMore);
    }

    public final void bindVoteInfo(MCVoteInfoModel voteInfo) {

        if (PatchProxy.isSupport(new Object[]{voteInfo}, this, changeQuickRedirect, false, "c13fd235d129d1b3f33932f84b5c31dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voteInfo}, this, changeQuickRedirect, false, "c13fd235d129d1b3f33932f84b5c31dd");
            return;
        }
        // Hides the whole card when there is nothing to draw: no model, no options, or a type
        // other than 1 or 2.
        if (voteInfo == null || CollectionUtils2.isEmpty(voteInfo.drarevelVoteOptionVOS) || !(voteInfo.type == 1 || voteInfo.type == 2)) {
            setVisibility(GONE);
            return;
        }

        // The title appears only when isShowTitle is exactly 1 and the title is non-empty, and it
        // is shown with a fixed label prefix.
        if (voteInfo.isShowTitle == 1) {
            if (!TextUtils.isEmpty(voteInfo.title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText("投票：" + voteInfo.title);
            } else {
                titleView.setVisibility(GONE);
            }
        } else {
            titleView.setVisibility(GONE);
        }

        List<MYMCVoteOptionVO> options = voteInfo.drarevelVoteOptionVOS;
        long participateNumber = voteInfo.number;
        // A zero count hides the line. Otherwise the count is shortened by CountFormatter and
        // given a suffix.
        if (participateNumber == 0) {
            infoView.setVisibility(GONE);
        } else {
            infoView.setVisibility(VISIBLE);
            infoView.setText(CountFormatter.formatCount(participateNumber) + "人参与");
        }

        // Type 1 shows two options side by side; any other type lists the options
        if (voteInfo.type != 1) {
            // The setVisibility(VISIBLE) call below undoes any GONE left on this view by an
            // earlier call.
            leftPart.setVisibility(GONE);
            rightPart.setVisibility(GONE);
            votesContainer.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            addVoteOptions(options);
            return;
        } else {

            leftPart.setVisibility(VISIBLE);
            rightPart.setVisibility(VISIBLE);
            shareMoreView.setVisibility(GONE);
            votesContainer.setVisibility(GONE);

            // Only the first two options are used. With three options the third is dropped, and
            // with a single option the whole card is hidden.
            if (options.size() >= 2) {
                setVisibility(VISIBLE);
                MYMCVoteOptionVO leftOption = options.get(0);
                MYMCVoteOptionVO rightOption = options.get(1);

                leftDescView.setText(leftOption.content);
                rightDescView.setText(rightOption.content);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Fills votesContainer with one VoteProgressView per shown option, and shows shareMoreView
     * only when the list was cut.
     */
    private void addVoteOptions(List<MYMCVoteOptionVO> options) {

        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "d6983ad76cd37c4837a23ba2e65efbab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "d6983ad76cd37c4837a23ba2e65efbab");
            return;
        }
        boolean shareMore = false;
        List<MYMCVoteOptionVO> optionsToShow = new ArrayList<>();
        // More than three options: show the first two and a "more" hint
        if (options.size() > 3) {
            // Example: 4 options give 2 rows plus the hint, while 3 options give 3 rows and no
            // hint.
            optionsToShow.addAll(options.subList(0, 2));
            shareMore = true;
        } else {
            optionsToShow.addAll(options);
        }

        // Clearing first keeps rows from an earlier bind from piling up.
        votesContainer.removeAllViews();
        for (int i = 0; i < optionsToShow.size(); i++) {
            // Indexing options instead of optionsToShow picks the same items, because
            // optionsToShow is always a prefix of options.
            MYMCVoteOptionVO option = options.get(i);
            VoteProgressView optionView = new VoteProgressView(getContext());
            optionView.bind(option, true, true, false);
            votesContainer.addView(optionView);
        }

        shareMoreView.setVisibility(shareMore ? VISIBLE : GONE);
    }
}
