/*
 * Shows up to three of a celebrity's big-event descriptions and links the widget to that
 * celebrity's breaking-news web page. The three-argument constructor inflates the layout and loads
 * the router. setData stores the celebrity id and passes the list to updateBreakNews, which hides
 * the widget when there is nothing to show. Otherwise bindEvents installs a row adapter and a
 * click listener and logs a view event. The click listener reads the stored id when it fires, so
 * it always uses the id from the most recent setData call.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.data.actor.model.ActorBigEventsList;
import com.drarevel.android.domain.actor.repository.model.ActorBigEvent;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.view.BigEventsItemView;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigEventsView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to -1 by the constructor and replaced by setData; the click handler reads this field
     * rather than a captured copy, so its labels and URL follow the latest setData.
     */
    public long celebrityId;
    public MediumRouter router;

    public BigEventsItemView eventsView;

    public BigEventsView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8332229)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8332229);
        }
    }

    public BigEventsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6110263)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6110263);
        }
    }

    /**
     * Only this constructor does the setup, and the shorter ones chain into it. When PatchProxy
     * reports a replacement, accessDispatch runs it and the return skips inflation, the -1 default
     * and the router lookup.
     */
    public BigEventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect,
                14490083)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect,
                    14490083);
            return;
        }
        celebrityId = -1;
        initView(context);
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10447634)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10447634);
            return;
        }
        // Because attachToRoot is true, the layout's children become children of this
        // ConstraintLayout, which is what lets the findViewById call on this view find
        // view_events.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_big_events_view, this, true);
        eventsView = findViewById(R.id.view_events);

    }

    public final void setData(final long celebrityId, ActorBigEventsList data) {
        if (PatchProxy.isSupport(new Object[]{celebrityId, data}, this, changeQuickRedirect, 9595827)) {
            PatchProxy.accessDispatch(new Object[]{celebrityId, data}, this, changeQuickRedirect, 9595827);
            return;
        }
        this.celebrityId = celebrityId;
        updateBreakNews(data);
    }

    private void updateBreakNews(ActorBigEventsList data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13400189)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13400189);
            return;
        }
        // A null list or an empty breakNews hides the widget without resetting the adapter or the
        // click listener, so an earlier binding stays in place but is not visible.
        if (data == null || CollectionUtils2.isEmpty(data.breakNews)) {
            setVisibility(GONE);
            return;
        }
        // Binding runs before the view is made visible, so the rows are already supplied when it
        // first appears.
        bindEvents(data.breakNews);
        setVisibility(VISIBLE);
    }

    private void bindEvents(final List<ActorBigEvent> events) {
        if (PatchProxy.isSupport(new Object[]{events}, this, changeQuickRedirect, 13327981)) {
            PatchProxy.accessDispatch(new Object[]{events}, this, changeQuickRedirect, 13327981);
            return;
        }
        eventsView.setAdapter(new BigEventsItemView.ItemAdapter() {
            @Override
            public int getCount() {
                // Caps the rows at three: five events give 3 rows and two events give 2. An empty
                // list never gets this far because updateBreakNews filters it out.
                return Math.min(3, events.size());
            }

            @Override
            public View getView(Context context, int position) {
                // Each row is inflated fresh with a null parent. The desc text has every "{{" and
                // "}}" removed, so "a {{b}} c" is shown as "a b c".
                View view = View.inflate(context, R.layout.drarevel_actor_events_item, null);
                ((TextView) view.findViewById(R.id.tv_events))
                        .setText(events.get(position).desc.replace("{{", "").replace("}}", ""));
                return view;
            }
        });
        // Replaces any listener from an earlier bind. It logs a click with the id under two label
        // keys, then opens a web page through the router.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> labels = new HashMap<>();
                labels.put("actorId", celebrityId);
                labels.put("celebrity_id", celebrityId);
                IAnalyseClient analyseClient = ServiceLoaderFacade.load(v.getContext(), IAnalyseClient.class);
                analyseClient.logMge("b_movie_o43vm955_mc", labels);
                MediumRouter.WebParams params = new MediumRouter.WebParams();
                // The id is appended into the path, so celebrityId 42 yields
                // ".../celebrity/42/breaknews".
                params.url = "http://m.filmsite.example/celebrity/" + celebrityId + "/breaknews";
                ActivityLauncher.startActivitySafely(v.getContext(), router.web(params));
            }
        });
        // A view event is logged on every bind, so each setData call with a non-empty list logs
        // one view.
        Map<String, Object> params = new HashMap<>();
        params.put("celebrity_id", celebrityId);
        IAnalyseClient.AnalyseEvent event =
            new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_o43vm955_mv")
                .setParams(params)
                .setLegacyEventName("view").build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(event);
    }
}
