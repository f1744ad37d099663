package com.belvevex.live.app.sdk.ui.im;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.model.GiftListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat's gift list for the peer (the receiver): the live server's gifts with their prices,
 * asked for when none are held yet; closed once a gift was sent.
 */
public class GiftDialog extends Dialog {

    private final ArrayAdapter<String> adapter;
    private long receiverId;

    public GiftDialog(ConversationActivity activity) {
        super(activity);
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        fill();
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public void show() {
        EventBusHelper.getInstance().register(this);
        if (GiftRepository.getInstance().getGifts().isEmpty()) {
            GiftRepository.getInstance().requestGifts();
        }
        super.show();
    }

    @Override
    protected void onStop() {
        EventBusHelper.getInstance().unregister(this);
        super.onStop();
    }

    public void onGiftSent() {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGiftList(GiftListEvent event) {
        if (event.isSuccess()) {
            fill();
        }
    }

    private void fill() {
        adapter.clear();
        for (Gift gift : GiftRepository.getInstance().getGifts()) {
            adapter.add((gift.giftName != null ? gift.giftName : gift.name) + "  " + gift.price);
        }
    }
}
