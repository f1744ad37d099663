/*
 * A scrolling chat panel for a room. Each add method builds a MessageAdapter.MessageItem, puts it
 * at index 0 of the message list handed to the adapter, and calls scrollToLatest. Because the
 * layout is reversed, index 0 is drawn at the bottom, so new messages appear there. The scroll
 * listener notifies the adapter again when scrolling stops, so items added during a drag still
 * show. User, enter and combo messages trim the oldest entry near 100 items; gift tips and system
 * messages add without trimming.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.MessageAdapter;
import com.belvevex.live.common.util.WeakHandler;
import com.belvevex.live.core.live.stat.RoomActions;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.module.room.pk.RoomParams;

import java.util.ArrayList;

public class MessagePanel extends FrameLayout{

    public RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private MessageAdapter adapter;
    /**
     * Newest item first; each add method changes this list and then notifies the adapter.
     */
    private ArrayList<MessageAdapter.MessageItem> messages;
    private Context context;
    private long anchorId;
    private String nickname;
    private int level;
    /**
     * Created in initList only if not already set; clearHandler removes its pending work and drops
     * the reference.
     */
    WeakHandler<MessagePanel> uiHandler;

    public MessagePanel(Context context) {
        super(context);
        this.context = context;
        View view = inflate(getContext(), R.layout.qiju_li_layout_messagepanel, this);

        initList(view);
    }

    /**
     * The adapter is always notified. While the list is being dragged or settling, this call
     * skips only the jump.
     */
    private void scrollToLatest() {
        adapter.notifyDataSetChanged();

        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            return;

        // Position 0 holds the newest message, which the reversed layout shows at the bottom.
        recyclerView.scrollToPosition(0);
    }

    private void initList(View view) {
        if (uiHandler == null)
            uiHandler = new MessagePanelHandler(this, this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_message_panel);

        // A one-span staggered grid in vertical orientation, used here as a plain vertical list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        layoutManager.setReverseLayout(true);//倒序布局，最新消息在底部

        recyclerView.setLayoutManager(layoutManager);
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        recyclerView.setAdapter(adapter);


        // The listener keeps a reference to this panel and notifies the adapter whenever the list
        // settles.
        recyclerView.addOnScrollListener(new MessagePanelScrollListener(this));
    }

    /**
     * A null name aborts, but an empty one still goes through and gets the default name from
     * escapeName. The count is stored in the item's roomRule field, and this path does not trim
     * the list.
     */
    public void addGiftTip(long userId, String name, int nums) {
        if (name == null)
            return;

        MessageAdapter.MessageItem message = new MessageAdapter.MessageItem();
        message.userId = userId;
        message.name = escapeName(name);
        message.roomRule = nums;
        message.type = 4;
        message.content = getResources().getString(R.string.qiju_li_room_tip_gift);

        messages.add(0, message);
        scrollToLatest();

    }

    public MessagePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View v = inflate(getContext(), R.layout.qiju_li_layout_messagepanel, this);
        initList(v);
    }

    public void clearHandler() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    /**
     * Values are kept on the panel and passed to the adapter as a RoomActions.RoomActionRequest;
     * initList always creates the adapter, so after construction the forward always happens.
     */
    public void setRoomInfo(long id, String nick, int level){
        anchorId = id;
        nickname = nick;
        this.level = level;
        if (adapter != null) {
            adapter.setRecordInfo(new RoomActions.RoomActionRequest(anchorId, this.level, nickname));
        }
    }

    /**
     * The user must be non-null, since its fields are read directly. A non-empty msg is trimmed
     * and a null one is stored as is. The style argument goes into the item's level, and a value
     * of -1 picks type 0 instead of 5.
     */
    public void addUserMessage(ApplyInfo user, String msg, int style, int levelId) {
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.trim();
        }

        MessageAdapter.MessageItem message = new MessageAdapter.MessageItem();
        message.userId = user.userId;
        message.roomRule = user.roomRule;
        message.content = msg;
        message.level = style;
        message.avatarUrl = user.avatarUrl;
        //非法字符过滤
        message.name = escapeName(user.nickname);
        message.style = user.style;

        message.levelId = levelId;
        if (message.level == -1) {
            message.type = 0;
        } else {
            message.type = 5;
        }

        messages.add(0, message);

        // Trimming drops only the oldest item (the last index) and at most one per call. A list of
        // 99 grows to 100 and falls back to 99.
        if (messages.size() >= 100) {
            messages.remove(messages.size() - 1);
        }
        scrollToLatest();
    }

    public void addEnterMessage(String name, long speaker, int roomRule, String msg, int style, int level, int levelId) {
        // The call returns only when both name and msg are empty; with a name and no msg the item
        // is still built.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(msg))
            return;

        MessageAdapter.MessageItem message = new MessageAdapter.MessageItem();
        message.name = escapeName(name);
        message.userId = speaker;
        message.roomRule = roomRule;
        message.content = msg;
        message.type = 4;
        message.level = level;
        message.style = style;

        message.levelId = levelId;


        int n = 0;
        // 最近4条内已有进房消息时，直接覆盖该条
        if (message.content.equals(getResources().getString(R.string.qiju_li_room_tip_come))) {
            // The scan window is min(size, 4): a list of 2 checks indexes 0 and 1, and a list of
            // 10 checks 0 to 3, the four newest.
            if (messages.size() < 4) {
                n = messages.size();
            } else {
                n = 4;
            }

            int i = 0;
            for (; i < n; i++) {
                if (getResources().getString(R.string.qiju_li_room_tip_come).equals(messages.get(i).content)) {
                    // On a match the older item takes the newcomer's name, user, roomRule, style
                    // and level, while its levelId stays. No item is added, and the return also
                    // skips the size trim below.
                    messages.get(i).name = message.name;
                    messages.get(i).userId = message.userId;
                    messages.get(i).roomRule = message.roomRule;
                    messages.get(i).style = message.style;
                    messages.get(i).level = message.level;
                    scrollToLatest();
                    return;
                }
            }

            // Reached only after the loop ran through without a match, so i equals n here.
            if (i >= n)
                messages.add(0, message);
        } else
            messages.add(0, message);

        if (messages.size() >= 100) {
            messages.remove(messages.size() - 1);
        }

        scrollToLatest();
    }

    /**
     * System messages carry a resource-provided name and no user id, and this path does not trim
     * the list.
     */
    public void addSystemMessage(String msg, int levelId) {
        if (TextUtils.isEmpty(msg))
            return;

        MessageAdapter.MessageItem message = new MessageAdapter.MessageItem();
        message.name = getResources().getString(R.string.qiju_li_room_tip_systems);
        message.type = 6;
        message.content = msg;
        message.levelId = levelId;

        messages.add(0, message);
        scrollToLatest();
    }

    /**
     * level is the combo count and only drives the suffix: 3 gives " 3 <continuous-click text>!",
     * while 1 or less gives no comboText. The item's own level comes from RoomParams.calcLevel on
     * the user's levels.
     */
    public void addComboGiftMessage(ApplyInfo user, String giftName, String giftCount, int level) {
        String name = escapeName(user.nickname);
        MessageAdapter.MessageItem message = new MessageAdapter.MessageItem();
        message.userId = user.userId;
        message.roomRule = user.roomRule;
        message.content = getResources().getString(R.string.qiju_li_room_tip_gift_one) + " ";
        if (level > 1)
            message.comboText = " " + level + " " + getResources().getString(R.string.qiju_li_room_tip_continuous_click) + "!";
        message.name = name;
        message.giftCount = giftCount;
        message.style = user.style;
        message.level = RoomParams.calcLevel(user.userLevel, user.anchorLevel);
        message.type = 3;
        messages.add(0, message);

        if (messages.size() >= 100) {
            messages.remove(messages.size() - 1);
        }

        scrollToLatest();
    }

    /**
     * Both fields are set in initList, so the null checks matter only if they are never reached.
     */
    public void clearMessages() {
        if (messages != null)
            messages.clear();

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Empty names become the default name. Backslashes are doubled before the quotes are prefixed,
     * so the backslashes added for quotes are not doubled again: a'b becomes a\'b and a\b becomes
     * a\\b.
     */
    private String escapeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return getResources().getString(R.string.qiju_li_room_default_name);
        } else {
            String backslash = "\\";
            return name.replace(backslash, backslash + backslash).replace("'", backslash + "\'").replace("\"", backslash + "\"");
        }
    }

    /** The panel's handler on the main thread; it holds the panel weakly. */
    static class MessagePanelHandler extends WeakHandler<MessagePanel> {
        MessagePanelHandler(MessagePanel owner, MessagePanel panel) {
            super(owner);
        }
    }

    /** Once the list comes to rest, it is redrawn with the messages it holds. */
    static class MessagePanelScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Being nested, the listener can read the panel's private adapter field directly.
         */
        private final MessagePanel panel;

        MessagePanelScrollListener(MessagePanel panel) {
            this.panel = panel;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                panel.adapter.notifyDataSetChanged();
            }
        }
    }

}
