/*
 * Shows the contribution ranking for one user. onCreate reads the user id and list type from the
 * intent, registers with the event bus, and calls initViews, which builds the list with a header
 * row and requests the rank. The result arrives on the main thread as a ContributionRankEvent, and
 * onEventContributionRank fills contributions. showNextContribution then lifts the top entry into
 * the header, while the adapter shows the rest from the same shared list. A loading dialog covers
 * the wait between a request and its event, and an empty view shows no data or an error and
 * repeats the request when tapped.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.ContributionAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.AppConfigHolder;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.manager.adapter.ContributionRankAdapter;
import com.belvevex.live.core.manager.api.AnalyticsHelper;
import com.belvevex.live.core.manager.event.ContributionRankEvent;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;
import com.belvevex.live.lib.widget.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContributionListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Ranked user whose list is shown; rank events carrying another uid are ignored.
     */
    public long userId;
    private RecyclerView recyclerView;
    private ContributionAdapter adapter;
    private ContributionRankEvent.RankUserItem contribution;
    private LinearLayout rankItem;
    /**
     * Shared with the adapter, which renders this list directly, so any change here must be
     * followed by a notify call on the adapter.
     */
    private List<ContributionRankEvent.RankUserItem> contributions = new ArrayList<ContributionRankEvent.RankUserItem>();
    private SimpleDraweeView headImage;
    private TextView nameText;
    private ImageView sexIcon;
    private LevelLayout levelView;
    private TextView beanText;
    private View headerView;
    private AnalyticsHelper contributionApi;
    private ListEmptyView emptyView;
    /**
     * Taken from the TYPE extra; it only chooses the empty-view error type (5 when 0, otherwise 6)
     * shown when there is no data.
     */
    private int type = 0;

    /**
     * Null whenever no dialog is up; showLoading and dismissLoading rely on this.
     */
    private Dialog loadingDialog;

    private void bindHeader(View view) {
        headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        levelView = (LevelLayout) view.findViewById(R.id.view_level);
        beanText = (TextView) view.findViewById(R.id.tv_bean);
    }

    // Moves the first ranked user out of the list into the header view.
    private void showNextContribution() {
        if (contributions.size() <= 0) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            contribution = contributions.remove(0);
            headImage.setImageURI(Uri.parse(contribution.avatarUrl));
            nameText.setText(contribution.nickName);
            if (contribution.sex == 0) {
                sexIcon.setImageResource(R.drawable.qiju_li_icon_attention_boy);
            } else {
                sexIcon.setImageResource(R.drawable.qiju_li_icon_attention_girl);
            }
            levelView.setLevel(contribution.level);
            // The bean count is multiplied by the configured rate and joined with an empty string,
            // so setText receives text and not a number.
            beanText.setText(contribution.beanCount * AppConfigHolder.getInstance().config.beanRate + "");
            // The tag carries the uid that onClick reads to open this user's page.
            rankItem.setTag(contribution.uid);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        contributionApi = new AnalyticsHelper();
        recyclerView = (RecyclerView) findViewById(R.id.rv_contributionlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContributionRankAdapter(this, contributions);

        // Inflated without a parent so the adapter can host it as its header; it stays hidden
        // until a non-empty rank arrives.
        headerView = LayoutInflater.from(this).inflate(R.layout.qiju_li_layout_contribution_header, null);
        bindHeader(headerView);
        headerView.setVisibility(View.GONE);
        // A minimum of the screen width keeps the header from shrinking to its content inside the
        // list.
        headerView.setMinimumWidth(ScreenUtils.getScreenWidth(this));
        adapter.setHeaderView(headerView);
        rankItem = (LinearLayout) headerView.findViewById(R.id.layout_contribution_1);
        rankItem.setOnClickListener(this);

        recyclerView.setAdapter(adapter);

        emptyView = (ListEmptyView) findViewById(R.id.lev_contributionlist_empty);
        if (type == 0) {
            emptyView.setErrorType(5);
        } else {
            emptyView.setErrorType(6);
        }
        emptyView.setOnClickListener(this);

        // Without a network no request is sent: the empty view shows error type 8 and no loading
        // dialog appears.
        if (!ScreenUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_net_error);
            emptyView.setErrorType(8);
            emptyView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            return;
        }
        // The response comes back through onEventContributionRank, which dismisses the dialog
        // shown next.
        contributionApi.requestContributionRank(userId);
        showLoading();
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoading builds a fresh
        // dialog.
        loadingDialog = null;
    }

    protected void showLoading() {
        // A dialog is created and shown only when none exists, so repeated calls never stack
        // dialogs; the user cannot cancel it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).cancelable(false).canceledOnTouchOutside(false).dimBehind(true);
            loadingDialog.show();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(rankItem)) {
            if (!ScreenUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, R.string.qiju_li_room_net_error);
                return;
            }
            // The tag is only set after showNextContribution has filled the header.
            if (view.getTag() == null) {
                return;
            }
            long uid = (Long) view.getTag();
            // Only positive uids open a page, and only when the app config enables user pages; the
            // activity then finishes.
            if (uid > 0 && AppConfigHolder.getInstance().isUserPageEnabled()) {
                UserManager.openUserPage(this, uid);
                finish();
            }
        } else if (view.equals(emptyView)) {
            if (!ScreenUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, R.string.qiju_li_room_net_error);
                return;
            }
            // Retry: hides the empty view and repeats the same request as initViews.
            emptyView.setVisibility(View.GONE);
            contributionApi.requestContributionRank(userId);
            showLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_contribution_list1);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getResources().getString(R.string.qiju_li_room_intimate_title));
        initLeftButton(R.drawable.qiju_li_btn_back);

        Intent intent = getIntent();
        // Falls back to the signed-in user's uid when no UID extra is given; type falls back to 0.
        userId = intent.getLongExtra("UID", UserManager.getInstance().getUid());
        type = intent.getIntExtra("TYPE", 0);

        // Registered before initViews, because initViews sends the request whose result is
        // delivered as an event.
        EventBusHelper.getInstance().register(this);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContributionRank(ContributionRankEvent event) {
        // Dismissed first so the dialog closes on success and failure alike.
        dismissLoading();
        if (event.isSuccess()) {
            Logger.log("ContributionListActivity", "CLASS ContributionListActivity,FUNC onEventContributionRank(),SUCCESS");
            // Results that arrive while the started flag is false are dropped.
            if (!this.started) {
                return;
            }
            // The bus delivers every rank event to this activity, so results for another user are
            // ignored.
            if (event.uid != userId) {
                return;
            }
            if (event.items.size() == 0) {
                if (type == 0) {
                    emptyView.setErrorType(5);
                } else {
                    emptyView.setErrorType(6);
                }
                emptyView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            if (event.items.size() > 0 && event.uid == userId) {
                headerView.setVisibility(View.VISIBLE);
                this.contributions.clear();
                // Replaces rather than appends, so a retry does not duplicate entries;
                // showNextContribution then takes the first entry for the header and notifies the
                // adapter.
                this.contributions.addAll(event.items);
                showNextContribution();
            }
        } else {
            // A failure leaves data that is already loaded on screen instead of replacing it with
            // an error.
            if (contributions.size() > 0) {
                return;
            }
            // Error type 2 when connected and the error code is not 2; otherwise a network toast
            // and error type 8.
            if (ScreenUtils.isNetworkConnected(this) && event.getErrorCode() != 2) {
                emptyView.setErrorType(2);
            } else {
                ToastUtils.show(this, R.string.qiju_li_room_net_error);
                emptyView.setErrorType(8);
            }
            emptyView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
        }
    }
}
