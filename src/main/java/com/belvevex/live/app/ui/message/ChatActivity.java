/*
 * Shows a read-only list of chat messages. initViews builds the views, loadMessages fills the list
 * from EventRegistry's query, and the activity then registers on the event bus so each later
 * NewMsgEvent of type 1 reloads the whole list. MessageAdapter holds the same list object that
 * loading and reloading change in place, so a notifyDataSetChanged call is all that is needed to
 * show the new rows. On destroy the activity leaves the bus and then posts a ClearUnreadEvent.
 */
package com.belvevex.live.app.ui.message;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.biz.event.ClearUnreadEvent;
import com.belvevex.live.core.biz.event.NewMsgEvent;
import com.belvevex.live.core.biz.listener.MessageListener;
import com.belvevex.live.core.biz.im.chat.EventRegistry;
import com.belvevex.live.app.sdk.adapter.MessageAdapter;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室界面
 */
public class ChatActivity extends BaseFragmentActivity implements View.OnClickListener, MessageListener {

    private TextView sendView;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessageAdapter adapter;
    private View emptyView;
    /**
     * Shared with the adapter by reference. Only loadMessages assigns it; later updates clear and
     * refill it in place so the adapter keeps seeing the same list.
     */
    private List<MSG> messages;

    /**
     * Starts from an empty list so the adapter is attached before any data arrives. The query's
     * messages are then put in the list.
     */
    private void loadMessages() {
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(messages.size() - 1);

        messages.addAll(EventRegistry.getInstance().queryMessages(-1, 10000, this));
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before loadMessages, which sets an adapter on the recyclerView assigned here.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        sendView = (TextView) findViewById(R.id.send);
        sendView.setOnClickListener(this);
        // Hides the input area, so this screen only shows messages.
        findViewById(R.id.layout_chat).setVisibility(View.GONE);

        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_chat);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.qiju_li_room_message_secretary));
        initLeftButton(R.drawable.qiju_li_btn_back);
        initViews();
        loadMessages();
        // Registering after loadMessages means the list and adapter already exist when the first
        // NewMsgEvent handler can run.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Posted after unregistering, so only other subscribers receive it.
        EventBusHelper.getInstance().post(new ClearUnreadEvent(10015));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Runs on the main thread, which adapter updates require. Only type 1 causes a reload. The
     * list is cleared first so the full re-query replaces the old rows instead of adding them a
     * second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewMsg(NewMsgEvent event) {
        if (event.type == 1) {
            messages.clear();
            messages.addAll(EventRegistry.getInstance().queryMessages(-1, 10000, this));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only warns and does not stop loading; the toast appears again on every resume while
        // offline.
        if (!ScreenUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.qiju_li_sdk_no_network);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }
}
