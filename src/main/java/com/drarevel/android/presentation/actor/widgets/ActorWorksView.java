/*
 * Shows an actor's works as a horizontal pinned-section list with an optional tappable total-count
 * label, hiding itself when there is nothing to show. Both constructors with fewer arguments chain
 * into the three-argument one, which sets defaults, inflates the layout and loads the router. bind
 * stores the actor's id, name and showAll flag and then calls showWorks, which fills the label and
 * the list. The click handler and the analytics calls read the stored fields, so bind must run
 * before they are useful. Each method first checks PatchProxy and, if a patch is registered,
 * dispatches to it and skips its own body.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.PinnedSectionedListView;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.presentation.actor.ActorWorkAdapter;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorWorksView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView worksCountView;
    public PinnedSectionedListView worksListView;
    /**
     * Holds -1 from construction until bind supplies a real id, so a click or exposure event
     * before bind reports -1.
     */
    public long celebrityId;
    public String celebrityName;
    public MediumRouter mediumRouter;
    public String moreUrl;
    public boolean showAll;
    /**
     * Kept so the previous listener can be detached when the list is set up again.
     */
    private RecyclerView.OnScrollListener worksScrollListener;


    public ActorWorksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports a registered patch for this key, the patch replaces the whole
        // constructor body, and none of the defaults, inflation or router lookup happen.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9053462)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9053462);
            return;
        }
        this.celebrityId = -1;
        this.moreUrl = "movie/actormore";
        this.showAll = false;
        initView(context);
        // Loaded after inflation; the count label's click handler depends on it to build the
        // intent.
        this.mediumRouter = ServiceLoaderFacade.load(context, com.drarevel.android.router.medium.MediumRouter.class);
    }


    public ActorWorksView(Context context) {
        // Construction work happens in the three-argument constructor, so this patch check runs
        // only after the view is fully built and has nothing left to skip.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10106405)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10106405);
        }
    }


    public ActorWorksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10437942)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10437942);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16775626)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16775626);
            return;
        }
        // The view attaches to this ConstraintLayout as root (true), so findViewById can look up
        // the children right after.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_actor_works_view, this, true);
        this.worksCountView = (TextView) findViewById(R.id.tv_all_works_num);
        this.worksListView = (PinnedSectionedListView) findViewById(R.id.recycler_works_list);
    }


    public final void bind(long celebrityId, String celebrityName, List<ActorWork> workList, int total, boolean showAll) {
        if (PatchProxy.isSupport(new Object[]{new Long(celebrityId), celebrityName, workList, new Integer(total), new Byte(showAll ? (byte) 1 : 0)}, this, changeQuickRedirect, 16680467)) {
            PatchProxy.accessDispatch(new Object[]{new Long(celebrityId), celebrityName, workList, new Integer(total), new Byte(showAll ? (byte) 1 : 0)}, this, changeQuickRedirect, 16680467);
            return;
        }
        // The fields are stored before showWorks because the click handler and setupList read them
        // rather than taking parameters.
        this.celebrityId = celebrityId;
        this.celebrityName = celebrityName;
        this.showAll = showAll;
        showWorks(workList, total);
    }

    private void showWorks(List<ActorWork> workList, final int total) {
        if (PatchProxy.isSupport(new Object[]{workList, new Integer(total)}, this, changeQuickRedirect, 12574082)) {
            PatchProxy.accessDispatch(new Object[]{workList, new Integer(total)}, this, changeQuickRedirect, 12574082);
            return;
        }
        // An empty list hides the whole view and returns early, so the label and adapter keep
        // whatever an earlier bind gave them.
        if (CollectionUtils2.isEmpty(workList)) {
            setVisibility(GONE);
            return;
        }
        showWorkCount(total);
        // The list is filled before the view is made visible, so it never appears with a stale
        // adapter.
        setupList(workList);
        setVisibility(VISIBLE);
    }

    private void showWorkCount(final int total) {
        if (PatchProxy.isSupport(new Object[]{new Integer(total)}, this, changeQuickRedirect, 12735895)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(total)}, this, changeQuickRedirect, 12735895);
            return;
        }
        // A total of zero or less hides the label, even though the list itself is still shown.
        if (total > 0) {
            // MessageFormat formats the Integer with the default locale's number format, so 1234
            // becomes "1,234" in an English locale.
            String formatTotal = MessageFormat.format("全部 {0} 部", total);
            this.worksCountView.setText(formatTotal);
            this.worksCountView.setVisibility(VISIBLE);
            // setOnClickListener replaces any listener from an earlier bind. total is captured
            // when bind runs, but celebrityName and celebrityId are fields that are read at click
            // time.
            this.worksCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Map<String, Object> localMap = new HashMap<>();
                    localMap.put("actorId", Long.valueOf(ActorWorksView.this.celebrityId));
                    // Inside the anonymous class, celebrityId resolves to the outer field, so this
                    // entry holds the same value as "actorId".
                    localMap.put("celebrity_id", Long.valueOf(celebrityId));
                    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_oazy8r9e", localMap);
                    Intent intent = mediumRouter.createInnerIntent(
                            "movie/actormore",
                            "id", String.valueOf(celebrityId),
                            "name", String.valueOf(celebrityName),
                            "total", String.valueOf(total));
                    // The intent carries id, name and total as strings, and String.valueOf turns a
                    // null name into "null".
                    ActivityLauncher.startActivitySafely(getContext(), intent);
                }
            });
        } else {
            this.worksCountView.setVisibility(GONE);
        }
    }

    private void setupList(List<ActorWork> workList) {
        if (PatchProxy.isSupport(new Object[]{workList}, this, changeQuickRedirect, 8601267)) {
            PatchProxy.accessDispatch(new Object[]{workList}, this, changeQuickRedirect, 8601267);
            return;
        }
        // Fixes the pinned header size at exactly 70dp wide by 18dp tall, converted to pixels.
        this.worksListView.setHeaderViewMeasureSpec(new PinnedSectionedListView.HeaderMeasureSpec(View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(70.0f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(18.0f), View.MeasureSpec.EXACTLY)));
        this.worksListView.setOrientation(0);
        this.worksListView.setHasFixedSize(true);
        this.worksListView.setFocusable(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.worksListView.setLayoutManager(layoutManager);
        // A new adapter is built on every bind and replaces the previous one.
        this.worksListView.setAdapter(new ActorWorkAdapter(getContext(), workList, this.celebrityId, showAll));
        // Removing the old listener first stops repeated binds from stacking listeners that would
        // each call onMyScroll.
        if (this.worksScrollListener != null) {
            this.worksListView.removeOnScrollListener(this.worksScrollListener);
        }
        this.worksScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keep the pinned section header in step with the first child's position.
                int firstItemPosition = 0;
                // With no attached children, the position falls back to 0, which avoids calling
                // getChildAt(0) on an empty layout.
                if (layoutManager.getChildCount() != 0) {
                    firstItemPosition = layoutManager.getPosition(layoutManager.getChildAt(0));
                }
                // The cast assumes the adapter set above implements PinnedHeaderAdapter; any other
                // adapter would throw here.
                ActorWorksView.this.worksListView.onMyScroll(recyclerView, (PinnedHeaderAdapter) recyclerView.getAdapter(), firstItemPosition, ActorWorksView.this.worksListView.getChildCount());
            }
        };
        this.worksListView.addOnScrollListener(this.worksScrollListener);
        // The exposure event is logged every time setupList runs, which means once for each bind
        // with a non-empty list, and it uses the stored celebrityId.
        Map<String, Object> params = new HashMap<>();
        params.put("celebrity_id", celebrityId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_8ta0krrs")
                .setPageId("b_movie_ezgan43f_mv")
                .setParams(params)
                .setLegacyEventName("view")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }
}
