/*
 * Lists the productions linked to a news item, ten per page, and tells the detail activity whether
 * any exist. The production id and city id come from the arguments under id and ci. They are read
 * both when arguments are set and in onCreate, then passed by fetchPage to
 * MovieSnsRepository.getNewsProductionList2. Each shown page posts an SnsCardModel to the event
 * bus, which the activity uses to show or hide its production button.
 */
package com.sankuai.movie.community.news;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.SnsCardModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.dao.SingleProduction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.community.news.adapter.ProductionListAdapter;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.Observable;

public class NewsDetailCardFragment extends PagedListFragment<SingleProduction> {
    public ProductionListAdapter cardAdapter;
    /**
     * Read from the ci argument; Bundle.getLong yields 0 when the key is absent.
     */
    public long cityId;
    /**
     * Read from the id argument, and likewise 0 when the key is absent.
     */
    public long productionId;
    /**
     * Built in onCreate from the application context, so fetchPage relies on onCreate having run.
     */
    public MovieSnsRepository productionRepository;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getPageSize() {
        // Page size for the paged list base, the same count of ten that the activity uses for
        // comment pages.
        return 10;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4619433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4619433);
            return;
        }
        super.onCreate(bundle);
        // Arguments are read here as well as in setArguments, so whichever path supplies them, the
        // ids match them before the first fetch.
        readArguments();
        this.productionRepository = new MovieSnsRepository(MovieApplication.getInstance());
    }

    @Override
    public void setArguments(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2347360)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2347360);
            return;
        }
        // super.setArguments comes first because readArguments reads the result through
        // getArguments.
        super.setArguments(bundle);
        readArguments();
    }

    private void readArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16263509)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16263509);
            return;
        }
        Bundle arguments = getArguments();
        // Without arguments, both ids keep their current values.
        if (arguments == null) {
            return;
        }
        this.productionId = arguments.getLong("id");
        this.cityId = arguments.getLong("ci");
    }

    @Override
    public Observable<? extends PageBase<SingleProduction>> fetchPage(int i, int i2, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3902622) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3902622) : this.productionRepository.getNewsProductionList2(getContext(), this.productionId, this.cityId, i, i2);
    }

    @Override
    public int getRefreshViewType() {
        return 3;
    }

    @Override
    public RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Keeps the adapter in cardAdapter so onActivityResult can notify it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3734160) ? (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3734160) : (this.cardAdapter = new ProductionListAdapter(getContext(), this));
    }

    /**
     * Public entry that the activity calls from onRefresh and from its production click to reload
     * the list through the base refresh.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11804142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11804142);
        } else {
            super.refresh();
        }
    }

    @Override
    public void showPage(PageBase<SingleProduction> pageBase) {
        Object[] objArr = {pageBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10742076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10742076);
        } else {
            super.showPage(pageBase);
            SnsCardModel snsCardModel = new SnsCardModel();
            // hasCard is true only when data2 is non-null and non-empty after the base class shows
            // the page; for an empty page the activity hides its production button.
            snsCardModel.hasCard = this.data2 != null && this.data2.size() > 0;
            BusApiFactory.createProxy(EventStreams.class).observeSnsCard().postValue(snsCardModel);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1849766)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1849766);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Only request code 100 redraws the cards, and only after createAdapter has set
        // cardAdapter; the result code and data are not checked.
        if (i != 100 || this.cardAdapter == null) {
            return;
        }
        this.cardAdapter.notifyDataSetChanged();
    }
}
