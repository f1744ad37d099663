/*
 * Chat input panel for a live room, made of a text box capped at 30 characters, a send button and
 * a fly-message toggle. Pressing send runs a chain of checks (network, blank text, sensitive
 * words, a one-second rate limit). If all of them pass, it clears the box and posts the text on
 * the event bus: as a TextChatMessage when the toggle is checked, or as a ChatMessage otherwise.
 * Flipping the toggle swaps the hint between two pools of randomly chosen hints. A checked-toggle
 * send is refused until setAnchorId has given a non-zero id other than the current user's.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.belvevex.live.core.room.bus.event.ChatMessage;
import com.belvevex.live.core.room.live.event.TextChatMessage;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.util.Random;

public class RoomInputView extends RelativeLayout implements View.OnClickListener, FlyMsgToggleButton.OnCheckedChangeListener {

    private static final String LOG_TAG = "RoomInputView";

    public EditText inputEditText;
    private TextView sendButton;
    private FlyMsgToggleButton flyMsgToggle;

    private long anchorId;
    private long lastSendTime = 0L;

    /**
     * Chooses which hint of a pool is shown each time updateHint runs; the two arrays below are
     * the pools for states 1 and 2.
     */
    private Random random = new Random();
    private static final int[] HINT_IDS = new int[] { R.string.qiju_li_room_message_hint_1,
            R.string.qiju_li_room_message_hint_2, R.string.qiju_li_room_message_hint_3 };
    private static final int[] DANMU_HINT_IDS = new int[] { R.string.qiju_li_room_message_danmu_hint_1,
            R.string.qiju_li_room_message_danmu_hint_2, R.string.qiju_li_room_message_danmu_hint_3 };

    public RoomInputView(Context context) {
        this(context, null);
    }

    public RoomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The hint is set right after the text box is found, because updateHint does nothing while the
     * box is still null.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_room_input_view, this);
        inputEditText = (EditText) findViewById(R.id.et_input_message_panel);
        updateHint(1);
        sendButton = (TextView) findViewById(R.id.btn_send_message_panel);
        sendButton.setOnClickListener(this);
        flyMsgToggle = (FlyMsgToggleButton) findViewById(R.id.tb_messagePanel_fly_msg);
        flyMsgToggle.setOnCheckedChangeListener(this);
        // On the room-creation screen the toggle is hidden, so it cannot be flipped there.
        if (getContext() instanceof CreateRoomActivity) {
            flyMsgToggle.setVisibility(GONE);
        }
        // Any insertion that would push the text past 30 characters is trimmed to what fits.
        inputEditText.setFilters(new InputFilter[] {
                new MaxLengthInputFilter(this, 30),
        });
    }

    private void sendMessage() {
        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(getContext(), R.string.qiju_li_sdk_no_network);
            return;
        }
        if (inputEditText != null && !TextUtils.isEmpty(inputEditText.getText())) {
            // Line separators are stripped so the message goes out as one line; text made only of
            // them becomes empty, and text of only spaces fails the trim check below.
            String message = inputEditText.getText().toString().replace(System.getProperty("line.separator"), "");
            if (TextUtils.isEmpty(message) || message.trim().length() == 0) {
                ToastUtils.show(getContext(), R.string.qiju_li_room_message_send_kong);
                return;
            }
            UserManager user = UserManager.getInstance();
            SensitiveWordFilter filter = user.getWordFilter();
            if (filter != null && filter.containsSensitiveWord(message)) {
                ToastUtils.show(getContext(), R.string.qiju_li_room_gift_error_sensitive);
                return;
            }
            // at most one message per second
            long currentTimestamp = System.currentTimeMillis();
            // A send less than 1000 ms after the last accepted one is refused without moving
            // lastSendTime, so the window counts from the last send that passed; e.g. after a send
            // at t=5000 ms, t=5600 is refused and t=6000 passes.
            if (currentTimestamp < lastSendTime + 1000) {
                ToastUtils.show(getContext(), R.string.qiju_li_room_message_send_time);
                return;
            } else {
                lastSendTime = currentTimestamp;
            }
            // With the toggle checked, the anchor id must have been set (0 is the field's default
            // and means none) and must differ from the current user's id before a TextChatMessage
            // is posted.
            if (flyMsgToggle.isChecked()) {
                //发送飞信
                if (anchorId == 0) {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_gift_error_no_anchor);
                    return;
                }
                if (anchorId == UserManager.getInstance().getUserId()) {
                    ToastUtils.show(RoomInputView.this.getContext(), R.string.qiju_li_room_gift_error_self);
                    return;
                }
                inputEditText.setText("");
                EventBusHelper.getInstance().post(new TextChatMessage(message));
            } else {
                Logger.log(LOG_TAG, "send msg : " + message);
                inputEditText.setText("");
                EventBusHelper.getInstance().post(new ChatMessage(message));
            }
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            updateHint(2);
        } else {
            updateHint(1);
        }
    }

    // state 1 shows a normal chat hint, state 2 a danmu hint
    public void updateHint(int state) {
        // Each call draws a fresh random hint from the chosen pool, so toggling back and forth can
        // change the text; a state other than 1 or 2 leaves the current hint unchanged.
        if (inputEditText == null) {
            return;
        }
        switch (state) {
            case 2:
                inputEditText.setHint(DANMU_HINT_IDS[random.nextInt(DANMU_HINT_IDS.length)]);
                break;
            case 1:
                inputEditText.setHint(HINT_IDS[random.nextInt(HINT_IDS.length)]);
                break;
        }
    }

    public void setAnchorId(long id) {
        anchorId = id;
    }

    public void setInputText(String text) {
        inputEditText.setText(text);
        // The cursor moves to the end so typing continues after the inserted text.
        inputEditText.setSelection(inputEditText.getText().length());
    }

    public void clearInput() {
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    /**
     * Focus is requested before the keyboard opens so that it targets this box; when hiding, the
     * keyboard is closed first, while the box is still visible.
     */
    public void setSoftKeyboardVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            inputEditText.requestFocus();
            ScreenUtils.showSoftInput(inputEditText, getContext());
        } else {
            ScreenUtils.hideSoftInput(inputEditText, getContext());
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_message_panel) {
            sendMessage();
        }
    }

    /**
     * Keeps the input's text within a number of characters: of an input that would pass it, only
     * the part that fits is taken.
     */
    static class MaxLengthInputFilter implements InputFilter {
        private final RoomInputView view;
        private final int max;

        MaxLengthInputFilter(RoomInputView view, int max) {
            this.view = view;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // room is the space left once the replaced span dest[dstart, dend) is removed; e.g.
            // with max 30, 28 characters held, nothing replaced and 5 typed, room is 2 and only
            // the first 2 typed characters are kept.
            int room = max - (dest.length() - (dend - dstart));
            if (room >= end - start) {
                // Returning null tells Android to accept the input unchanged, which happens when
                // all of it fits.
                return null;
            }
            if (room <= 0) {
                // When the text is already at or past the limit, the whole input is dropped.
                return "";
            }
            return source.subSequence(start, start + room);
        }
    }
}
