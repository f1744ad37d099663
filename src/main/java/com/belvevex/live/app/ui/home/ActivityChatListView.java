/*
 * Chat list view for a live room that shows a caller-supplied list of chat items and keeps it
 * current from event-bus messages. The list reference is passed to the adapter, and
 * onEventUpdateChatView adds to this list before calling notifyDataSetChanged. A NowChatList is
 * handled on a background thread: it is merged into a matching item or turned into a new one, then
 * reposted as a ChatItem. That ChatItem returns on the main thread, where it is added and shown.
 * The subscriptions are active only while the view is attached.
 */
package com.belvevex.live.app.ui.home;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.app.adapter.ChatListAdapter;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.room.green.NowChatList;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.module.chat.ChatItem;
import com.belvevex.live.core.module.event.DeleteMsgEvent;
import com.belvevex.live.core.module.event.NewMsgEvent;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.module.message.store.EventRegistry;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播房间聊天界面
 */
public class ActivityChatListView extends FrameLayout {

    private final List<ChatItem> messages;
    private       View      emptyView;
    private RecyclerView recyclerView;
    private ChatListAdapter adapter;
    private boolean scrollToBottom;

    public ActivityChatListView(Context context, List<ChatItem> messages, boolean scrollToBottom) {
        super(context);
        this.messages = messages;
        initView();
        this.scrollToBottom = scrollToBottom;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_chat_list_view_live, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ChatListAdapter(messages);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        adapter.registerAdapterDataObserver(new ChatListDataObserver(this));

        updateEmptyView();
        refreshLastMessage();
    }

    private void refreshLastMessage() {
        DebugLog.d("ActivityChatListView", "msgUpdate()");
        // With no messages it posts NewMsgEvent(0). Otherwise it scans for the newest message by
        // date and only logs it. With dates 100 and 200, the 200 message wins. On equal dates the
        // first one seen is kept, because the test is strictly greater.
        if (messages == null || messages.size() == 0) {
            EventBusHelper.getInstance().post(new NewMsgEvent(0));
        } else {
            long date = 0;
            String lastMessage = "";
            for (ChatItem message : messages) {
                if (message.message.date.getTime() > date) {
                    date = message.message.date.getTime();
                    lastMessage = message.message.sender.getUserName() + ":" + message.message.content;
                }
            }
            DebugLog.d("ActivityChatListView", "msgUpdate(),msg:" + lastMessage);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMsg(DeleteMsgEvent event) {
        DebugLog.d("ActivityChatListView", "onEventDeleteMsg()");
        refreshLastMessage();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUpdateChatList(NowChatList event) {
        EventRegistry.getInstance().markUpdated(event.userId);
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            ChatItem message = messages.get(i);
            LiveUserInfo uinfo = message.userInfo;
            // The first item whose user id matches is updated in place with the new message and
            // unread count. It is then reposted so the main-thread handler refreshes the list.
            if (uinfo.uid == event.userId) {
                message.message = event.getMsg();
                message.unreadCount = event.number;
                EventBusHelper.getInstance().post(message);
                return;
            }
        }
        // For a user with no item yet, the user info is the sender when the event's user id equals
        // the sender's uid, and the receiver otherwise.
        LiveUserInfo tempuserInfo = event.userId == event.getMsg().getSender().getUid() ? event.getMsg().getSender() : event.getMsg().getReceiver();
        ChatItem notify = ChatItem.create(event.getMsg(), tempuserInfo, event.number);
        EventBusHelper.getInstance().post(notify);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateChatView(ChatItem event) {
        DebugLog.d("ActivityChatListView", "onEventUpdateChatView()");
        LiveUserInfo bannerInfo  = event.userInfo;
        EventRegistry.getInstance().markUpdated(bannerInfo.uid);
        // The contains check stops an item already in the list from being added a second time when
        // it is reposted after an in-place update.
        if (!messages.contains(event)) {
            messages.add(event);
        }
        refreshLastMessage();
        adapter.notifyDataSetChanged();
    }

    final void updateEmptyView() {
        // Empty-view visibility follows the adapter's item count, not the messages list directly.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
