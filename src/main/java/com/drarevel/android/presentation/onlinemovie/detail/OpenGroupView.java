/*
 * Builds a card that cycles through open group entries for a movie and can open a full list
 * dialog. setData rebuilds the card from a CombinationModel each time. It empties the previous
 * item views, then either hides the card or creates one OpenGroupItemView per entry, adds each one
 * to both the itemViews list and the ViewFlipper, and wires the more button. The itemViews list is
 * the state shared with the callbacks: the list fragment's bind callback looks up an item in it by
 * position to hand over a reminder TextView, and refresh walks the same list to cancel countdowns.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.model.OpenGroupItem;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CardView, so the inflated layout becomes children of the card itself, and setData shows
 * or hides the card as a whole.
 */
public class OpenGroupView extends CardView {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class. When that check reports
     * a redirect, the call goes through PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the three-argument constructor and read by the more button's click handler
     * through analyseClientOf.
     */
    public IAnalyseClient analyseClient;
    /**
     * Kept so the click handler can test whether it is an AppCompatActivity before showing the
     * list fragment.
     */
    public Context context;
    public ViewFlipper flipper;
    public TextView moreView;
    /**
     * Holds the item views in the same order as group_list, so index i here matches the position
     * passed to the fragment's onItemBound callback.
     */
    public List<OpenGroupItemView> itemViews;

    /**
     * Delegates down to the three-argument constructor, so inflation and field setup are already
     * done before this redirect check runs.
     */
    public OpenGroupView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a05b97ae08d749ac04d156bb4688e867", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a05b97ae08d749ac04d156bb4688e867");
    }

    /**
     * Same chain as the one-argument constructor: the three-argument constructor does the setup,
     * and this check follows it.
     */
    public OpenGroupView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa7e9f52c0399fdb5ebd38793d97f2b9", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa7e9f52c0399fdb5ebd38793d97f2b9");
    }

    /**
     * Only this constructor does the setup. If a redirect is reported for it, nothing is inflated,
     * and flipper, moreView, itemViews and analyseClient stay null.
     */
    public OpenGroupView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e06a8930d7d143a3d077c52e3639c3d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e06a8930d7d143a3d077c52e3639c3d1");
            return;
        }
        this.context = context;
        // Inflates into this card, so the findViewById calls below must come after this line to
        // find the layout's children.
        inflate(context, R.layout.drarevel_online_opengroup_module, this);
        this.flipper = (ViewFlipper) findViewById(R.id.open_group_container);
        this.moreView = (TextView) findViewById(R.id.tv_more);
        this.itemViews = new ArrayList();
        this.analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
    }

    /**
     * Static accessors like this one let the anonymous listeners below read the fields of the
     * enclosing instance.
     */
    public static IAnalyseClient analyseClientOf(OpenGroupView openGroupView) {
        return openGroupView.analyseClient;
    }

    public static List itemViewsOf(OpenGroupView openGroupView) {
        return openGroupView.itemViews;
    }

    public static Context contextOf(OpenGroupView openGroupView) {
        return openGroupView.context;
    }

    /**
     * combinationModel must not be null, because its fields are read without a check. Emptying
     * itemViews and the flipper first means repeated calls do not pile up children or list
     * entries.
     */
    public void setData(final CombinationModel combinationModel) {
        Object[] objArr = {combinationModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcc4b2a769aa3797cbc38e6d2f483d16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcc4b2a769aa3797cbc38e6d2f483d16");
            return;
        }
        this.itemViews.clear();
        this.flipper.removeAllViews();
        // Only shown when the movie is not available yet and open groups exist
        if (!combinationModel.available && combinationModel.groupButton != null
                && combinationModel.groupButton.status != 1 && combinationModel.groupButton.open_group == 2
                && !CollectionUtils2.isEmpty(combinationModel.groupButton.group_list)) {
            List<OpenGroupItem> groupList = combinationModel.groupButton.group_list;
            int size = groupList.size();
            setVisibility(View.VISIBLE);
            // size is at least 1 here because the list was checked to be non-empty. One entry
            // hides the more button, and two or more show it.
            this.moreView.setVisibility(size != 1 ? View.VISIBLE : View.GONE);
            // Automatic flipping starts only when there is more than one entry to cycle through.
            this.flipper.setAutoStart(size > 1);
            for (int i = 0; i < size; i++) {
                OpenGroupItemView itemView = new OpenGroupItemView(getContext());
                // Each item gets the movie id and its index i, so playInfo must be non-null
                // whenever this branch runs.
                itemView.bind(groupList.get(i), combinationModel.playInfo.movieId, i);
                this.itemViews.add(itemView);
                this.flipper.addView(itemView);
            }
            // Every setData that reaches this point installs a new listener, replacing the earlier
            // one and capturing this call's combinationModel.
            this.moreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3476223c948a0e06970068c1dc756262", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3476223c948a0e06970068c1dc756262");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Logs a fixed event id through the analyse client before the fragment is
                    // built.
                    OpenGroupView.analyseClientOf(OpenGroupView.this).logMge("b_r6r47h44");
                    // The fragment gets the whole groupButton and the movie id, not the item views
                    // already built here.
                    OpenGroupListFragment fragment = OpenGroupListFragment.newInstance(combinationModel.groupButton, combinationModel.playInfo.movieId);
                    // Links each row the fragment binds to the card's item at the same position,
                    // which makes that row's TextView the item's reminder target.
                    fragment.setItemViewListener(new OpenGroupListFragment.ItemViewListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onItemBound(int position, TextView textView) {
                            Object[] objArr = {Integer.valueOf(position), textView};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38dac970df635535698013f89d920162", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38dac970df635535698013f89d920162");
                                return;
                            }
                            // Skipped when itemViews is empty. Otherwise position indexes straight
                            // into the list built by setData.
                            if (!CollectionUtils2.isEmpty(OpenGroupView.itemViewsOf(OpenGroupView.this))) {
                                ((OpenGroupItemView) OpenGroupView.itemViewsOf(OpenGroupView.this).get(position)).setReminderTarget(textView);
                            }
                        }
                    });
                    // Showing the fragment needs a support FragmentManager, which is only reached
                    // when the stored context is an AppCompatActivity. With any other context the
                    // click logs the event but shows nothing.
                    if (OpenGroupView.contextOf(OpenGroupView.this) instanceof AppCompatActivity) {
                        fragment.show(((AppCompatActivity) OpenGroupView.contextOf(OpenGroupView.this)).getSupportFragmentManager(), "");
                    }
                    // Reported on both the redirect path and the normal path, so the click is
                    // tracked either way.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Returning here means the GONE below runs only when the visibility checks fail.
            return;
        }
        // Hides the whole card. The flipper and itemViews were already emptied at the top.
        setVisibility(View.GONE);
    }

    /**
     * Stops the countdown of each bound item. It does nothing before setData or when no groups were
     * bound.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The normal body sits inside this branch, and a reported redirect takes the dispatch at
        // the end instead.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f402e2508fa839da86e49a93f5b4643b", 4611686018427387904L)) {
            if (!CollectionUtils2.isEmpty(this.itemViews)) {
                for (int i = 0; i < this.itemViews.size(); i++) {
                    this.itemViews.get(i).cancelCountDown();
                }
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f402e2508fa839da86e49a93f5b4643b");
    }
}
