/*
 * Lets the user turn message notifications on or off, globally and for three conversation types,
 * through EventRegistry. Each button's tag holds a Byte state: onCreate sets every tag to -1, 1
 * means on and 0 means off. A value of 2 on the all-button makes the per-type buttons only show a
 * dialog. onClick first checks the network, then reads the clicked button's tag and either shows a
 * dialog or calls EventRegistry and writes the new state back to the tag. On each EventRegistry
 * call the activity passes itself as the ConversationListener.
 */
package com.belvevex.live.app.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvevex.live.R;
import com.belvevex.live.core.biz.listener.ConversationListener;
import com.belvevex.live.core.biz.im.chat.EventRegistry;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.alert.AlertDialogBuilder;
import com.belvevex.live.lib.widget.ui.dialog.DialogBuilder;

/**
 * 消息通知设置界面
 */
public class MessageSwitchActivity extends LiveBaseFragmentActivity implements View.OnClickListener,
        ConversationListener {

    Button allButton;
    Button praiseButton;
    Button replyRewardButton;
    Button featuredButton;

    /**
     * Shows a toast and returns false when offline, so onClick stops before any tag is read or
     * changed.
     */
    private boolean checkNetwork() {
        if (!ScreenUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
            return false;
        }
        return true;
    }
    
    private void toggleNotifySwitch() {
    	if (EventRegistry.getInstance().isNotifyEnabled()) {
    		EventRegistry.getInstance().setNotifyEnabled(true, this);
        } else {
        	EventRegistry.getInstance().setNotifyEnabled(false, this);
        }
    }

    private void initViews() {
        allButton = (Button) findViewById(R.id.btn_all);
        praiseButton = (Button) findViewById(R.id.btn_praise);
        replyRewardButton = (Button) findViewById(R.id.btn_reply_reward);
        featuredButton = (Button) findViewById(R.id.btn_fretured);
 
        allButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        replyRewardButton.setOnClickListener(this);
        featuredButton.setOnClickListener(this);
    }

    private void showNoticeOpenedDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.qiju_li_app_new_message_notice_open));
        builder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
        builder.show();
    }

    /**
     * Turning notifications off goes through this choice dialog instead of happening at once. The
     * second item carries a NoticeOffListener bound to this activity; the first has no listener.
     */
    public void showCloseNoticeDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.addItem(getString(R.string.qiju_li_app_new_message_notice_close), 5, null, null);
        builder.addItem(getString(R.string.qiju_li_app_new_message_no_notice), 4, null, new NoticeOffListener(this));
        builder.show();
    }

    @Override
    public void onClick(View v) {
    	if (!checkNetwork()) {
    		return;
    	}
        // The unboxing cast requires every button tag to already hold a Byte. onCreate ensures
        // this by setting -1 on all four; a null tag would throw here.
        byte oldFlag = (Byte) v.getTag();
        int id = v.getId();
        if (id == R.id.btn_all) {
            // Tag 1 means notifications are on, so turning them off first needs the confirmation
            // dialog and the tag is left as it is. Any other value, including the starting -1,
            // enables notifications at once and stores 1.
            if (1 == oldFlag) {
                showCloseNoticeDialog(); // 关闭新消息通知需要提示
            } else {
            	EventRegistry.getInstance().setNotifyEnabled(true, this);
            	v.setTag(Byte.valueOf((byte) 1));
            }
        } else if (id == R.id.btn_reply_reward) {
            // The three per-type buttons share one pattern, each with its own fixed id. While the
            // all-button tag is 2 they only show a dialog. Otherwise tag 1 turns that
            // conversation's notify off and any other value turns it on; the tag then holds the
            // new state, 1 on and 0 off.
            byte allValue = (Byte) allButton.getTag();
            if (2 == allValue) {
                showNoticeOpenedDialog();
            } else {
                if (1 == oldFlag) {
                	EventRegistry.getInstance().setConversationNotify(false, 10013L, this);
                } else {
                	EventRegistry.getInstance().setConversationNotify(true, 10013L, this);
                }
                // Example: tag -1 enables and stores 1; the next tap sees 1, disables and stores
                // 0; the tap after that sees 0, enables and stores 1 again.
                v.setTag(Byte.valueOf((byte) (1 == oldFlag ? 0 : 1)));
            }
        } else if (id == R.id.btn_fretured) {
            byte allValue = (Byte) allButton.getTag();
            if (2 == allValue) {
                showNoticeOpenedDialog();
            } else {
                if (1 == oldFlag) {
                	EventRegistry.getInstance().setConversationNotify(false, 10016L, this);
                } else {
                	EventRegistry.getInstance().setConversationNotify(true, 10016L, this);
                }
                v.setTag(Byte.valueOf((byte) (1 == oldFlag ? 0 : 1)));
            }
        } else if (id == R.id.btn_praise) {
            byte allValue = (Byte) allButton.getTag();
            if (2 == allValue) {
                showNoticeOpenedDialog();
            } else {
                if (1 == oldFlag) {
                	EventRegistry.getInstance().setConversationNotify(false, 10014L, this);
                } else {
                	EventRegistry.getInstance().setConversationNotify(true, 10014L, this);
                }
                v.setTag(Byte.valueOf((byte) (1 == oldFlag ? 0 : 1)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_message_notification_switch);
        initViews();
        setTitle(getString(R.string.qiju_li_app_new_message_notice));

        // Every tag starts at -1, which is neither on nor off, so the first tap on any button
        // enables. Because only 2 blocks them, the all-button's -1 also lets per-type taps
        // through.
        allButton.setTag(Byte.valueOf((byte) -1));
        praiseButton.setTag(Byte.valueOf((byte) -1));
        replyRewardButton.setTag(Byte.valueOf((byte) -1));
        featuredButton.setTag(Byte.valueOf((byte) -1));
        
        toggleNotifySwitch();
    }
}
