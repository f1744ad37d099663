/*
 * Shows an order's refund, migrate and notice sections inside a vertical LinearLayout that
 * inflates its own layout. setData is the entry point: it fills the three sections from the
 * order's refund, migrate and others fields, and hides any section whose part is null. It then
 * posts a pass that clamps the scroll area's height once it has been measured. The refund and
 * migrate sections follow the same steps: a title with an enabled or disabled icon, an optional
 * count line, and then either a table of addRuleLine rows or a reason line, chosen by showArrow.
 * Taps on titles, arrows and the notice link open a web page through MovieRouter, and every method
 * first offers its call to PatchProxy and skips its own body when PatchProxy takes it.
 */
package com.meituan.android.movie.tradebase.pay.view;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.CommissionMoneyDetailVO;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.NodePayMigrate;
import com.meituan.android.movie.tradebase.pay.model.NodePayRefund;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * initViews looks up the child views once and keeps them in public fields. setData may be called
 * again, because rule rows are cleared before they are rebuilt and the scroll height is reset to
 * wrap content each time.
 */
public class MoviePayOrderRefundMigrateBlock extends LinearLayout {
    /**
     * Shared by all instances and passed, with a per-method number, to each PatchProxy call;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields stay null until initViews runs; if PatchProxy takes a constructor's call,
     * initViews is skipped and they remain null.
     */
    public TextView dealTip;
    public LinearLayout migrateContainer;
    public TextView migrateCount;
    public TextView migrateItemTitle;
    public LinearLayout migrateRuleContent;
    public ImageView migrateTitleArrow;
    public LinearLayout noticeContainer;
    public TextView noticeContent;
    public TextView noticeTitle;
    public TextView noticeUrl;
    public LinearLayout refundContainer;
    public TextView refundCount;
    public TextView refundItemTitle;
    public LinearLayout refundRuleContent;
    public ImageView refundTitleArrow;
    public TextView unmigrateReason;
    public TextView unrefundReason;

