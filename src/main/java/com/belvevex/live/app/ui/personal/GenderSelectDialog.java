package com.belvevex.live.app.ui.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.ui.dialog.DialogBuilder;

/**
 * The profile page's gender choice: male (0) or female (1); the one tapped closes the list and is
 * handed to the listener.
 */
public class GenderSelectDialog {

    /** Told of the gender chosen: 1 female, 0 male. */
    public interface GenderSelectListener {
        void onGenderSelected(int gender);
    }

    private final Context context;
    private GenderSelectListener listener;

    public GenderSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    public Dialog show() {
        DialogBuilder builder = new DialogBuilder(context);
        builder.addItem(context.getString(R.string.qiju_li_room_personal_gender_male), 4, null, choice(0));
        builder.addItem(context.getString(R.string.qiju_li_room_personal_gender_female), 4, null, choice(1));
        return builder.show();
    }

    private View.OnClickListener choice(final int gender) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGenderSelected(gender);
                }
            }
        };
    }
}
