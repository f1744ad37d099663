/*
 * Renders a vote summary on a share card. loadData checks the vote model and hides the whole view
 * when it cannot be drawn. Otherwise it shows either two side-by-side option parts (type 1) or a
 * vertical list of option rows built by loadVote and createVoteOptionView (type 2). Subclasses
 * supply the row background through getVoteOptionBgResId, which is read once at construction, and
 * must assign the view fields before loadData runs, since loadData dereferences them without null
 * checks.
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

public abstract class AbstractVotePartGroupShareView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int VOTE_TYPE_1 = 1;
    public static final int VOTE_TYPE_2 = 2;
    /**
     * Compared against the model's isShowTitle flag; any other value, including
     * IS_NOT_SHOW_VOTE_TITLE, hides the title.
     */
    public static final int IS_SHOW_VOTE_TITLE = 1;
    public static final int IS_NOT_SHOW_VOTE_TITLE = 0;
    /**
     * Above this many options, the list view shows only two rows plus the "more" hint instead of
     * every option.
     */
    public static final int VOTE_LIMIT = 3;
    /**
     * Total vote count taken from the model by loadData, raised from 0 to 1 when the model says
     * the user has voted.
     */
    public long numberVoteAll;
    public TextView tvVoteInfo, tvVoteTitle, tvShareMore;
    public LinearLayout llVotes;
    public VotePartView votePartLeft, votePartRight;
    public TextView tvVotePartLeftDesc, tvVotePartRightDesc;
    /**
     * Background drawable applied to every row created by createVoteOptionView, cached from the
     * subclass at construction.
     */
    public int voteOptionViewBackgroundRes;

    public AbstractVotePartGroupShareView(Context context) {
        super(context);
        // When a runtime patch is registered for this method, the patch handles the call in place
        // of the body.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "12b2ba4be4fb2bbabdfb6b4956bd1a0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "12b2ba4be4fb2bbabdfb6b4956bd1a0d");
        }
    }

    public AbstractVotePartGroupShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "49d4603913d5c7f04838fd1458c320f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "49d4603913d5c7f04838fd1458c320f9");
        }
    }

    public AbstractVotePartGroupShareView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, def}, this, changeQuickRedirect, false, "f6192f60caf8743db33e3926597484bb", 4611686018427387904L)) {
            // When the patch dispatch is taken, this returns before the background resource is
            // read and clickability is set.
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, def}, this, changeQuickRedirect, false, "f6192f60caf8743db33e3926597484bb");
            return;
        }
        // Called from the superclass-side constructor, before subclass field initializers run, so
        // implementations should return a value that does not depend on subclass instance fields.
        voteOptionViewBackgroundRes = getVoteOptionBgResId();
        setClickable(false);
    }

    public abstract int getVoteOptionBgResId();

    public void loadData(TopicShareZipModel.MCVoteInfoModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "0c2533cdf709dd2dcd38ec00b683ffb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "0c2533cdf709dd2dcd38ec00b683ffb6");
            return;
        }
        // Hides the view for a null model, no options, a type other than 1 or 2, or type 1 with
        // fewer than two options. For example, type 1 with a single option is hidden, while type 2
        // with a single option is shown as one row.
        if (model == null || CollectionUtils2.isEmpty(model.drarevelVoteOptionVOS) || ((model.type != VOTE_TYPE_1) && (model.type != VOTE_TYPE_2)) || ((model.type == VOTE_TYPE_1) && (model.drarevelVoteOptionVOS.size() < 2))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (model.isShowTitle == IS_SHOW_VOTE_TITLE && !TextUtils.isEmpty(model.title)) {
            tvVoteTitle.setVisibility(View.VISIBLE);
            // The title is shown behind a fixed vote label prefix.
            tvVoteTitle.setText("投票：" + model.title);
        } else {
            tvVoteTitle.setVisibility(View.GONE);
        }
        numberVoteAll = model.number;
        // A model that reports zero votes but marks the user as voted is counted as one vote, so a
        // voted model never yields a zero total.
        if (numberVoteAll == 0 && model.voted) {
            numberVoteAll = 1;
        }
        List<TopicShareZipModel.MYMCVoteOptionVO> voteOptions = model.drarevelVoteOptionVOS;
        if (model.type == VOTE_TYPE_1) {
            votePartLeft.setVisibility(View.VISIBLE);
            votePartRight.setVisibility(View.VISIBLE);
            // Type 1 uses only the two fixed parts, so the row list and the "more" hint are hidden
            // in case an earlier type 2 load showed them.
            llVotes.setVisibility(View.GONE);
            tvShareMore.setVisibility(GONE);
            //两个视图，好处理数据
            TopicShareZipModel.MYMCVoteOptionVO left = voteOptions.get(0);
            // Options beyond the second are ignored in this layout.
            TopicShareZipModel.MYMCVoteOptionVO right = voteOptions.get(1);
            tvVotePartLeftDesc.setText(left.content);
            tvVotePartLeftDesc.setVisibility(View.VISIBLE);
            tvVotePartRightDesc.setText(right.content);
            tvVotePartRightDesc.setVisibility(View.VISIBLE);

        } else {
            votePartLeft.setVisibility(View.GONE);
            votePartRight.setVisibility(View.GONE);
            llVotes.setVisibility(View.VISIBLE);
            loadVote(voteOptions);
        }
    }

    private void loadVote(List<TopicShareZipModel.MYMCVoteOptionVO> voteOptions) {
        if (PatchProxy.isSupport(new Object[]{voteOptions}, this, changeQuickRedirect, false, "655fdc4b2800d65ddde9a9e0bd0af189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voteOptions}, this, changeQuickRedirect, false, "655fdc4b2800d65ddde9a9e0bd0af189");
            return;
        }
        // Clears rows from any earlier call, so reloading the same view does not stack duplicate
        // rows.
        llVotes.removeAllViews();
        // With five options, the hint is shown and two rows are built. With exactly three options,
        // the hint is hidden and all three rows are built.
        if (voteOptions.size() > VOTE_LIMIT) {
            tvShareMore.setVisibility(View.VISIBLE);
        } else {
            tvShareMore.setVisibility(View.GONE);
        }
        // over the limit, two options are shown next to the "more" hint
        int max = voteOptions.size() > VOTE_LIMIT ? 2 : voteOptions.size();
        for (int i = 0; i < max; i++) {
            TopicShareZipModel.MYMCVoteOptionVO option = voteOptions.get(i);
            TextView textView = createVoteOptionView(option.content);
            textView.setVisibility(View.VISIBLE);
            llVotes.addView(textView);
        }
    }

    private TextView createVoteOptionView(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "e4548bed043ada336615f3d18e726f89", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "e4548bed043ada336615f3d18e726f89");
        }
        TextView tv = new TextView(getContext());
        // Each row is full width and 35dp tall, with a 10dp top margin that spaces it from the row
        // above.
        LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(35.0F));
        layoutParams.setMargins(0, DimensionUtils.dpToPx(10.0F), 0, 0);
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundResource(voteOptionViewBackgroundRes);
        tv.setText(content);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(13);
        tv.setPadding(DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(12.0F), 0);
        tv.setGravity(Gravity.CENTER);
        // Long option text stays on one line and is cut with an ellipsis at the end, so every row
        // keeps the fixed 35dp height.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
