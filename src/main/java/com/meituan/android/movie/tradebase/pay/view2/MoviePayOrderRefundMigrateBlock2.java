/*
 * Renders a vertical block that shows a movie pay order's refund rules, change rules and a notice,
 * all taken from the order's RefundMigrateRuleBean. The constructors inflate
 * movie_view_refund_migrate into this layout and cache its child views. setData then stores the
 * rule bean in refundMigrateRule and binds the refund, change and notice sections in that order,
 * each reading that shared field. Title and arrow clicks are handled by listener objects built
 * with this block, and the static call* forwarders let package classes reach the private handlers.
 * A web page opens only when the section's showArrow() is true and its URL is non-empty. Every
 * method first yields to PatchProxy when it reports a replacement.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.CommissionMoneyDetailVO;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderRefundBean;
import com.meituan.android.movie.tradebase.pay.model.model2.RefundMigrateRuleBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderRefundMigrateBlock2 extends LinearLayout {

    /**
     * Shared by every instance. Each method passes it to PatchProxy.isSupport, and when that
     * returns true the call goes to PatchProxy.accessDispatch and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout refundContainer;
    public LinearLayout migrateContainer;
    public LinearLayout noticeContainer;
    public TextView refundItemTitle;
    public TextView migrateItemTitle;
    public TextView noticeTitle;
    public TextView refundCount;
    public TextView migrateCount;
    public TextView dealTip;
    /**
     * Holds the rule bean from the last order passed to setData with a non-null rule. The bind
     * methods and openProtocol read it, so they assume setData has stored it first.
     */
    public RefundMigrateRuleBean refundMigrateRule;

    public LinearLayout refundRuleContainer;
    public LinearLayout migrateRuleContainer;
    public TextView noticeContent;
    public TextView noticeUrl;
    public ImageView refundTitleArrow;
    public ImageView migrateTitleArrow;
    public TextView unrefundReason;
    public TextView unMigrateReason;

    /**
     * Both constructors run initViews after the superclass constructor, so every cached view field
     * is set before setData can be called. When PatchProxy takes over, initViews is not run here.
     */
    public MoviePayOrderRefundMigrateBlock2(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4643232)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4643232);
            return;
        }
        initViews();
    }

    public MoviePayOrderRefundMigrateBlock2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11914887)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11914887);
            return;
        }
        initViews();
    }

    /**
     * Inflates the layout with this block as parent and attaches it, so the inflated children
     * become content of this vertical LinearLayout. It then caches the children that the bind
     * methods show, hide and fill. The scroll container is not cached; setData looks it up on each
     * call.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15914525)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15914525);
            return;
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_refund_migrate, this);
        refundContainer = (LinearLayout) findViewById(R.id.ll_refund_container);
        migrateContainer = (LinearLayout) findViewById(R.id.ll_migrate_container);
        noticeContainer = (LinearLayout) findViewById(R.id.ll_notice_container);
        refundItemTitle = (TextView) findViewById(R.id.tv_refund_item_title);
        migrateItemTitle = (TextView) findViewById(R.id.tv_migrate_item_title);
        noticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        refundTitleArrow = (ImageView) findViewById(R.id.refund_title_arrow);
        migrateTitleArrow = (ImageView) findViewById(R.id.migrate_title_arrow);
        refundCount = (TextView) findViewById(R.id.tv_refund_count);
        migrateCount = (TextView) findViewById(R.id.tv_migrate_count);
        unrefundReason = (TextView) findViewById(R.id.tv_unrefund_reason);
        unMigrateReason = (TextView) findViewById(R.id.tv_un_migrate_reason);
        refundRuleContainer = (LinearLayout) findViewById(R.id.ll_refund_rule_content_container);
        migrateRuleContainer = (LinearLayout) findViewById(R.id.ll_migrate_rule_content_container);
        noticeContent = (TextView) findViewById(R.id.tv_notice_content);
        noticeUrl = (TextView) findViewById(R.id.tv_notice_url);
        dealTip = (TextView) findViewById(R.id.tv_deal_tip);
    }


    /**
     * Entry point for binding. A null order or null rule hides the whole block and leaves the
     * previous refundMigrateRule in place. Otherwise the block is shown, the rule is stored, and
     * the three sections are bound before the scroll height is reset, because binding changes the
     * content whose height is later measured.
     */
    public void setData(MoviePayOrderBean order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 1699115)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 1699115);
            return;
        }
        if (order == null || order.refundMigrateRule == null) {
            // 没有退改签规则时隐藏整个view
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.refundMigrateRule = order.refundMigrateRule;

        // 1. 退票规则区
        bindRefundSection();

        // 2. 更改规则区
        bindMigrateSection();

        // 3. 温馨提示区
        bindNoticeSection();

        ConstraintLayout.LayoutParams params;
        NestedScrollView scrollView = findViewById(R.id.scroll_container);
        params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // Resets the height to WRAP_CONTENT on the params object the view already holds, so a
        // height clamped on an earlier bind does not persist. adjustScrollHeight may override it
        // afterwards.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // post defers the runnable to the view's message queue, so it runs after this call returns
        // and a later measure pass can include the new rows.
        post(new RefundMigrateScrollRunnable(this, scrollView, params));

    }


    /**
     * Clamps the scroll container's measured height to a range based on the screen height, with
     * (int) truncation. Example with a 2000 px screen: max is 1500 and min is 600. A measured 400
     * becomes 600, 1800 becomes 1500, and 1000 keeps the WRAP_CONTENT set in setData.
     * requestLayout is called only when a bound was applied.
     */
    void adjustScrollHeight(final NestedScrollView scrollView, ConstraintLayout.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{scrollView, params}, this, changeQuickRedirect, 1627018)) {
            PatchProxy.accessDispatch(new Object[]{scrollView, params}, this, changeQuickRedirect, 1627018);
            return;
        }
        Context context = getContext();
        // With no context this returns without any change, so the height stays at WRAP_CONTENT.
        if (context == null) {
            return;
        }
        int realHeight = scrollView.getMeasuredHeight();
        int maxHeight = (int) (TradeViewUtils.getScreenHeight(context) * 0.75);
        int minHeight = (int) (TradeViewUtils.getScreenHeight(context) * 0.30);

        if (realHeight < minHeight) {
            params.height = minHeight;
            scrollView.requestLayout();
        } else if (realHeight > maxHeight) {
            params.height = maxHeight;
            scrollView.requestLayout();
        }

    }

    /**
     * 退票规则区
     */
    private void bindRefundSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1197680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1197680);
            return;
        }
        // A missing refund bean hides only this section. The change and notice sections are still
        // bound afterwards.
        if (refundMigrateRule == null || refundMigrateRule.refund == null) {
            refundContainer.setVisibility(GONE);
            return;
        }
        refundContainer.setVisibility(VISIBLE);

        final PayOrderRefundBean refund = refundMigrateRule.refund;

        // 标题
        TradeViewUtils.setTextOrGone(refundItemTitle, refund.refundRuleTitle);
        // The leading icon depends on refundable alone, not on refundSupportStatus or showArrow().
        if (refund.refundable) {
            refundItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_enable_13x13, 0, 0, 0);
        } else {
            refundItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_disable_13x13, 0, 0, 0);
        }
        // 箭头
        if (refund.showArrow()) {
            refundTitleArrow.setVisibility(VISIBLE);
        } else {
            refundTitleArrow.setVisibility(GONE);
        }
        //跳转
        refundTitleArrow.setOnClickListener(new RefundClickListener(this, refund));
        refundItemTitle.setOnClickListener(new RefundBeanClickListener(this, refund));

        // 退票次数
        if (refund.refundSupportStatus == 2) {
            refundCount.setVisibility(VISIBLE);
            String countText;
            if (refund.refundedCount == 0) {
                countText = "本月还可退票{" + refund.refundCount + "}次";
            } else {
                countText = "本月已退票" + refund.refundedCount + "次，还可退票{" + refund.refundCount + "}次";
            }
            new SpannedTextBuilder(countText)
                    .setSpannedText(refundCount, new RefundMigrateSupplier(this));
        } else {
            refundCount.setVisibility(GONE);
        }

        // 规则内容
        if (refund.showArrow()) {
            // 显示箭头时：显示规则内容
            unrefundReason.setVisibility(GONE);
            // The container is cleared before rows are added, so binding again does not append a
            // second copy of the table.
            refundRuleContainer.removeAllViews();
            refundRuleContainer.setPadding(0, 0, 0, 0);

            // An empty or missing list hides the table. The header row is added only when there is
            // at least one entry.
            if (CollectionUtils2.isEmpty(refund.refundRuleList)) {
                refundRuleContainer.setVisibility(GONE);
            } else {
                refundRuleContainer.setVisibility(VISIBLE);

                // 表头行
                addRuleLine(refundRuleContainer, refund.refundRuleListTitle1, refund.refundRuleListTitle2, true);

                // 规则条目
                for (int i = 0; i < refund.refundRuleList.size(); i++) {
                    CommissionMoneyDetailVO item = refund.refundRuleList.get(i);
                    addRuleLine(refundRuleContainer, item.timeDesc, item.commissionMoneyDesc, false);
                }
            }
        } else {
            // 不显示箭头时：显示不可退票原因
            unrefundReason.setVisibility(VISIBLE);
            refundRuleContainer.setVisibility(GONE);

            // Status 1 shows the server's nonRefundReason, status 4 shows the count text with
            // braces, and any other status, including 2, gives an empty string. So with status 2
            // and no arrow, the count appears in refundCount and the reason line is blank.
            String unrefundText;
            if (refund.refundSupportStatus == 1) {
                unrefundText = refund.nonRefundReason;
            } else if (refund.refundSupportStatus == 4) {
                unrefundText = "本月已退票" + refund.refundedCount + "次，还可退票{" + refund.refundCount + "}次";
            } else {
                unrefundText = "";
            }
            new SpannedTextBuilder(unrefundText)
                    .setSpannedText(unrefundReason, new RefundMigrateSupplierSecond(this));
        }
    }

    /**
     * Has the same body as onRefundClick: both pass the bean's refundUrl and arrow state to
     * openRouteUrl, and neither uses the clicked view.
     */
    private void handleRefundClick(PayOrderRefundBean refund, View v) {
        if (PatchProxy.isSupport(new Object[]{refund, v}, this, changeQuickRedirect, 3286944)) {
            PatchProxy.accessDispatch(new Object[]{refund, v}, this, changeQuickRedirect, 3286944);
            return;
        }


        openRouteUrl(refund.refundUrl, refund.showArrow());
    }

    void onRefundClick(PayOrderRefundBean refund, View v) {
        if (PatchProxy.isSupport(new Object[]{refund, v}, this, changeQuickRedirect, 16386937)) {
            PatchProxy.accessDispatch(new Object[]{refund, v}, this, changeQuickRedirect, 16386937);
            return;
        }


        openRouteUrl(refund.refundUrl, refund.showArrow());
    }

    /**
     * Builds a new ForegroundColorSpan from the color resource movie_color_f03d37 on every call.
     * createRedSpanAlt and the migrate and notice variants return the same kind of span and are
     * reached through the static forwarders.
     */
    private Object createRedSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9874930)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9874930);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    private Object createRedSpanAlt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6137458)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6137458);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * 打开路由跳转 URL
     */
    private void openRouteUrl(String refundUrl, boolean arrow) {
        if (PatchProxy.isSupport(new Object[]{refundUrl, Byte.valueOf(arrow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13666384)) {
            PatchProxy.accessDispatch(new Object[]{refundUrl, Byte.valueOf(arrow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13666384);
            return;
        }
        if (getContext() == null) {
            return;
        }
        // An empty URL ends the click silently, as a missing context does above. With the arrow
        // check below, the page opens only when a URL is present and the arrow is shown.
        if (TextUtils.isEmpty(refundUrl)) {
            return;
        }
        // 仅在 showArrow() == true 时响应点击
        if (!arrow) {
            return;
        }

        // MovieRouter builds the intent for the given URL, and it is started from the view's own
        // context.
        Intent intent = MovieRouter.webPageIntent2(getContext(), refundUrl);
        getContext().startActivity(intent);
    }

    /**
     * 更改规则区
     */
    private void bindMigrateSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3543839)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3543839);
            return;
        }
        // The change section repeats the refund section's steps, using migrate fields in place of
        // refund fields. A null migrate bean hides only this section.
        if (refundMigrateRule == null || refundMigrateRule.migrate == null) {
            migrateContainer.setVisibility(GONE);
            return;
        }
        migrateContainer.setVisibility(VISIBLE);

        final PayOrderMigrateBean migrate = refundMigrateRule.migrate;

        // 标题
        TradeViewUtils.setTextOrGone(migrateItemTitle, migrate.migrateRuleTitle);
        // The icon depends on migratable alone, independent of migrateSupportStatus.
        if (migrate.migratable) {
            migrateItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_enable_13x13, 0, 0, 0);
        } else {
            migrateItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_disable_13x13, 0, 0, 0);
        }
        // 箭头
        if (migrate.showArrow()) {
            migrateTitleArrow.setVisibility(VISIBLE);
        } else {
            migrateTitleArrow.setVisibility(GONE);
        }
        //跳转
        migrateTitleArrow.setOnClickListener(new MigrateBeanClickListener(this, migrate));
        migrateItemTitle.setOnClickListener(new MigrateBeanClickListenerSecond(this, migrate));

        // 改签次数
        if (migrate.migrateSupportStatus == 2) {
            migrateCount.setVisibility(VISIBLE);
            String countText;
            if (migrate.migratedCount == 0) {
                countText = "本月还可改签{" + migrate.migrateCount + "}次";
            } else {
                countText = "本月已改签" + migrate.migratedCount + "次，还可改签{" + migrate.migrateCount + "}次";
            }
            new SpannedTextBuilder(countText)
                    .setSpannedText(migrateCount, new RefundMigrateSupplierThird(this));
        } else {
            migrateCount.setVisibility(GONE);
        }

        // 规则内容
        if (migrate.showArrow()) {
            // 显示箭头时：显示规则内容
            unMigrateReason.setVisibility(GONE);
            // Cleared on every bind, so rows from a previous order are not kept.
            migrateRuleContainer.removeAllViews();
            migrateRuleContainer.setPadding(0, 0, 0, 0);

            // An empty list hides the table, and the header row is not added.
            if (CollectionUtils2.isEmpty(migrate.migrateRuleList)) {
                migrateRuleContainer.setVisibility(GONE);
            } else {
                migrateRuleContainer.setVisibility(VISIBLE);

                // 表头行
                addRuleLine(migrateRuleContainer, migrate.migrateRuleListTitle1, migrate.migrateRuleListTitle2, true);

                // 规则条目
                for (int i = 0; i < migrate.migrateRuleList.size(); i++) {
                    CommissionMoneyDetailVO item = migrate.migrateRuleList.get(i);
                    addRuleLine(migrateRuleContainer, item.timeDesc, item.commissionMoneyDesc, false);
                }
            }
        } else {
            // 不显示箭头时：显示不可改签原因
            unMigrateReason.setVisibility(VISIBLE);
            migrateRuleContainer.setVisibility(GONE);

            // Status 1 uses nonMigrateReason, status 4 uses the count text, and any other status
            // gives an empty string.
            String unMigrateText;
            if (migrate.migrateSupportStatus == 1) {
                unMigrateText = migrate.nonMigrateReason;
            } else if (migrate.migrateSupportStatus == 4) {
                unMigrateText = "本月已改签" + migrate.migratedCount + "次，还可改签{" + migrate.migrateCount + "}次";
            } else {
                unMigrateText = "";
            }
            new SpannedTextBuilder(unMigrateText)
                    .setSpannedText(unMigrateReason, new RefundMigrateSupplierFourth(this));
        }
    }

    /**
     * The view argument is unused. The result depends only on migrateUrl and showArrow(), the same
     * as in onMigrateClick.
     */
    private void handleMigrateClick(PayOrderMigrateBean migrate, View v) {
        if (PatchProxy.isSupport(new Object[]{migrate, v}, this, changeQuickRedirect, 2892519)) {
            PatchProxy.accessDispatch(new Object[]{migrate, v}, this, changeQuickRedirect, 2892519);
            return;
        }


        openRouteUrl(migrate.migrateUrl, migrate.showArrow());
    }

    void onMigrateClick(PayOrderMigrateBean migrate, View v) {
        if (PatchProxy.isSupport(new Object[]{migrate, v}, this, changeQuickRedirect, 14709133)) {
            PatchProxy.accessDispatch(new Object[]{migrate, v}, this, changeQuickRedirect, 14709133);
            return;
        }


        openRouteUrl(migrate.migrateUrl, migrate.showArrow());
    }

    /**
     * Each call makes a fresh span, so no span instance is shared between text views.
     */
    private Object createRedSpanMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13736682)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13736682);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    private Object createRedSpanMigrateAlt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3075523)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3075523);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }


    /**
     * 温馨提示区
     */
    private void bindNoticeSection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8127626)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8127626);
            return;
        }
        // The notice title controls the whole section. When it is empty, the body, link and deal
        // tip are hidden with the container and keep whatever text they had before.
        if (TextUtils.isEmpty(refundMigrateRule.refundMigrateNoticeTitle)) {
            noticeContainer.setVisibility(GONE);
            return;
        }
        noticeContainer.setVisibility(VISIBLE);

        // 标题
        TradeViewUtils.setTextOrGone(noticeTitle, refundMigrateRule.refundMigrateNoticeTitle);

        // 内容
        String bodyText = refundMigrateRule.memberRefundMigrateNote;
        // The body text goes through SpannedTextBuilder like the count lines, so any braces in
        // memberRefundMigrateNote are treated as markup.
        new SpannedTextBuilder(bodyText)
                .setSpannedText(noticeContent, new RefundMigrateSupplierFifth(this));

        // 链接
        String urlText = refundMigrateRule.movieRefundMigrateNote;
        // In the link line, the part between { and } is highlighted by TradeViewUtils in
        // movie_color_4e759e. The remaining arguments are passed through as given.
        int linkColor = ContextCompat.getColor(getContext(), R.color.movie_color_4e759e);
        TradeViewUtils.setHighlightedText(noticeUrl, urlText, "{", "}", linkColor, 13, false);
        noticeUrl.setPadding(0, 0, 0, 0);
        // The click listener is built with this block and is set again on each bind while the
        // section is shown.
        noticeUrl.setOnClickListener(new RefundMigrateClickListener(this));

        TradeViewUtils.setTextOrGone(dealTip, refundMigrateRule.dealRefundMigrateNote);
    }

    private Object createRedSpanNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8367842)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8367842);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }


    /**
     * Reads refundMigrateRule without a null check, so it depends on setData having stored a rule
     * first. An empty protocol URL does nothing. The intent is built with the application context
     * but started from the view's context.
     */
    void openProtocol(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 14453097)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 14453097);
            return;
        }
        if (!TextUtils.isEmpty(refundMigrateRule.refundMigrateProtocolUrl)) {
            Intent intent = MovieRouter.webPageIntent2(getContext().getApplicationContext(), refundMigrateRule.refundMigrateProtocolUrl);
            getContext().startActivity(intent);
        }
    }


    /**
     * 规则条目行：表头或条目，时间 + 金额
     */
    private void addRuleLine(LinearLayout container, String time, String money, boolean isHeader) {
        if (PatchProxy.isSupport(new Object[]{container, time, money, Byte.valueOf(isHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14914855)) {
            PatchProxy.accessDispatch(new Object[]{container, time, money, Byte.valueOf(isHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14914855);
            return;
        }
        // Inflating with a null root drops the root layout attributes of the item layout. addView
        // then gives the row the container's default LayoutParams.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_refund_migrate_list_item_rule_line, null);
        TextView tvTime = itemView.findViewById(R.id.tv_rule_time);
        TextView tvMoney = itemView.findViewById(R.id.tv_rule_money);

        // Header rows use #666666 text on the eff3f8 rounded shape, and entry rows use #333333
        // text on the transparent rounded shape. Both styles are set explicitly, so the result
        // does not depend on the item layout's own colors.
        if (isHeader) {
            // 表头灰色样式
            itemView.setBackgroundResource(R.drawable.movie_shape_solid_corners_6_eff3f8);
            tvTime.setTextColor(Color.parseColor("#666666"));
            tvMoney.setTextColor(Color.parseColor("#666666"));
        } else {
            itemView.setBackgroundResource(R.drawable.movie_shape_solid_corners_6_transparent);
            tvTime.setTextColor(Color.parseColor("#333333"));
            tvMoney.setTextColor(Color.parseColor("#333333"));
        }

        tvTime.setText(time);
        tvMoney.setText(money);
        // Rows are appended in call order, so the header must be added before the entries.
        container.addView(itemView);
    }

    // 供同包的监听器、Runnable 和 span 提供者调用私有方法
    public static Object callCreateRedSpan(MoviePayOrderRefundMigrateBlock2 block) {
        return block.createRedSpan();
    }

    public static void callOpenProtocol(MoviePayOrderRefundMigrateBlock2 block, View view) {
        block.openProtocol(view);
    }

    /**
     * Like every forwarder here, this only calls the instance method it names with the same
     * arguments, so package classes can reach the non-public adjustScrollHeight.
     */
    public static void callAdjustScrollHeight(MoviePayOrderRefundMigrateBlock2 block, NestedScrollView view, ConstraintLayout.LayoutParams params) {
        block.adjustScrollHeight(view, params);
    }

    /**
     * handleMigrateClick and onMigrateClick behave the same. The two forwarders let separate
     * listener objects reach either one.
     */
    public static void callHandleMigrateClick(MoviePayOrderRefundMigrateBlock2 block, PayOrderMigrateBean bean, View view) {
        block.handleMigrateClick(bean, view);
    }

    public static void callHandleRefundClick(MoviePayOrderRefundMigrateBlock2 block, PayOrderRefundBean bean, View view) {
        block.handleRefundClick(bean, view);
    }

    public static Object callCreateRedSpanAlt(MoviePayOrderRefundMigrateBlock2 block) {
        return block.createRedSpanAlt();
    }

    public static void callOnMigrateClick(MoviePayOrderRefundMigrateBlock2 block, PayOrderMigrateBean bean, View view) {
        block.onMigrateClick(bean, view);
    }

    public static void callOnRefundClick(MoviePayOrderRefundMigrateBlock2 block, PayOrderRefundBean bean, View view) {
        block.onRefundClick(bean, view);
    }

    public static Object callCreateRedSpanMigrate(MoviePayOrderRefundMigrateBlock2 block) {
        return block.createRedSpanMigrate();
    }

    public static Object callCreateRedSpanMigrateAlt(MoviePayOrderRefundMigrateBlock2 block) {
        return block.createRedSpanMigrateAlt();
    }

    /**
     * The notice span forwarder follows the same pattern and returns a new span from
     * createRedSpanNotice on each call.
     */
    public static Object callCreateRedSpanNotice(MoviePayOrderRefundMigrateBlock2 block) {
        return block.createRedSpanNotice();
    }
}
