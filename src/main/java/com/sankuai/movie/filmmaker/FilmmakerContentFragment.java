/*
 * Shows a paged, three-column grid of filmmakers, ten per page, and the "type" argument picks the
 * feed: "hot" loads the hot ranking and anything else loads the other filmmaker page. onCreate
 * reads that type and builds the presenter. The presenter's header view is added to the list in
 * onCreateView, and its header data is loaded in onViewCreated. createAdapter and doLoadPage also
 * read the type, so they must run after onCreate. Once the activity exists, a two-layer colour
 * drawable is set on the support action bar and cross-faded by setBackgroundAlpha, which also
 * passes each new alpha to FilmmakerRankListActivity.updateHeaderState.
 */
package com.sankuai.movie.filmmaker;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.filmmaker.Filmmaker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import rx.Observable;

public class FilmmakerContentFragment extends DrareVelPageRcFragment<Filmmaker> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FilmmakerAdapter adapter;
    /**
     * Index 0 is the hex_d43e37 colour layer and index 1 the transparent layer. Both are stacked
     * in layerDrawable, and setBackgroundAlpha keeps their two alphas summing to 255.
     */
    private Drawable[] backgroundDrawables;
    private String contentType;
    private LayerDrawable layerDrawable;
    private FilmmakerPresenter presenter;
    /**
     * When true, the next onStart calls refresh and then clears the flag.
     */
    private boolean pendingLoad;
    /**
     * Holds the last alpha applied. -1 lies outside 0..255, so the first setBackgroundAlpha call,
     * setupBackground's 0, always takes effect.
     */
    private int currentAlpha;

    public FilmmakerContentFragment() {
        // Robust hot-patch hook, repeated in each method here: when a patch is registered for the
        // method, accessDispatch runs the patch in place of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0453b44fa25cb3a56bb4157e8fd5b7e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0453b44fa25cb3a56bb4157e8fd5b7e3", new Class[0], Void.TYPE);
            return;
        }
        this.pendingLoad = false;
        this.currentAlpha = -1;
    }

    public final int getGridSpanCount() {
        return 3;
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so the grid meets the base return type
        // with getGridSpanCount columns.
        return new GridLayoutManager(getActivity(), getGridSpanCount());
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e49442e08c91f08fb80b7b4c21fa484", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e49442e08c91f08fb80b7b4c21fa484", new Class[0], BaseRecyclerAdapter.class);
        }
        // contentType is set in onCreate, so the adapter must be created after that; an earlier
        // call would pass null.
        this.adapter = new FilmmakerAdapter(getActivity(), this.contentType);
        return this.adapter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "3d637504d8a0c6b5e924e851efab3d63", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "3d637504d8a0c6b5e924e851efab3d63", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Needs arguments holding a "type" string; FilmmakerRankListActivity supplies them from
        // its rank type.
        this.contentType = getArguments().getString("type");
        this.presenter = new FilmmakerPresenter(getActivity(), this, this.contentType);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "d3afd1603c435d14cd970d95fc959672", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "d3afd1603c435d14cd970d95fc959672", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The header comes from the presenter built in onCreate, so this must run after onCreate.
        getRcView().addHeader(this.presenter.getHeaderView());
        return onCreateView;
    }

    @Override
    public final Observable<? extends PageBase<Filmmaker>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "f5999ad13173ab5d97f291b548b18fea", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "f5999ad13173ab5d97f291b548b18fea", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class);
        }
        ActorWorkService actorWorkService = new ActorWorkService(getContext());
        // Exact, case-sensitive match: only "hot" selects the hot page, and any other type,
        // including "", uses getFilmmakerPage. A new ActorWorkService is built for each page
        // request.
        if (this.contentType.equals("hot")) {
            return actorWorkService.getHotFilmmakerPage(i, i2);
        }
        return actorWorkService.getFilmmakerPage(i, i2);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0b31f098edcf2bb53a79d2c9a52fdc5c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0b31f098edcf2bb53a79d2c9a52fdc5c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Built here rather than in onCreate because setBackgroundAlpha needs the activity's
        // support action bar.
        setupBackground();
    }

    private void setupBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49ad42683d3b2ef34a3468d3960d22f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49ad42683d3b2ef34a3468d3960d22f1", new Class[0], Void.TYPE);
            return;
        }
        this.backgroundDrawables = new Drawable[2];
        this.backgroundDrawables[0] = new ColorDrawable(getResources().getColor(R.color.hex_d43e37));
        this.backgroundDrawables[1] = new ColorDrawable(getResources().getColor(R.color.hex_00000000));
        this.layerDrawable = new LayerDrawable(this.backgroundDrawables);
        // Example: alpha 0 gives the colour layer alpha 0 and the transparent layer 255, then
        // calls updateHeaderState(0), which hides the divider.
        setBackgroundAlpha(0);
    }

    // Cross-fades the title bar background between the two layers
    public final void setBackgroundAlpha(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a0d465449de13bb1ce79e637c7b590d9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a0d465449de13bb1ce79e637c7b590d9", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.currentAlpha != i) {
            // Repeated values are skipped. For i = 200, layer 0 gets 200 and layer 1 gets 55.
            // Values are expected in 0..255, the Drawable alpha range. The layered drawable is set
            // on the action bar again after every change.
            FilmmakerRankListActivity.updateHeaderState(i);
            this.currentAlpha = i;
            this.backgroundDrawables[0].setAlpha(i);
            this.backgroundDrawables[1].setAlpha(255 - i);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(this.layerDrawable);
        }
    }

    @Override
    public final void onPageStatusChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "9d9b4edac73a78deb3cb425267acbb8d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "9d9b4edac73a78deb3cb425267acbb8d", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onPageStatusChanged(i);
        // Status codes 2 and 3 force the bar to the full colour layer, which makes the activity
        // show its divider. Other codes leave the current alpha as it is.
        if (i == 2 || i == 3) {
            setBackgroundAlpha(255);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "92bff3333c455ce5116b05d4aaad3c9d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "92bff3333c455ce5116b05d4aaad3c9d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Header data is requested once the view exists, so the header added in onCreateView is
        // already in place.
        this.presenter.loadHeaderData();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40e222a330612c931fe382c7248ccde1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40e222a330612c931fe382c7248ccde1", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        loadPendingData();
    }

    private void loadPendingData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dd94faa18f1cbc5f6fb650015d731a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dd94faa18f1cbc5f6fb650015d731a3", new Class[0], Void.TYPE);
        } else if (this.pendingLoad) {
            // The list is refreshed before the flag is cleared, so if refresh throws, the flag
            // stays set for the next onStart.
            refresh();
            this.pendingLoad = false;
        }
    }
}
