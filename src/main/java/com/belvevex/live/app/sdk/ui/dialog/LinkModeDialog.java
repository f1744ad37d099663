package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;

/** The video anchor's choice of link: guests' applications to link, or a PK with another anchor. */
public class LinkModeDialog extends Dialog {

    /** Told of the mode picked. */
    public interface Listener {
        /** The guests' applications to link. */
        void onCloseMultimic();

        /** The anchor's own PK application. */
        void onMultimicApplyClicked();
    }

    private Listener listener;

    public LinkModeDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(item(R.string.qiju_li_room_link_guests, false));
        content.addView(item(R.string.qiju_li_pk_apply, true));
        setContentView(content);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private TextView item(int textRes, final boolean pk) {
        TextView view = new TextView(getContext());
        view.setText(textRes);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener == null) {
                    return;
                }
                if (pk) {
                    listener.onMultimicApplyClicked();
                } else {
                    listener.onCloseMultimic();
                }
            }
        });
        return view;
    }
}
