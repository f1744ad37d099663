/*
 * Screen listing the current user's pending PK application and a list of recommended users to
 * apply to. onCreate reads the room from the intent, initialises the MultimicManager singleton,
 * registers for event bus events and fires the apply list and recommendation queries. Results
 * arrive in @Subscribe methods on the main thread. The shared state is multimicManager.myApply:
 * these handlers set or clear it, and refreshMyApply shows either the apply row or the empty view
 * to match. onDestroy unregisters and releases the manager.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.adapter.PkSearchResultAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.belvevex.live.core.room.pk.PkInviteManager;
import com.belvevex.live.core.room.pk.event.AnchorResponseEvent;
import com.belvevex.live.core.room.pk.event.PkApplyEvent;
import com.belvevex.live.core.room.pk.event.PkApplyListEvent;
import com.belvevex.live.core.room.pk.event.PkApplyResultEvent;
import com.belvevex.live.core.room.pk.event.PkStateEvent;
import com.belvevex.live.core.room.pk.event.PkRecommendResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultimicMyApplyActivity extends BaseFragmentActivity implements View.OnClickListener,
        PkSearchResultAdapter.ApplyClickListener {

    private MultimicManager multimicManager;
    private RelativeLayout myApplyLayout;
    private SimpleDraweeView headView;
    private TextView nameView;
    private TextView cancelApplyView;
    private View emptyView;
    private TextView newRecommendView;
    private View recommendEmptyView;
    private RecyclerView recommendRecycler;
    private List<ApplyInfo> recommendList;
    private PkSearchResultAdapter recommendAdapter;

    /**
     * requestRecommend is called once in onCreate and again on each tap of tv_new_recommend.
     */
    private RecommendRequester recommender = new RecommendRequester();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_dialog_multimic_my_apply);

        Intent intent = getIntent();
        // A missing "room_params" extra yields null here, and a missing "user_multimiced" defaults
        // to false; both go straight into the manager's init.
        RoomInfo roomInfo = (RoomInfo) intent.getSerializableExtra("room_params");
        boolean userMultimiced = intent.getBooleanExtra("user_multimiced", false);
        multimicManager = MultimicManager.getInstance();
        multimicManager.init(roomInfo, userMultimiced);

        // Registration comes before the two queries below so that their result events can reach
        // this activity's subscribers.
        EventBusHelper.getInstance().register(this);

        initViews();

        //查看申请PK列表
        PkInviteManager.getInstance().queryMyApplyList();

        //查询推荐列表
        recommender.requestRecommend();

    }

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        myApplyLayout = (RelativeLayout) findViewById(R.id.rl_my_apply);
        headView = (SimpleDraweeView)findViewById(R.id.sdv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        cancelApplyView = (TextView) findViewById(R.id.tv_cancel_apply);
        cancelApplyView.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_view);
        recommendEmptyView = findViewById(R.id.recommend_empty_view);
        newRecommendView = (TextView) findViewById(R.id.tv_new_recommend);
        newRecommendView.setOnClickListener(this);

        recommendRecycler = (RecyclerView) findViewById(R.id.rv_recommend);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on this list, and the event handlers then change it in place and
        // notify the adapter.
        recommendList = new ArrayList<>();
        recommendAdapter = new PkSearchResultAdapter(recommendList);
        recommendAdapter.setOnClickListener(this);
        recommendRecycler.setAdapter(recommendAdapter);
    }

    private void refreshMyApply() {
        if (multimicManager.myApply != null) {
            myApplyLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the hidden view keeps its layout space and the two views can
            // swap without the screen shifting.
            emptyView.setVisibility(View.INVISIBLE);
            headView.setImageURI(multimicManager.myApply.avatarUrl);
            nameView.setText(multimicManager.myApply.nickname);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            myApplyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onApplyClick(ApplyInfo applyInfo) {
        // checkApply returning false stops the request; applyPk with true sends the application.
        if (!multimicManager.checkApply(this, applyInfo))
            return;

        PkInviteManager.getInstance().applyPk(applyInfo.userId, true);
    }

    @Override
    public void onUserClick(long userId) {
        UserManager.showUserInfo(this, userId);
    }

    /**
     * Leaving with the home key withdraws any pending application, after the base class has
     * handled the key.
     */
    @Override
    public void handleHomeKey() {
        super.handleHomeKey();
        cancelMyApply();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_new_recommend) {
            recommender.requestRecommend();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(this, MultimicPkSearchActivity.class));
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_cancel_apply) {
            cancelMyApply();
        }
    }

    /**
     * Nothing is sent without a pending application. myApply is not cleared here; the result event
     * handlers clear it.
     */
    private void cancelMyApply() {
        if (multimicManager.myApply != null) {
            PkInviteManager.getInstance().applyPk(multimicManager.myApply.userId, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops event delivery to the destroyed activity before the manager is
        // released.
        EventBusHelper.getInstance().unregister(this);
        multimicManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorMultimicResponseToUser(AnchorResponseEvent e) {
        // Any anchor response ends the pending application; PkStateEvent(0L) is the same post made
        // wherever myApply is cleared in this class.
        multimicManager.myApply = null;
        //刷新PK状态
        EventBusHelper.getInstance().post(new PkStateEvent(0L));
        refreshMyApply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKMyApplyList(PkApplyListEvent event) {
        // Only the first entry is used, and an empty list leaves myApply at its earlier value
        // instead of clearing it.
        if (event.applies.size() > 0)
            multimicManager.myApply = event.applies.get(0);
        refreshMyApply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKRecommendResult(PkRecommendResultEvent event) {
        // Clearing first means an empty or null result leaves the displayed list empty.
        recommendList.clear();
        List<ApplyInfo> recommends = event.users;
        if (recommends == null || recommends.isEmpty()) {
            recommendEmptyView.setVisibility(View.VISIBLE);
        } else {
            recommendEmptyView.setVisibility(View.INVISIBLE);
            ApplyInfo myApply = multimicManager.myApply;
            if (myApply != null) {
                // The pending target is dropped from the incoming list by ApplyInfo equality
                // before it is copied in, so it is not offered twice.
                event.users.remove(myApply);
            }
            recommendList.addAll(event.users);
        }

        recommendAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPkApplyResult(PkApplyEvent event) {
        // Any PkApplyEvent closes the screen.
        finish();
    }

    private boolean removeApply(ApplyInfo messageModel) {
        // indexOf matches by equals; when nothing matches, nothing changes and false is returned,
        // which the caller ignores.
        int position = recommendList.indexOf(messageModel);
        if (position >= 0) {
            recommendList.remove(position);
            recommendAdapter.notifyItemRemoved(position);
            return true;
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPkApplyResult(PkApplyResultEvent event) {

        // Results 0 and 2 read myApply.userId, so they expect a pending application to exist.
        if (event.result == 0 || event.result == 2) {
            removeApply(multimicManager.myApply);
            EventBusHelper.getInstance().post(new PkStateEvent(multimicManager.myApply.userId));
        }

        // A result of 5 passes both this block and the next, so two PkStateEvent(0L) posts go out
        // before the dialog is shown.
        if (event.result == -1 || event.result == 5
                || event.result == 7) {
            multimicManager.myApply = null;
            //刷新PK状态
            EventBusHelper.getInstance().post(new PkStateEvent(0L));
        }

        if (event.result == 5) {
            multimicManager.myApply = null;
            //刷新PK状态
            EventBusHelper.getInstance().post(new PkStateEvent(0L));
            DialogHelper.show(this, getString(R.string.qiju_li_room_anchor_logout));
        }

        if (event.result == 1) {
            multimicManager.myApply = null;
            //刷新PK状态
            EventBusHelper.getInstance().post(new PkStateEvent(0L));

            DialogHelper.show(this, getString(R.string.qiju_li_room_there_too_many_people_apply));
        }

        // Runs for every result code, including unlisted ones, so the apply row always matches
        // myApply.
        refreshMyApply();
    }
}
