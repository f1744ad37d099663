/*
 * An empty-state view that inflates its own layout and puts a message in its description text,
 * either as a caller's string or as a string resource picked by a numeric error code. Both setters
 * only replace the text and never clear it, so what is shown is whichever call last changed it.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;

public class ListEmptyView extends FrameLayout{

    private ImageView emptyImage;
    private TextView descriptionView;

    /**
     * The only constructor takes an AttributeSet; inflation into this view must run before the
     * findViewById lookups, which search the inflated children.
     */
    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_empty_view, this);

        emptyImage = (ImageView) findViewById(R.id.iv_empty_img);
        descriptionView = (TextView) findViewById(R.id.tv_empty_discription);
    }

    /**
     * A null or empty description is ignored, so the text already shown stays as it was.
     */
    public void setDescription(String description) {

        if(TextUtils.isEmpty(description))
            return;

        descriptionView.setText(description);
    }

    /**
     * Maps codes 1 to 15 to string resources; code 0 and any other unlisted code leave the current
     * text as it is. Codes 7 and 12 both show the same string, and codes 8 to 11 resolve the
     * string first and wrap it in a SpannableString before setting it.
     */
    public void setErrorType(int errorType){
        switch (errorType) {
            // Code 0 is a deliberate no-op, keeping whatever description was set before.
            case 0:
                break;

            case 1:
                descriptionView.setText(R.string.qiju_li_room_tv_not_net);
                break;

            case 2:
                descriptionView.setText(R.string.qiju_li_room_tv_server_error);
                break;

            case 3:
                descriptionView.setText(R.string.qiju_li_room_text_tip_no_guanzhu);
                break;

            case 4:
                descriptionView.setText(R.string.qiju_li_room_text_tip_no_fans);
                break;

            case 5:
                descriptionView.setText(R.string.qiju_li_room_tv_contribution_empty_list);
                break;

            case 6:
                descriptionView.setText(R.string.qiju_li_room_tv_contribution_empty);
                break;

            case 7:
                descriptionView.setText(R.string.qiju_li_room_tv_empty);
                break;

            case 8:
                // The SpannableString is built from the resolved resource text; no spans are added
                // to it here.
                SpannableString text = new SpannableString(getResources().getString(R.string.qiju_li_room_tv_not_net_click));
                descriptionView.setText(text);
                break;

            case 9:
                SpannableString guardme = new SpannableString(getResources().getString(R.string.qiju_li_room_tip_guard_me_empty));
                descriptionView.setText(guardme);
                break;

            case 10:
                SpannableString guardother = new SpannableString(getResources().getString(R.string.qiju_li_room_tip_guard_other_empty));
                descriptionView.setText(guardother);
                break;

            case 11:
                SpannableString guardta = new SpannableString(getResources().getString(R.string.qiju_li_room_tip_guard_ta_empty));
                descriptionView.setText(guardta);
                break;

            case 12:
                descriptionView.setText(R.string.qiju_li_room_tv_empty);
                break;

            case 13:
                // Codes 13 to 15 resolve the string through getResources before setting it, which
                // shows the same text as passing the resource id.
                descriptionView.setText(getResources().getString(R.string.qiju_li_room_topic_details_empty));
                break;

            case 14:
                descriptionView.setText(getResources().getString(R.string.qiju_li_room_recharge_history_empty));
                break;
            case 15:
                descriptionView.setText(getResources().getString(R.string.qiju_service_error));
                break;
        }
    }
}
