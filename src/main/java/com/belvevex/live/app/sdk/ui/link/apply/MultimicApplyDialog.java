/*
 * A dialog whose content is a vertical list that setData rebuilds. It shows one row per
 * application, link applications first and then PK applications, which have a label before the
 * nickname. Each row has accept and decline buttons. A tap goes to the callback's mic method or
 * its PK method, depending on the row's pk flag, and does nothing if no callback is set. A tap
 * does not dismiss the dialog, so to refresh it the caller calls setData again.
 */
package com.belvevex.live.app.sdk.ui.link.apply;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.List;

/**
 * The anchor's list of applications to link: the guests' applications to a seat or a link, then
 * the other anchors' PK applications, each accepted or declined.
 */
public class MultimicApplyDialog extends Dialog {

    /** Told of the anchor's answer to an application. */
    public interface Callback {
        void onMicApplyHandled(ApplyInfo info, boolean accept);

        void onPkApplyHandled(ApplyInfo info, boolean accept);
    }

    /**
     * A vertical list with one row per application, cleared and refilled by each setData.
     */
    private final LinearLayout content;
    /**
     * May stay null. Because the buttons read it at tap time, it can be set before or after
     * setData.
     */
    private Callback callback;

    public MultimicApplyDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    public void setMultimicApplyListCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the link applications and the PK applications (either may be null). */
    public void setData(List<ApplyInfo> linkApplies, List<ApplyInfo> pkApplies) {
        // Clearing first means that repeated calls replace the rows rather than adding duplicates.
        content.removeAllViews();
        if (linkApplies != null) {
            for (ApplyInfo info : linkApplies) {
                addRow(info, false);
            }
        }
        if (pkApplies != null) {
            for (ApplyInfo info : pkApplies) {
                addRow(info, true);
            }
        }
    }

    private void addRow(final ApplyInfo info, final boolean pk) {
        LinearLayout row = new LinearLayout(getContext());
        TextView name = new TextView(getContext());
        // PK rows show the localized PK label, a space, then the nickname. Link rows show only the
        // nickname.
        name.setText(pk ? getContext().getString(R.string.qiju_li_pk_apply) + " " + info.nickname : info.nickname);
        // A width of 0 with weight 1 lets the name fill whatever space the two buttons leave.
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(answerButton(info, pk, true, R.string.qiju_li_room_apply_accept));
        row.addView(answerButton(info, pk, false, R.string.qiju_li_room_apply_decline));
        content.addView(row);
    }

    private TextView answerButton(final ApplyInfo info, final boolean pk, final boolean accept, int textRes) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the button is tapped, so one set after the rows were
                // built still gets the answer.
                if (callback == null) {
                    return;
                }
                if (pk) {
                    callback.onPkApplyHandled(info, accept);
                } else {
                    callback.onMicApplyHandled(info, accept);
                }
            }
        });
        return button;
    }
}
