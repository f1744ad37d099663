/*
 * Loads a company's list of works types and hands it to other screens through the event bus rather
 * than drawing anything itself. newInstance stores the company id in the arguments, onCreate reads
 * it back into companyId, and createObservable then requests the types for that id. When the
 * result arrives, setData sends it through publishTabs, which posts a non-empty list wrapped in a
 * CompanyTabsHolder to the company tab info stream. publishTabs then passes the list on to the
 * base class.
 */
package com.sankuai.movie.company;

import android.os.Bundle;
import android.view.View;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CompanyTabInfoModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.BaseDataFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;

public class CompanyTabInfoFragment extends BaseDataFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero unless onCreate finds arguments; createObservable requests types for whatever value it
     * holds.
     */
    public long companyId;

    @Override
    public final void setData(Object data) {
        publishTabs((List) data);
    }

    public static CompanyTabInfoFragment newInstance(long companyId) {
        Object[] objArr = {new Long(companyId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, its dispatched result is returned
        // and the body is skipped; the same guard opens each method below.
        if (PatchProxy.isSupport(objArr, null, redirect, 14011275)) {
            return (CompanyTabInfoFragment) PatchProxy.accessDispatch(objArr, null, redirect, 14011275);
        }
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putLong("company_id", companyId);
        CompanyTabInfoFragment fragment = new CompanyTabInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7238092)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7238092);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments companyId keeps its default of zero.
        if (args != null) {
            this.companyId = args.getLong("company_id");
        }
    }

    @Override
    public final View createNormalView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16533809)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 16533809);
        }
        // The placeholder is an empty View, because the loaded data leaves this fragment as a bus
        // event.
        return new View(getContext());
    }

    @Override
    public final Observable<? extends List<CompanyWorksType>> createObservable(String lastTime) {
        Object[] objArr = {lastTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6915849)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 6915849);
        }
        // A new repository is built on each call; lastTime is ignored and only companyId picks the
        // request.
        return new MovieDataRepository(MovieApplication.getInstance()).loadCompanyWorkTypes(this.companyId);
    }

    private void publishTabs(List<CompanyWorksType> tabs) {
        Object[] objArr = {tabs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9491308)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9491308);
            return;
        }
        // A null or empty list posts no event but still reaches the base class below.
        if (!CollectionUtils2.isEmpty(tabs)) {
            CompanyTabInfoModel<CompanyTabsHolder> infoModel = new CompanyTabInfoModel<>();
            infoModel.companyWorkTabs = new CompanyTabsHolder(tabs);
            BusApiFactory.createProxy(EventStreams.class).observeCompanyTabInfo().post(infoModel);
        }
        // This must call super; calling this.setData would re-enter publishTabs without end.
        super.setData(tabs);
    }

    /**
     * Wraps the list so it can travel as the typed payload of CompanyTabInfoModel; the constructor
     * keeps the given reference rather than copying it.
     */
    public static final class CompanyTabsHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CompanyWorksType> tabs;

        public CompanyTabsHolder(List<CompanyWorksType> tabs) {
            Object[] objArr = {tabs};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 13650018)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 13650018);
                return;
            }
            this.tabs = tabs;
        }
    }
}
