/*
 * Shows an actor's honors as two text lines built in code: the festival with its prize, then the
 * award and nomination counts. setHonor hides the view when there is nothing to show, fills in
 * both lines otherwise, and attaches a click handler only when an award URL is present. The click
 * opens that URL in a web page through the router service.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * The actor's honors row: the festival and its prize on one line, the award and nomination
 * counts on the next. A click opens the honors page when the data carries its url. Hidden while
 * there is no honor.
 */
public class ActorAwardsView extends LinearLayout {
    public TextView titleText;
    public TextView countText;

    public ActorAwardsView(Context context) {
        this(context, null);
    }

    public ActorAwardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorAwardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        countText = new TextView(context);
        addView(titleText);
        addView(countText);
        // The view stays hidden until setHonor is given data worth showing.
        setVisibility(GONE);
    }

    public final void setHonor(long actorId, final ActorHonor honor) {
        // The view is hidden only when there are no awards, no nominations and no festival name.
        // For example, awardCount 0, nomCount 0 and a festival name still show the row. Negative
        // counts count as none.
        if (honor == null || (honor.awardCount <= 0 && honor.nomCount <= 0 && TextUtils.isEmpty(honor.festivalName))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A null festival name becomes empty, so the title never contains the word "null".
        String title = honor.festivalName == null ? "" : honor.festivalName;
        if (!TextUtils.isEmpty(honor.prizeDesc)) {
            title = title + " " + honor.prizeDesc;
        }
        titleText.setText(title);
        // The line reads as "won N times, nominated M times". For example, awardCount 2 and
        // nomCount 5 give "获奖2次 提名5次".
        countText.setText("获奖" + honor.awardCount + "次 提名" + honor.nomCount + "次");
        if (TextUtils.isEmpty(honor.awardUrl)) {
            // Clearing the listener stops a reused view from opening the previous honor's URL.
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router is loaded when the click happens, using the clicked view's context,
                // and the web page receives only the honor's awardUrl.
                MediumRouter router = ServiceLoaderFacade.load(v.getContext(), MediumRouter.class);
                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                webParams.url = honor.awardUrl;
                ActivityLauncher.startActivitySafely(v.getContext(), router.web(webParams));
            }
        });
    }
}
