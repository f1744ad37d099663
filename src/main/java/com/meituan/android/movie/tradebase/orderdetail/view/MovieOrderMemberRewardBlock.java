/*
 * Renders a member-reward card on the order detail screen from a NodeUserReward. It picks one of
 * two layouts by the environment's channel id, and hides itself when no user reward detail is
 * present. setData drives the rest: it records the receive-reward status, logs a view event, binds
 * the icon, spanned title and click targets, and optionally binds the reward-rule click target.
 * Clicks arrive through the static dispatch methods and lead either to openUrl (a web page for the
 * reward) or to showRewardRuleDialog (a reused rule dialog), both logging a click with the same
 * status value. Each constructor and instance method first offers its call to PatchProxy and runs
 * its own body only when no redirect is supported.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieOrderMemberRewardBlock extends ConstraintLayout {
    /**
     * Shared by every instance; PatchProxy.isSupport reads it together with each method's numeric
     * id to decide whether that call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Entry points used by the span and click listener classes of this package.
    public static Object accessHighlightSpan(MovieOrderMemberRewardBlock block) {
        return block.createHighlightSpan();
    }

    /**
     * Both rule dispatchers end in showRewardRuleDialog, and both user-reward dispatchers end in
     * openUrl with the detail's url, so the paths differ only in which view's listener calls them.
     */
    public static void dispatchRewardRuleClick(MovieOrderMemberRewardBlock block, NodeUserReward.RewardRuleDetail rewardRuleDetail, View view) {
        block.onRewardRuleClick(rewardRuleDetail, view);
    }

    public static void dispatchUserRewardClick(MovieOrderMemberRewardBlock block, NodeUserReward.UserRewardDetail userRewardDetail, View view) {
        block.onUserRewardClick(userRewardDetail, view);
    }

    public static Object accessAmountSpan(MovieOrderMemberRewardBlock block) {
        return block.createAmountSpan();
    }

    public static void dispatchRewardRuleDetailClick(MovieOrderMemberRewardBlock block, NodeUserReward.RewardRuleDetail rewardRuleDetail, View view) {
        block.onRewardRuleDetailClick(rewardRuleDetail, view);
    }

    public static void dispatchUserRewardDetailClick(MovieOrderMemberRewardBlock block, NodeUserReward.UserRewardDetail userRewardDetail, View view) {
        block.onUserRewardDetailClick(userRewardDetail, view);
    }

    /**
     * Built by showRewardRuleDialog on the first rule click and kept, so repeat clicks show the
     * same dialog.
     */
    public RewardRuleDialog rewardRuleDialog;

    /**
     * The rule detail the current rewardRuleDialog was built from; showRewardRuleDialog compares
     * it by reference to decide whether to rebuild.
     */
    private NodeUserReward.RewardRuleDetail rewardRuleDialogDetail;

    public ImageView iconView;

    /**
     * Status value attached to every tracked event, both the view event and the click events.
     */
    public String receiveRewardText;

    public TextView remarkView;

    public TextView subtitleView;

    public TextView titleView;

    public FrameLayout remarkClickView;

    public IEnvironment environment;

    public ImageLoader imageLoader;

    public TextView memberCenterView;

    public TextView btnDescView;

    public MovieOrderMemberRewardBlock(Context context) {
        // Chains to the three-argument constructor, so initViews has already run by the time the
        // redirect check below executes.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1070670)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1070670);
        }
    }

    public MovieOrderMemberRewardBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15180715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15180715);
        }
    }

    public MovieOrderMemberRewardBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3948847)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3948847);
        } else {
            // Views are inflated only when this constructor is not redirected.
            initViews(context);
        }
    }

    /**
     * Loads the image loader and environment services, then inflates one of two layouts. The
     * channel-1 layout provides the subtitle, button description and remark-click views, and the
     * other layout provides the remark and member-center views; icon and title come from both.
     * Views from the layout not inflated stay null, so later code must branch on the same channel
     * check.
     */
    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11457454)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11457454);
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        IEnvironment iEnvironment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        // Kept in a field because bindUserReward and bindRewardRule repeat this channel check and
        // must take the same branch as the inflation here.
        this.environment = iEnvironment;
        if (iEnvironment.getChannelId() == 1) {
            inflate(context, R.layout.movie_order_member_reward, this);
            this.subtitleView = (TextView) findViewById(R.id.tv_subtitle);
            this.btnDescView = (TextView) findViewById(R.id.tv_btn_desc);
            this.remarkClickView = (FrameLayout) findViewById(R.id.fl_remark_click);
        } else {
            inflate(context, R.layout.movie_order_member_reward_mtdp, this);
            this.remarkView = (TextView) findViewById(R.id.tv_remark);
            this.memberCenterView = (TextView) findViewById(R.id.tv_member_center);
        }
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.titleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * A null userRewardDetail hides the block and returns before any status is stored, event
     * logged or view bound; the NodeUserReward argument itself must not be null. A null
     * rewardRuleDetail only leaves the rule click target unbound.
     */
    public final void setData(NodeUserReward nodeUserReward) {
        Object[] objArr = {nodeUserReward};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2448986)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2448986);
            return;
        }
        if (nodeUserReward.userRewardDetail == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Stored before trackEvent runs, because trackEvent reads it as the status value of the
        // view event.
        this.receiveRewardText = String.valueOf(nodeUserReward.receiveReward);
        trackEvent("view", "b_movie_475p1rhi_mv");
        bindUserReward(nodeUserReward.userRewardDetail);
        if (nodeUserReward.rewardRuleDetail != null) {
            bindRewardRule(nodeUserReward.rewardRuleDetail);
        }
    }

    /**
     * Sets the icon and the title, which gets the first span supplier. Channel 1 also fills the
     * subtitle (second supplier) and button text and makes the whole block clickable; other
     * channels make only the member-center view clickable.
     */
    private void bindUserReward(NodeUserReward.UserRewardDetail userRewardDetail) {
        Object[] objArr = {userRewardDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2112907)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2112907);
            return;
        }
        // Requests a 37 by 37 resized URL and uses the default reward drawable both while loading
        // and on failure.
        this.imageLoader.loadWithPlaceHoderAndError(this.iconView, ImageUrlUtils.getResizedUrl(userRewardDetail.imgUrl, 37, 37), R.drawable.movie_ic_member_reward, R.drawable.movie_ic_member_reward);
        new SpannedTextBuilder(nonNullText(userRewardDetail.title)).setSpannedText(this.titleView, new MemberRewardFirstSupplier(this));
        if (this.environment.getChannelId() == 1) {
            new SpannedTextBuilder(nonNullText(userRewardDetail.subTitle)).setSpannedText(this.subtitleView, new MemberRewardSecondSupplier(this));
            this.btnDescView.setText(nonNullText(userRewardDetail.buttonDesc));
            setOnClickListener(new MemberRewardDetailClickListener(this, userRewardDetail));
            // Returns here so the member-center listener below, whose view is null in the
            // channel-1 layout, is never touched.
            return;
        }
        this.memberCenterView.setOnClickListener(new MemberRewardDetailAltClickListener(this, userRewardDetail));
    }

    /**
     * Each call builds a new ForegroundColorSpan from the movie_color_ffa016 resource;
     * createAmountSpan returns a span of the same color.
     */
    private Object createHighlightSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5974555)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5974555);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ffa016));
    }

    private Object createAmountSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13266122)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13266122);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ffa016));
    }

    /**
     * Ignores the clicked view and opens the reward detail's url, exactly as
     * onUserRewardDetailClick does.
     */
    private void onUserRewardClick(NodeUserReward.UserRewardDetail userRewardDetail, View view) {
        Object[] objArr = {userRewardDetail, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9056783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9056783);
        } else {
            openUrl(userRewardDetail.url);
        }
    }

    private void onUserRewardDetailClick(NodeUserReward.UserRewardDetail userRewardDetail, View view) {
        Object[] objArr = {userRewardDetail, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8116327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8116327);
        } else {
            openUrl(userRewardDetail.url);
        }
    }

    /**
     * Channel 1 attaches the rule listener to remarkClickView and other channels to remarkView,
     * matching the views initViews looked up for each layout.
     */
    private void bindRewardRule(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        Object[] objArr = {rewardRuleDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12930454)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12930454);
        } else if (this.environment.getChannelId() == 1) {
            this.remarkClickView.setOnClickListener(new MemberRewardRuleClickListener(this, rewardRuleDetail));
        } else {
            this.remarkView.setOnClickListener(new MemberRewardRuleAltClickListener(this, rewardRuleDetail));
        }
    }

    private void onRewardRuleClick(NodeUserReward.RewardRuleDetail rewardRuleDetail, View view) {
        Object[] objArr = {rewardRuleDetail, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14943160)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14943160);
        } else {
            showRewardRuleDialog(rewardRuleDetail);
        }
    }

    private void onRewardRuleDetailClick(NodeUserReward.RewardRuleDetail rewardRuleDetail, View view) {
        Object[] objArr = {rewardRuleDetail, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9665157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9665157);
        } else {
            showRewardRuleDialog(rewardRuleDetail);
        }
    }

    /**
     * Maps null and empty strings to an empty string so the text setters never receive null; any
     * other value passes through, e.g. null gives "" and "Gold" gives "Gold".
     */
    private String nonNullText(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3300370) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3300370) : TextUtils.isEmpty(content) ? "" : content;
    }

    private void showRewardRuleDialog(NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        Object[] objArr = {rewardRuleDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 265006)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 265006);
            return;
        }
        // The click is logged on every call, including when the existing dialog is reused.
        trackEvent("click", "b_movie_2y71ccda_mc");
        // The dialog is built on the first click and reused afterwards. It is rebuilt when the
        // rule detail differs from the one it was created with.
        if (this.rewardRuleDialog == null || this.rewardRuleDialogDetail != rewardRuleDetail) {
            // The check is reference identity, so an equal detail carried in a different object
            // still causes a new dialog to be built.
            this.rewardRuleDialog = new RewardRuleDialog(getContext(), rewardRuleDetail);
            this.rewardRuleDialogDetail = rewardRuleDetail;
        }
        this.rewardRuleDialog.show();
    }

    /**
     * Logs the click first, then builds the web-page intent for the url and starts it from this
     * view's context.
     */
    private void openUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16496639)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16496639);
            return;
        }
        trackEvent("click", "b_movie_sgxcg3rl_mc");
        Intent i = MovieRouter.webPageIntent2(getContext(), url);
        getContext().startActivity(i);
    }

    /**
     * Builds a one-entry map with key status holding receiveRewardText and sends it under the
     * movie_order_detail_cid_new category string.
     */
    private void trackEvent(String eventType, String reportTag) {
        Object[] objArr = {eventType, reportTag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8554965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8554965);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status", this.receiveRewardText);
        // Only the exact string view goes to logView; any other eventType, such as click, goes to
        // logClick.
        if ("view".equals(eventType)) {
            MovieStatistics.logView(getContext(), reportTag, map, getContext().getString(R.string.movie_order_detail_cid_new));
        } else {
            MovieStatistics.logClick(getContext(), reportTag, map, getContext().getString(R.string.movie_order_detail_cid_new));
        }
    }
}
