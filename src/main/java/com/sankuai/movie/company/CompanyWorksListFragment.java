/*
 * Pages through one company's works of a single works type, ten at a time. It receives the full
 * list of types plus its own index, and keeps the element at that index as selectedType; fetchPage
 * queries by that type's id. The size of the type list chooses the mode. With several types, a
 * changed total is posted on the bus so the hosting tabs can update. With one type, the list gets
 * a pinned header row carrying the type's name and total, and no post is made.
 */
package com.sankuai.movie.company;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CompanyWorksTotalsModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.json.GsonProvider2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CompanyWorksListFragment extends PagedListFragment<Movie> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the full list of types, not only this page's type; single-type or multi-type
     * behaviour throughout the class depends on its size.
     */
    public List<CompanyWorksType> worksTypes;
    /**
     * This element comes from this fragment's own parsed copy of the JSON, so changing its total
     * does not touch the host's list; loadFinished posts the new total on the bus for that reason.
     */
    public CompanyWorksType selectedType;
    public int tabIndex;
    public long companyId;

    /**
     * Bus payload that pairs a new total with the tab position it belongs to, so the host can
     * write the total into its own list.
     */
    public static final class CompanyWorksTotal {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
        public int tabIndex;

        public CompanyWorksTotal(int total, int tabIndex) {
            Object[] objArr = {Integer.valueOf(total), Integer.valueOf(tabIndex)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 1485972)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 1485972);
                return;
            }
            this.total = total;
            this.tabIndex = tabIndex;
        }
    }

    @Override
    public final Observable<? extends PageBase<Movie>> fetchPage(int offset, int limit, long lastId, String lastTime) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(limit), Long.valueOf(lastId), lastTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16505199)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 16505199);
        }
        // lastId and lastTime are ignored; offset and limit come from the paging base class. This
        // needs selectedType, which is set only when onCreate found arguments.
        return new MovieDataRepository(MovieApplication.getInstance()).loadCompanyWorks(this.companyId, this.selectedType.cmpTypeId, offset, limit);
    }

    public static CompanyWorksListFragment newInstance(List<CompanyWorksType> worksTypes, long companyId, int tabIndex) {
        Object[] objArr = {worksTypes, new Long(companyId), new Integer(tabIndex)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 5882930)) {
            return (CompanyWorksListFragment) PatchProxy.accessDispatch(objArr, null, redirect, 5882930);
        }
        Bundle args = new Bundle();
        // The whole list is serialized, not just this tab's type; onCreate reads these keys back.
        args.putString("tab_info", GsonProvider2.getGson().toJson(worksTypes));
        args.putLong("company_id", companyId);
        args.putInt("tab_index", tabIndex);
        CompanyWorksListFragment fragment = new CompanyWorksListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15920966)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15920966);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String text = args.getString("tab_info");
            this.worksTypes = (List) this.gsonProvider.getGson().fromJson(text, new TypeToken<List<CompanyWorksType>>() {
            }.getType());
            this.companyId = args.getLong("company_id");
            this.tabIndex = args.getInt("tab_index");
            // tabIndex must lie within the parsed list, or this get throws.
            this.selectedType = this.worksTypes.get(this.tabIndex);
        }
    }

    @Override
    public final RecyclerAdapter<Movie> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 539777)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, redirect, 539777);
        }
        // The flag is true only when there is more than one type: three types give true, and one
        // or zero give false.
        boolean multipleTabs = true;
        if (this.worksTypes.size() <= 1) {
            multipleTabs = false;
        }
        return new CompanyWorksAdapter(getActivity(), multipleTabs, this.selectedType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13766514)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13766514);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (this.worksTypes.size() == 1) {
            // Only the single-type mode gets the pinned header decoration; it matches the header
            // row that transform adds in that mode.
            PinnedHeaderDecoration.attach(this.recyclerView, (CompanyWorksAdapter) getAdapter());
        }
    }

    @Override
    public final int getPageSize() {
        // Each request asks for ten items.
        return 10;
    }

    @Override
    public final void loadFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11267585)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11267585);
            return;
        }
        super.loadFinished();
        // Acts only when the total reported for the loaded data differs from the stored one.
        // Example: stored 0 and reported 24 sets the total to 24, then with several types posts
        // CompanyWorksTotal(24, tabIndex).
        if (this.mResource != null && ((PageBase) this.mResource).getPagingTotal() != this.selectedType.total) {
            this.selectedType.total = ((PageBase) this.mResource).getPagingTotal();
            // With one type, selectedType is the same object as worksTypes.get(0), so the header
            // built in transform reads the updated total from this field.
            if (this.worksTypes.size() > 1) {
                // Tell the hosting tabs about the new total of this tab
                CompanyWorksTotalsModel<CompanyWorksTotal> totalsModel = new CompanyWorksTotalsModel<>();
                totalsModel.companyWorksTotal = new CompanyWorksTotal(this.selectedType.total, this.tabIndex);
                BusApiFactory.createProxy(EventStreams.class).observeCompanyWorksTotals().post(totalsModel);
            }
        }
    }

    @Override
    public final List transform(List<Movie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3733076)) {
            return (List) PatchProxy.accessDispatch(objArr, this, redirect, 3733076);
        }
        if (this.worksTypes.size() > 1) {
            // With several types the page is shown unchanged.
            return list;
        }
        // A single type gets a header row carrying its name and total
        List<Movie> movies = new ArrayList<>(list);
        // The header is added to a copy, so the list passed in is not modified.
        Movie header = new Movie();
        // Id -1 marks the header row apart from the movie rows.
        header.setId(-1L);
        // Name and total are joined with a semicolon, e.g. a type with total 24 gives its name
        // followed by ";24".
        header.setDesc(this.worksTypes.get(0).cmpTypeName + ";" + this.worksTypes.get(0).total);
        movies.add(0, header);
        return movies;
    }
}
