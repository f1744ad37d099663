/*
 * Screen that lists game records fetched over the network. onCreate registers on the event bus
 * before calling loadRecords, so the GameRecordEvent answer has a subscriber. onEventGameRecord
 * fills the records list, updates the adapter and picks the empty-view type. Tapping the empty
 * view runs loadRecords again.
 */
package com.belvevex.live.app.ui.home;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.app.adapter.GameRecordAdapter;
import com.belvevex.live.app.sdk.ui.ListEmptyView;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.bean.GameRecordEvent;
import com.belvevex.live.core.bean.GameRecordEvent.Data.GameRecordItem;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.lib.widget.ui.DividerDecoration;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordActivity extends LiveBaseFragmentActivity implements View.OnClickListener {
    private ListEmptyView emptyView;
    private RecyclerView recyclerView;
    private GameRecordAdapter adapter;

    /**
     * The adapter is given this same list, so records appended here show after
     * notifyDataSetChanged.
     */
    public List<GameRecordItem> records = new ArrayList<>();

    private void initViews() {
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(R.string.qiju_li_app_personal_my_li_room_game_record);
        initLeftButton(R.drawable.qiju_li_btn_back);

        emptyView = (ListEmptyView) findViewById(R.id.rl_empty);
        emptyView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recv_game_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GameRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new DividerDecoration(this, 0, 1,
                        R.color.qiju_color_divider_alpha));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void loadRecords() {
        // When offline it shows the empty view with error type 8 and skips both the loading dialog
        // and the request.
        if (!ScreenUtils.isNetworkAvailable(this)) {
            emptyView.setErrorType(8);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        showLoadingDialog();
        new RecommendRequester().requestGameRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_empty:
                loadRecords();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_activity_game_record);
        EventBusHelper.getInstance().register(this);
        initViews();
        loadRecords();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameRecord(GameRecordEvent event) {
        // There are three outcomes. A non-empty list is appended and the empty view hidden. An
        // empty list shows error type 12. A missing data or records field shows error type 2. The
        // loading dialog is dismissed in every case.
        if (event.data != null && event.data.records != null && event.data.records.size() > 0) {
            // Records are appended, not replaced, so each successful response adds to what is
            // already listed.
            records.addAll(event.data.records);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else if (event.data != null && event.data.records != null && event.data.records.isEmpty()) {
            emptyView.setErrorType(12);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setErrorType(2);
            emptyView.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }
}
