/*
 * Builds one status page per show call: it clears the container, inflates a fresh layout, fills
 * its texts, icon and button from the status, then adds it. The button action is fixed per
 * instance, so one CardView serves every status of its kind.
 */
package com.sankuai.movie.emembercard.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.sankuai.movie.R;

/**
 * One kind of member card status page: the status texts and icon, and one button that runs the
 * kind's action.
 */
public class CardView {
    private final Activity activity;
    private final int buttonText;
    private final Runnable action;

    public CardView(Activity activity, int buttonText, Runnable action) {
        this.activity = activity;
        this.buttonText = buttonText;
        this.action = action;
    }

    /**
     * Replaces what the container shows with this card filled from the status.
     */
    public void show(ViewGroup container, MovieEmemberCardStatusInfo statusInfo) {
        // Clearing first keeps a single page in the container when show runs again for a newer
        // status.
        container.removeAllViews();
        // attachToRoot is false so the view gets the container's layout params but is added only
        // at the end.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.emember_card_status, container, false);
        ((TextView) view.findViewById(R.id.card_status_title)).setText(statusInfo.getApplyDesc());
        ((TextView) view.findViewById(R.id.card_status_desc)).setText(statusInfo.getDesc());
        ((TextView) view.findViewById(R.id.card_status_sub_desc)).setText(statusInfo.getSubDesc());
        ImageView icon = (ImageView) view.findViewById(R.id.card_status_icon);
        ImageLoader imageLoader = ServiceLoaderFacade.load(this.activity.getApplicationContext(), ImageLoader.class);
        // Without a loader service or an icon, the icon view keeps what the layout gives it.
        if (imageLoader != null && statusInfo.getIcon() != null) {
            imageLoader.load(icon, statusInfo.getIcon());
        }
        TextView button = (TextView) view.findViewById(R.id.card_status_button);
        button.setText(this.buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.this.action.run();
            }
        });
        container.addView(view);
    }
}
