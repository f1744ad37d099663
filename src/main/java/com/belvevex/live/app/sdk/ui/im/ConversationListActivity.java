/*
 * Shows the private message conversation list in a vertical RecyclerView backed by the
 * conversations list. onCreate sets up the toolbar, registers for EventBus events until onDestroy,
 * and builds the list and its adapter; refreshList runs on every onResume. When a user profile
 * event succeeds, the user is stored through EventRegistry, and the matching conversation row gets
 * the new info and is redrawn.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.biz.im.chat.AnalyticsHelper;
import com.belvevex.live.core.biz.im.chat.EventRegistry;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    private View emptyView;
    private List<ConversationItem> conversations;
    private ConversationListAdapter listAdapter;
    private AnalyticsHelper conversationManager;

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over conversations, so onCreate creates that list before calling
        // this method.
        listAdapter = new ConversationListAdapter(conversations);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_im_activity_conversation_list);

        //工具栏
        toolbar = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar);
        setTitle(getString(R.string.qiju_li_room_userhome_private_msg));
        initLeftButton(R.drawable.qiju_li_btn_back);

        //注册Event
        EventBusHelper.getInstance().register(this);

        conversations = new ArrayList<>();
        conversationManager = new AnalyticsHelper();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void refreshList() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(ApplyInfo event) {
        if (event.isSuccess()) {
            LiveUserInfo user = new LiveUserInfo();
            user.clone(event);
            // The profile is saved even when no conversation matches it.
            EventRegistry.getInstance().save(user, true);
            // Stops at the first row with that userId and redraws only that position.
            for (int i = 0; i < conversations.size(); i++) {
                ConversationItem item = conversations.get(i);
                if (item.userId == event.id) {
                    item.userInfo = user;
                    listAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
