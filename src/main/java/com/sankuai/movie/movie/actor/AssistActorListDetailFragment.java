/*
 * Shows one page-loaded list of assist celebrities for a term and list type, and swaps in its own
 * empty view. newInstance stores the term and type in the arguments, and loadArguments copies them
 * into fields. The paging base class then calls doLoadPage with its offset and size, and the
 * fragment passes these, with the fields, to AssistRepository. changeTerm rewrites the fields and
 * reloads from the top. When the list is empty, the button on the custom empty view reports clicks
 * to the listener set by the host, and onDestroy clears that listener.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.actor.AssistCelebrity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.movie.search.adapter.AssistCelebrityAdapter;
import com.sankuai.movie.repository.AssistRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.Observable;

public class AssistActorListDetailFragment extends DrareVelPageRcFragment<AssistCelebrity> {
    /**
     * When PatchProxy.isSupport accepts a call with this redirect, PatchProxy.accessDispatch
     * handles the call and the method body after it is skipped. This holds for every method that
     * checks it.
     */
    public static ChangeQuickRedirect patchRedirect;
    public AssistCelebrityAdapter adapter;
    public AssistRepository repository;
    /**
     * Set by the host through setListener and cleared in onDestroy, so the click handler must
     * check it for null.
     */
    public AssistActorListListener listener;
    /**
     * Only the values 1 and 2 change the empty view in onViewCreated.
     */
    public int listType;
    /**
     * A value of -1 is a sentinel checked by isTermValid and getViewState.
     */
    public int currentTerm;
    /**
     * Hides the base class's field of the same name; replaceEmptyView points both fields at the
     * same inflated view.
     */
    public View emptyView;
    public Button goToWeekButton;
    public TextView listLabel;
    public TextView descLabel;

    /**
     * Static accessor that the anonymous click listener uses to read the listener at click time,
     * not when the handler is created.
     */
    public static AssistActorListListener getListener(AssistActorListDetailFragment fragment) {
        return fragment.listener;
    }

    /**
     * For example, newInstance(2, 5) stores list_type=2 and current_term=5. The setArguments
     * override then runs loadArguments, so the fields already hold 2 and 5 before onCreate.
     */
    public static AssistActorListDetailFragment newInstance(int listType, int currentTerm) {
        Object[] objArr = {Integer.valueOf(listType), Integer.valueOf(currentTerm)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "25b2407f519cc75a68995bc515d0cc4a", 4611686018427387904L)) {
            return (AssistActorListDetailFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "25b2407f519cc75a68995bc515d0cc4a");
        }
        AssistActorListDetailFragment fragment = new AssistActorListDetailFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        args.putInt("current_term", currentTerm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f88e00e1d6682540bbb84f04f5b9a8d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f88e00e1d6682540bbb84f04f5b9a8d8");
            return;
        }
        super.onCreate(savedInstanceState);
        // The repository must exist before the base class asks for the first page through
        // doLoadPage.
        this.repository = new AssistRepository(getContext());
        // Reads the arguments again here as well as in setArguments, so the fields match the
        // arguments whichever path filled them.
        loadArguments();
    }

    @Override
    public void setArguments(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "912c98057de6471e64b69c2ee4bd17a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "912c98057de6471e64b69c2ee4bd17a9");
            return;
        }
        super.setArguments(bundle);
        loadArguments();
    }

    /**
     * With null arguments the fields keep their current values (0 on a new instance). A missing
     * key also reads as 0.
     */
    private void loadArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42f494a74477837036cac36ab4fda4ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42f494a74477837036cac36ab4fda4ce");
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            this.listType = args.getInt("list_type");
            this.currentTerm = args.getInt("current_term");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "380e49a90cb11c2a64dbc0ccd7230c0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "380e49a90cb11c2a64dbc0ccd7230c0f");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Must run after super.onViewCreated, because it needs the base empty view to be already
        // attached to a parent.
        replaceEmptyView();
        // createEmptyView inflates with a null root, which drops the XML root's layout params, so
        // match-parent params are set here instead.
        this.emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Type 1 shows only the no-data label for the week and hides the button and description.
        // Type 2 shows all three. Any other type leaves the layout's default visibility.
        if (this.listType == 1 && this.emptyView != null) {
            this.goToWeekButton.setVisibility(View.GONE);
            this.listLabel.setText(R.string.assist_week_no_data);
            this.descLabel.setVisibility(View.GONE);
        } else if (this.listType == 2) {
            this.goToWeekButton.setVisibility(View.VISIBLE);
            this.listLabel.setVisibility(View.VISIBLE);
            this.descLabel.setVisibility(View.VISIBLE);
        }
        // The handler is attached whatever the list type, but the button can only be clicked where
        // it is visible.
        this.goToWeekButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect clickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = clickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97a3211adc53cb4e0ed70b3422688118", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97a3211adc53cb4e0ed70b3422688118");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (AssistActorListDetailFragment.getListener(AssistActorListDetailFragment.this) != null) {
                    AssistActorListDetailFragment.getListener(AssistActorListDetailFragment.this).onGoToWeekClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private View createEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0146d987f08389f3bf3a0b0fcea1801", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0146d987f08389f3bf3a0b0fcea1801");
        }
        // Stores the three child views in fields so onViewCreated can configure them after the
        // swap.
        this.emptyView = getLayoutInflater().inflate(R.layout.fragment_assist_month_list_empty, null);
        this.goToWeekButton = (Button) this.emptyView.findViewById(R.id.btn_go_to_week);
        this.listLabel = (TextView) this.emptyView.findViewById(R.id.tv_list);
        this.descLabel = (TextView) this.emptyView.findViewById(R.id.tv_desc);
        return this.emptyView;
    }

    /* Puts this list's own empty view in the place of the status fragment's default one. */
    private void replaceEmptyView() {
        View defaultEmpty = super.emptyView;
        android.view.ViewGroup parent = (android.view.ViewGroup) defaultEmpty.getParent();
        // Inserting at the same index keeps the new view in the position the old one held among
        // the parent's children.
        int index = parent.indexOfChild(defaultEmpty);
        parent.removeView(defaultEmpty);
        View ownEmpty = createEmptyView();
        parent.addView(ownEmpty, index);
        // Copies the current visibility so any status the base class already applied is kept.
        ownEmpty.setVisibility(defaultEmpty.getVisibility());
        // Repoints the base field so that later page-status changes show and hide this view
        // instead of the removed one.
        super.emptyView = ownEmpty;
    }

    @Override
    public final int getPagingLimit() {
        // Each page request asks for 10 items.
        return 10;
    }

    @Override
    public final Observable<? extends PageBase<AssistCelebrity>> doLoadPage(int offset, int size, long start, String token) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(size), new Long(start), token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d472461283b26bb3a25c65b9dd60b59", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d472461283b26bb3a25c65b9dd60b59");
        }
        // The start and token values are ignored. The term, type, offset and size go to the
        // repository unchanged.
        return this.repository.getAssistCelebrities(this.currentTerm, this.listType, offset, size);
    }

    public final boolean isTermValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee1cd0ae3ae5ac86f1bd5bfe2a50ddf5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee1cd0ae3ae5ac86f1bd5bfe2a50ddf5")).booleanValue();
        }
        // A term of -1 means there is nothing to load
        if (this.currentTerm == -1) {
            // Sets page status 2 before reporting that the term cannot be loaded. Every term other
            // than -1, including 0, counts as valid.
            setPageStatus(2);
            return false;
        }
        return true;
    }

    public final int getViewState() {
        // Returns 3 for the sentinel term -1 and 1 for any other term.
        return this.currentTerm == -1 ? 3 : 1;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af8ffdd475eb5d4b21dabd71f120e020", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af8ffdd475eb5d4b21dabd71f120e020");
        }
        // Keeps the adapter in a field as well as returning it to the base class.
        this.adapter = new AssistCelebrityAdapter(getContext(), null);
        return this.adapter;
    }

    public final int getFooterLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04755b91299410a350615be720469161", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04755b91299410a350615be720469161")).intValue();
        }
        return R.layout.fragment_assist_actor_list_footer;
    }

    public final void changeTerm(int term, int newListType) {
        Object[] objArr = {Integer.valueOf(term), Integer.valueOf(newListType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c824ce3e299ecdf7ed7751e1f68b00e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c824ce3e299ecdf7ed7751e1f68b00e");
            return;
        }
        // The fields are always updated. If a next page is still loading, no refresh starts here,
        // and the new term and type are used only by the next load.
        this.currentTerm = term;
        this.listType = newListType;
        if (!this.isNextPageLoading) {
            setPageStatus(1);
            if (getRcView() != null) {
                // Scrolls back to the first row before the refresh so that the list for the new
                // term starts at the top.
                getRcView().scrollToPosition(0);
            }
            refresh();
        }
    }

    public final void setListener(AssistActorListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d13bd45419970b7a7123b3375bcdeebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d13bd45419970b7a7123b3375bcdeebc");
            return;
        }
        // Dropping the listener afterwards means a click after destruction hits the null check and
        // does nothing, and the fragment no longer holds a reference to the host.
        super.onDestroy();
        if (this.listener != null) {
            this.listener = null;
        }
    }
}
