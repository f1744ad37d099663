/*
 * Chat message list: a FrameLayout that inflates a RecyclerView with a reversed linear layout and
 * installs touch and scroll listeners built on this view. setMessages rebuilds the MessageAdapter
 * from the stored clickable flag, the pop menu callback and the resend callback. A flag changed
 * with setImgAndVoiceClickable therefore takes effect only at the next setMessages, while
 * setMessageResendCallback also reaches the current adapter. The view stays registered with
 * EventBus only while it is attached to a window.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;

import java.util.List;

/**
 * 聊天列表
 * */
public class IMMessageListView extends FrameLayout implements PopMenuCallback {
    private RecyclerView recyclerView;
    private List<IMMessage> messages;
    private MessageAdapter messageAdapter;
    LoadListener loadListener;
    LinearLayoutManager layoutManager;
    boolean hasMore = true;
    MessageResendCallback messageResendCallback;
    private boolean imgAndVoiceClickable = true;

    public interface LoadListener {
        void onLoadMore();
        void onScrollToTop();
    }

    public IMMessageListView(Context context) {
        super(context);
        initView();
    }

    public IMMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window attach cycle: each detach unregisters, and a later
        // reattach registers again.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setImgAndVoiceClickable(boolean imgAndVoiceClickable) {
        this.imgAndVoiceClickable = imgAndVoiceClickable;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setMessageResendCallback(MessageResendCallback messageResendCallback) {
        this.messageResendCallback = messageResendCallback;
        if (this.messageAdapter != null) {
            this.messageAdapter.setMessageResendCallback(messageResendCallback);
        }
    }

    public void setMessages(List<IMMessage> messages) {
        this.messages = messages;
        refreshAdapter();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_im_message_list, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws adapter position 0 at the bottom, with higher positions stacked
        // above it.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        //设置触摸监听器
        recyclerView.setOnTouchListener(new ListTouchListener(this));

        //设置滚动监听器
        recyclerView.setOnScrollListener(new ListScrollListener(this));
    }

    private void refreshAdapter() {
        // Each call makes a fresh adapter that carries over the current flag and callbacks and
        // replaces the previous adapter on the RecyclerView.
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setImgAndVoiceClickable(imgAndVoiceClickable);

        messageAdapter.setPopMenuCallback(this);
        messageAdapter.setMessageResendCallback(messageResendCallback);
        recyclerView.setAdapter(messageAdapter);
    }
}
