/*
 * Shows a vote summary on a share card; bindVoteInfo first checks the model and hides the whole
 * view when it cannot be shown. Type 1 shows the two VotePartView halves labelled with the first
 * two options, and type 2 shows a vertical list of option rows built by renderOptions and
 * createOptionView. The child view fields must hold views before bindVoteInfo runs, since every
 * branch writes to them. Subclasses supply the row background through getVoteOptionBgResId, which
 * the three-argument constructor reads once into optionBgResId.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class VoteInfoView extends ConstraintLayout{

    /**
     * Shared by every PatchProxy check in this class: when PatchProxy.isSupport reports a match
     * for a method, the call is handed to accessDispatch and the rest of that method's body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VotePartView leftPart;

    public VotePartView rightPart;

    public TextView leftOptionText;

    public TextView rightOptionText;

    public LinearLayout optionContainer;

    public TextView moreView;

    public TextView titleView;

    public TextView countView;

    /**
     * Background resource applied to every list row that createOptionView builds.
     */
    public int optionBgResId;

    /**
     * Taken from the model's number in bindVoteInfo and raised to 1 when the model says the user
     * voted but reports zero votes.
     */
    public long voteCount;

    public VoteInfoView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11487697)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11487697);
            return;
        }
    }

    public VoteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 126109)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 126109);
            return;
        }
    }

    public VoteInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4531990)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4531990);
            return;
        }
        optionBgResId = getVoteOptionBgResId();
        setClickable(false);
    }

    public void bindVoteInfo(TopicShareZipModel.MCVoteInfoModel mcVoteInfoModel) {
        if (PatchProxy.isSupport(new Object[]{mcVoteInfoModel}, this, changeQuickRedirect, 12656095)) {
            PatchProxy.accessDispatch(new Object[]{mcVoteInfoModel}, this, changeQuickRedirect, 12656095);
            return;
        }
        // 类型 1 需要至少两个选项，类型 2 为列表形式
        if (mcVoteInfoModel == null || CollectionUtils2.isEmpty(mcVoteInfoModel.drarevelVoteOptionVOS)
                || (mcVoteInfoModel.type != 1
                        && mcVoteInfoModel.type != 2)
                || (mcVoteInfoModel.type == 1
                && mcVoteInfoModel.drarevelVoteOptionVOS.size() < 2)) {

            // Reached, for example, by type 1 with one option, by type 3 with any options, or by
            // an empty option list.
            this.setVisibility(GONE);
            return;
        }

        // Rebinding a valid model after an invalid one must undo the GONE set above, so visibility
        // is always set here.
        this.setVisibility(VISIBLE);

        //设置标题
        if (mcVoteInfoModel.isShowTitle == 1 && !TextUtils.isEmpty(mcVoteInfoModel.title)) {
            titleView.setVisibility(VISIBLE);
            // The title is shown only when isShowTitle is exactly 1 and the title is non-empty;
            // otherwise the view is hidden rather than left with stale text.
            titleView.setText("投票：" + mcVoteInfoModel.title);
        } else {
            titleView.setVisibility(GONE);
        }

        // 优先使用投票数
        voteCount = mcVoteInfoModel.number;
        // 防御性处理，若后端没给投票数，但是给了已投票结果，就假装至少投了1次
        if (voteCount == 0 && mcVoteInfoModel.voted) {
            voteCount = 1;
        }

        List<TopicShareZipModel.MYMCVoteOptionVO> voteOptionVOs = mcVoteInfoModel.drarevelVoteOptionVOS;

        if (mcVoteInfoModel.type == 1) {

            leftPart.setVisibility(VISIBLE);
            rightPart.setVisibility(VISIBLE);
            optionContainer.setVisibility(GONE);
            moreView.setVisibility(GONE);

            //这里已经判断过选项合法性，所以可以安全访问
            TopicShareZipModel.MYMCVoteOptionVO leftOption = voteOptionVOs.get(0);
            TopicShareZipModel.MYMCVoteOptionVO rightOption = voteOptionVOs.get(1);

            // Only the first two options are labelled in this layout; options after index 1 are
            // not shown.
            leftOptionText.setText(leftOption.content);
            leftOptionText.setVisibility(VISIBLE);
            rightOptionText.setText(rightOption.content);
            rightOptionText.setVisibility(VISIBLE);

        } else {

            leftPart.setVisibility(GONE);
            rightPart.setVisibility(GONE);
            optionContainer.setVisibility(VISIBLE);
            // moreView is not touched here; renderOptions decides whether it shows.
            renderOptions(voteOptionVOs);
        }
    }

    private void renderOptions(List<TopicShareZipModel.MYMCVoteOptionVO> voteOptionVOs) {
        if (PatchProxy.isSupport(new Object[]{voteOptionVOs}, this, changeQuickRedirect, 12105333)) {
            PatchProxy.accessDispatch(new Object[]{voteOptionVOs}, this, changeQuickRedirect, 12105333);
            return;
        }
        // Rows from an earlier bind are removed first, so rebinding replaces the list instead of
        // adding to it.
        optionContainer.removeAllViews();

        if (voteOptionVOs.size() > 3) {
            moreView.setVisibility(VISIBLE);
        } else {
            moreView.setVisibility(GONE);
        }

        // Up to three options are all shown; four or more show only the first two plus moreView.
        // Example: 3 options give 3 rows and no moreView, 5 options give 2 rows and moreView.
        int visibleOptionCount = voteOptionVOs.size() > 3 ? 2 : voteOptionVOs.size();
        for (int i = 0; i < visibleOptionCount; i++) {
            TextView optionView = createOptionView(voteOptionVOs.get(i).content);
            optionView.setVisibility(View.VISIBLE);
            optionContainer.addView(optionView);
        }
    }

    /**
     * Builds one row: full container width, 35 dp tall with a 10 dp top margin, 12 dp side
     * padding, centred 13 sp grey text, cut to one line with an ellipsis at the end.
     */
    private TextView createOptionView(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 8536440)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 8536440);
        }
        TextView optionView = new TextView(getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(35));
        layoutParams.setMargins(0, DimensionUtils.dpToPx(10), 0, 0);
        optionView.setLayoutParams(layoutParams);

        optionView.setBackgroundResource(optionBgResId);
        optionView.setText(text);
        optionView.setTextColor(Color.parseColor("#666666"));
        optionView.setTextSize(13);
        optionView.setPadding(DimensionUtils.dpToPx(12), 0, DimensionUtils.dpToPx(12), 0);
        optionView.setGravity(Gravity.CENTER);
        optionView.setMaxLines(1);
        optionView.setEllipsize(TextUtils.TruncateAt.END);

        return optionView;
    }

    /**
     * Called from the three-argument constructor, before the subclass's own field initializers
     * run, so implementations must not depend on the subclass's instance fields.
     */
    public abstract int getVoteOptionBgResId();

}