    /**
     * Used when the block is created from code; like the XML constructor, it builds the child
     * views through initViews.
     */
    public MoviePayOrderRefundMigrateBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12702460)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12702460);
            return;
        }
        initViews();
    }

    /**
     * Used for XML inflation; attrs reach only the LinearLayout superclass and are not read here.
     */
    public MoviePayOrderRefundMigrateBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2559053)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2559053);
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1026822)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1026822);
            return;
        }
        // The inflated children are attached directly under this LinearLayout, so its orientation
        // decides how they stack.
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the inflated children to the block, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_refund_migrate, this);
        this.refundContainer = (LinearLayout) findViewById(R.id.ll_refund_container);
        this.migrateContainer = (LinearLayout) findViewById(R.id.ll_migrate_container);
        this.noticeContainer = (LinearLayout) findViewById(R.id.ll_notice_container);
        this.refundItemTitle = (TextView) findViewById(R.id.tv_refund_item_title);
        this.migrateItemTitle = (TextView) findViewById(R.id.tv_migrate_item_title);
        this.noticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        this.refundTitleArrow = (ImageView) findViewById(R.id.refund_title_arrow);
        this.migrateTitleArrow = (ImageView) findViewById(R.id.migrate_title_arrow);
        this.refundCount = (TextView) findViewById(R.id.tv_refund_count);
        this.migrateCount = (TextView) findViewById(R.id.tv_migrate_count);
        this.unrefundReason = (TextView) findViewById(R.id.tv_unrefund_reason);
        this.unmigrateReason = (TextView) findViewById(R.id.tv_un_migrate_reason);
        this.refundRuleContent = (LinearLayout) findViewById(R.id.ll_refund_rule_content_container);
        this.migrateRuleContent = (LinearLayout) findViewById(R.id.ll_migrate_rule_content_container);
        this.noticeContent = (TextView) findViewById(R.id.tv_notice_content);
        this.noticeUrl = (TextView) findViewById(R.id.tv_notice_url);
        this.dealTip = (TextView) findViewById(R.id.tv_deal_tip);
    }

    public void setData(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, 13033114)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, 13033114);
            return;
        }
        // A null order hides the whole block and leaves every section untouched.
        if (moviePayOrder == null) {
            setVisibility(View.GONE);
            return;
        }
        // The sections are filled before the scroll area is sized, since their visibility and
        // content decide its measured height.
        setRefundInfo(moviePayOrder.refund);
        setMigrateInfo(moviePayOrder.migrate);
        setNoticeInfo(moviePayOrder.others);
        // The cast assumes the scroll container's parent is a ConstraintLayout; any other parent
        // would throw ClassCastException here.
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_container);
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // Resetting to WRAP_CONTENT undoes a clamp left by an earlier call, so the next
        // measurement reflects the new content and not the old fixed height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Posting defers the clamp until the message queue reaches it, after the pending layout
        // pass, when getMeasuredHeight gives a real value.
        Runnable adjuster = () -> adjustScrollHeight(scrollView, layoutParams);
        post(adjuster);
    }

    // Keeps the scroll area between 30% and 75% of the screen height.
    private void adjustScrollHeight(NestedScrollView scrollView, ConstraintLayout.LayoutParams layoutParams) {
        // Starts true and is cleared only when the height is already in range, so requestLayout
        // runs only after a limit was applied.
        boolean changed = true;
        if (PatchProxy.isSupport(new Object[]{scrollView, layoutParams}, this, changeQuickRedirect, 8839803)) {
            PatchProxy.accessDispatch(new Object[]{scrollView, layoutParams}, this, changeQuickRedirect, 8839803);
            return;
        }
        Context context = getContext();
        if (context != null) {
            int scrollHeight = scrollView.getMeasuredHeight();
            // With a screen height of 2000, max is 1500 and min is 600; a measured 400 becomes
            // 600, 1800 becomes 1500, and 1000 keeps WRAP_CONTENT.
            int maxHeight = (int) (((double) TradeViewUtils.getScreenHeight(context)) * 0.75d);
            int minHeight = (int) (((double) TradeViewUtils.getScreenHeight(context)) * 0.3d);
            if (scrollHeight < minHeight) {
                layoutParams.height = minHeight;
            } else if (scrollHeight > maxHeight) {
                layoutParams.height = maxHeight;
            } else {
                changed = false;
            }
            if (changed) {
                scrollView.requestLayout();
            }
        }
    }

    /**
     * A null refund hides only the refund container; the other sections are handled by their own
     * methods.
     */
    private void setRefundInfo(NodePayRefund refundInfo) {
        if (PatchProxy.isSupport(new Object[]{refundInfo}, this, changeQuickRedirect, 5454149)) {
            PatchProxy.accessDispatch(new Object[]{refundInfo}, this, changeQuickRedirect, 5454149);
        } else if (refundInfo == null) {
            this.refundContainer.setVisibility(View.GONE);
        } else {
            this.refundContainer.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.refundItemTitle, refundInfo.refundRuleTitle);
            // Sets the left drawable only; refundableV2 picks the icon on its own, whatever
            // showArrow returns.
            this.refundItemTitle.setCompoundDrawablesWithIntrinsicBounds(refundInfo.refundableV2 ? R.drawable.movie_ic_enable_13x13 : R.drawable.movie_ic_disable_13x13, 0, 0, 0);
            this.refundTitleArrow.setVisibility(refundInfo.showArrow() ? View.VISIBLE : View.GONE);
            // Both listeners are set on every call, even when the arrow is hidden; openUrl then
            // does nothing, because it receives showArrow as false.
            this.refundTitleArrow.setOnClickListener(view -> onRefundArrowClick(refundInfo, view));
            this.refundItemTitle.setOnClickListener(view -> onRefundTitleClick(refundInfo, view));
            // The count line appears only for status 2. With refundedCount 0 and refundCount 3 it
            // reads 本月还可退票{3}次. With 1 and 2 it reads 本月已退票1次，还可退票{2}次. The remaining count is
            // wrapped in braces for SpannedTextBuilder.
            if (refundInfo.refundSupportStatus == 2) {
                this.refundCount.setVisibility(View.VISIBLE);
                new SpannedTextBuilder(refundInfo.refundedCount == 0 ? "本月还可退票{" + refundInfo.refundCount + "}次" : "本月已退票" + refundInfo.refundedCount + "次，还可退票{" + refundInfo.refundCount + "}次").setSpannedText(this.refundCount, this::createRefundCountSpan);
            } else {
                this.refundCount.setVisibility(View.GONE);
            }
            // With the arrow shown the rule table replaces the reason line; otherwise the reason
            // line is shown and the table hidden.
            if (refundInfo.showArrow()) {
                this.unrefundReason.setVisibility(View.GONE);
                // Clearing first keeps repeated setData calls from stacking old rows under new
                // ones.
                this.refundRuleContent.removeAllViews();
                this.refundRuleContent.setPadding(0, 0, 0, 0);
                // A null or empty rule list hides the table, so no lone header row is drawn.
                if (CollectionUtils2.isEmpty(refundInfo.refundRuleList)) {
                    this.refundRuleContent.setVisibility(View.GONE);
                    return;
                }
                this.refundRuleContent.setVisibility(View.VISIBLE);
                // One header row from the list titles comes first, followed by one plain row per
                // entry of time text and money text.
                addRuleLine(this.refundRuleContent, refundInfo.refundRuleListTitle1, refundInfo.refundRuleListTitle2, true);
                for (int index = 0; index < refundInfo.refundRuleList.size(); index++) {
                    CommissionMoneyDetailVO commissionMoneyDetailVO = refundInfo.refundRuleList.get(index);
                    addRuleLine(this.refundRuleContent, commissionMoneyDetailVO.timeDesc, commissionMoneyDetailVO.commissionMoneyDesc, false);
                }
                return;
            }
            // Status 1 shows the server's nonRefundReason. Status 4 rebuilds the count text, so
            // refundedCount 2 and refundCount 1 give 本月已退票2次，还可退票{1}次. Any other status gets an
            // empty string.
            this.unrefundReason.setVisibility(View.VISIBLE);
            this.refundRuleContent.setVisibility(View.GONE);
            new SpannedTextBuilder(refundInfo.refundSupportStatus == 1 ? refundInfo.nonRefundReason : refundInfo.refundSupportStatus == 4 ? "本月已退票" + refundInfo.refundedCount + "次，还可退票{" + refundInfo.refundCount + "}次" : "").setSpannedText(this.unrefundReason, this::createUnrefundReasonSpan);
        }
    }

    /**
     * The arrow and the title both lead to the same openUrl call with the same arguments.
     */
    private void onRefundArrowClick(NodePayRefund refundInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfo, view}, this, changeQuickRedirect, 5683365)) {
            PatchProxy.accessDispatch(new Object[]{refundInfo, view}, this, changeQuickRedirect, 5683365);
            return;
        }
        openUrl(refundInfo.refundUrl, refundInfo.showArrow());
    }

    private void onRefundTitleClick(NodePayRefund refundInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfo, view}, this, changeQuickRedirect, 12156363)) {
            PatchProxy.accessDispatch(new Object[]{refundInfo, view}, this, changeQuickRedirect, 12156363);
            return;
        }
        openUrl(refundInfo.refundUrl, refundInfo.showArrow());
    }

    /**
     * Opens a page only when a context exists, the url is non-empty and arrow is true; in every
     * other case it returns without doing anything.
     */
    private void openUrl(String url, boolean arrow) {
        if (PatchProxy.isSupport(new Object[]{url, arrow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1613514)) {
            PatchProxy.accessDispatch(new Object[]{url, arrow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1613514);
        } else if (getContext() == null) {
        } else {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (arrow) {
                // The intent is built and started with the view's own context.
                getContext().startActivity(MovieRouter.webPageIntent2(getContext(), url));
            }
        }
    }

    /**
     * Mirrors setRefundInfo field for field, using the migrate counts, rule list, reason and URL
     * in place of the refund ones.
     */
    private void setMigrateInfo(NodePayMigrate migrateInfo) {
        if (PatchProxy.isSupport(new Object[]{migrateInfo}, this, changeQuickRedirect, 3761913)) {
            PatchProxy.accessDispatch(new Object[]{migrateInfo}, this, changeQuickRedirect, 3761913);
        } else if (migrateInfo == null) {
            this.migrateContainer.setVisibility(View.GONE);
        } else {
            this.migrateContainer.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.migrateItemTitle, migrateInfo.migrateRuleTitle);
            this.migrateItemTitle.setCompoundDrawablesWithIntrinsicBounds(migrateInfo.migratableV2 ? R.drawable.movie_ic_enable_13x13 : R.drawable.movie_ic_disable_13x13, 0, 0, 0);
            this.migrateTitleArrow.setVisibility(migrateInfo.showArrow() ? View.VISIBLE : View.GONE);
            this.migrateTitleArrow.setOnClickListener(view -> onMigrateArrowClick(migrateInfo, view));
            this.migrateItemTitle.setOnClickListener(view -> onMigrateTitleClick(migrateInfo, view));
            // With migratedCount 0 and migrateCount 2 the line reads 本月还可改签{2}次; with 1 and 1 it
            // reads 本月已改签1次，还可改签{1}次.
            if (migrateInfo.migrateSupportStatus == 2) {
                this.migrateCount.setVisibility(View.VISIBLE);
                new SpannedTextBuilder(migrateInfo.migratedCount == 0 ? "本月还可改签{" + migrateInfo.migrateCount + "}次" : "本月已改签" + migrateInfo.migratedCount + "次，还可改签{" + migrateInfo.migrateCount + "}次").setSpannedText(this.migrateCount, this::createMigrateCountSpan);
            } else {
                this.migrateCount.setVisibility(View.GONE);
            }
            // As with refunds, the rule table needs showArrow, and the rows are cleared before
            // rebuilding so repeat calls do not duplicate them.
            if (migrateInfo.showArrow()) {
                this.unmigrateReason.setVisibility(View.GONE);
                this.migrateRuleContent.removeAllViews();
                this.migrateRuleContent.setPadding(0, 0, 0, 0);
                if (CollectionUtils2.isEmpty(migrateInfo.migrateRuleList)) {
                    this.migrateRuleContent.setVisibility(View.GONE);
                    return;
                }
                this.migrateRuleContent.setVisibility(View.VISIBLE);
                addRuleLine(this.migrateRuleContent, migrateInfo.migrateRuleListTitle1, migrateInfo.migrateRuleListTitle2, true);
                for (int index = 0; index < migrateInfo.migrateRuleList.size(); index++) {
                    CommissionMoneyDetailVO commissionMoneyDetailVO = migrateInfo.migrateRuleList.get(index);
                    addRuleLine(this.migrateRuleContent, commissionMoneyDetailVO.timeDesc, commissionMoneyDetailVO.commissionMoneyDesc, false);
                }
                return;
            }
            // Status 1 shows nonMigrateReason, status 4 shows the count sentence with the
            // remaining count in braces, and any other status gets an empty string.
            this.unmigrateReason.setVisibility(View.VISIBLE);
            this.migrateRuleContent.setVisibility(View.GONE);
            new SpannedTextBuilder(migrateInfo.migrateSupportStatus == 1 ? migrateInfo.nonMigrateReason : migrateInfo.migrateSupportStatus == 4 ? "本月已改签" + migrateInfo.migratedCount + "次，还可改签{" + migrateInfo.migrateCount + "}次" : "").setSpannedText(this.unmigrateReason, this::createUnmigrateReasonSpan);
        }
    }

    /**
     * The title and the arrow share this path; with showArrow false, openUrl ignores the tap.
     */
    private void onMigrateTitleClick(NodePayMigrate migrateInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{migrateInfo, view}, this, changeQuickRedirect, 10722128)) {
            PatchProxy.accessDispatch(new Object[]{migrateInfo, view}, this, changeQuickRedirect, 10722128);
            return;
        }
        openUrl(migrateInfo.migrateUrl, migrateInfo.showArrow());
    }

    private void onMigrateArrowClick(NodePayMigrate migrateInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{migrateInfo, view}, this, changeQuickRedirect, 5950610)) {
            PatchProxy.accessDispatch(new Object[]{migrateInfo, view}, this, changeQuickRedirect, 5950610);
            return;
        }
        openUrl(migrateInfo.migrateUrl, migrateInfo.showArrow());
    }

    /**
     * A null notice hides only the notice container; otherwise its title, content, link text and
     * deal tip are each set from one field.
     */
    private void setNoticeInfo(MoviePayOrder.OthersNotice othersNotice) {
        if (PatchProxy.isSupport(new Object[]{othersNotice}, this, changeQuickRedirect, 4605719)) {
            PatchProxy.accessDispatch(new Object[]{othersNotice}, this, changeQuickRedirect, 4605719);
        } else if (othersNotice == null) {
            this.noticeContainer.setVisibility(View.GONE);
        } else {
            this.noticeContainer.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.noticeTitle, othersNotice.refundMigrateTitle);
            // The member note goes through SpannedTextBuilder with createNoticeSpan as its span
            // factory, as the count lines do.
            new SpannedTextBuilder(othersNotice.memberRefundMigrateNote).setSpannedText(this.noticeContent, this::createNoticeSpan);
            // The link text is passed to TradeViewUtils with "{" and "}" as its delimiters and the
            // link color resource.
            TradeViewUtils.setHighlightedText(this.noticeUrl, othersNotice.movieRefundMigrateNote, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_4e759e), 13, false);
            this.noticeUrl.setPadding(0, 0, 0, 0);
            // The notice is captured in the listener, so a tap uses the notice from the latest
            // setData call.
            this.noticeUrl.setOnClickListener(view -> onNoticeUrlClick(othersNotice, view));
            TradeViewUtils.setTextOrGone(this.dealTip, othersNotice.dealRefundMigrateNote);
        }
    }

    /**
     * Does nothing when the protocol URL is empty; the intent is built from the application
     * context but started from the view's context.
     */
    private void onNoticeUrlClick(MoviePayOrder.OthersNotice othersNotice, View view) {
        if (PatchProxy.isSupport(new Object[]{othersNotice, view}, this, changeQuickRedirect, 9390912)) {
            PatchProxy.accessDispatch(new Object[]{othersNotice, view}, this, changeQuickRedirect, 9390912);
        } else if (!TextUtils.isEmpty(othersNotice.refundMigrateProtocolUrl)) {
            getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), othersNotice.refundMigrateProtocolUrl));
        }
    }

    /**
     * Builds one two-column row and appends it to container; titleStyle picks the header look over
     * the plain row look.
     */
    private void addRuleLine(LinearLayout container, String leftText, String rightText, boolean titleStyle) {
        if (PatchProxy.isSupport(new Object[]{container, leftText, rightText, titleStyle ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7636939)) {
            PatchProxy.accessDispatch(new Object[]{container, leftText, rightText, titleStyle ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7636939);
            return;
        }
        // Inflating with a null parent ignores the item root's layout_ attributes, so the row gets
        // the container's default layout params when it is added.
        View line = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_refund_migrate_list_item_rule_line, null);
        TextView leftTextView = (TextView) line.findViewById(R.id.tv_rule_time);
        TextView rightTextView = (TextView) line.findViewById(R.id.tv_rule_money);
        // Header rows get a filled rounded background and the lighter text color; plain rows get a
        // transparent background and the darker text color.
        if (titleStyle) {
            line.setBackgroundResource(R.drawable.movie_shape_solid_corners_6_eff3f8);
            leftTextView.setTextColor(Color.parseColor("#666666"));
            rightTextView.setTextColor(Color.parseColor("#666666"));
        } else {
            line.setBackgroundResource(R.drawable.movie_shape_solid_corners_6_transparent);
            leftTextView.setTextColor(Color.parseColor("#333333"));
            rightTextView.setTextColor(Color.parseColor("#333333"));
        }
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        // Rows are appended in call order, so the header must be added before the entries.
        container.addView(line);
    }

    /**
     * Each span factory returns a new ForegroundColorSpan on every call, so no span object is
     * shared between TextViews; all five use the same color resource.
     */
    private Object createUnrefundReasonSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7677871)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7677871);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * Used as the span factory for the migrate count line.
     */
    private Object createMigrateCountSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7492499)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7492499);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * Used as the span factory for the refund count line.
     */
    private Object createRefundCountSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8148668)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8148668);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * Used as the span factory for the notice content.
     */
    private Object createNoticeSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5586247)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5586247);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * Used as the span factory for the migrate reason line.
     */
    private Object createUnmigrateReasonSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5481836)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5481836);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }
}
