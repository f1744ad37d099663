/*
 * Shows the list of award regions, loaded in one request rather than in pages, through
 * MovieAwardTypeAdapter. doLoad fetches the regions by keyword, and formatData hands them to the
 * adapter unchanged.
 */
package com.sankuai.movie.movie.award;

import android.os.Bundle;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.movie.award.adapter.MovieAwardTypeAdapter;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;

public class MovieAwardTypeFragment extends DrareVelRxRcFragment<List<FestivalRegion>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The arguments Bundle stays empty, since this list takes no parameters.
     */
    public static MovieAwardTypeFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9cdecfda6a42760920e309e39cbe4233", 4611686018427387904L)) {
            return (MovieAwardTypeFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9cdecfda6a42760920e309e39cbe4233");
        }
        Bundle args = new Bundle();
        MovieAwardTypeFragment fragment = new MovieAwardTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRequestCacheTime() {
        // Returned to the base class as the request cache time, which is shorter than the 1800
        // used by the award list.
        return 300;
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec1547e5651b4c0c207db0fc047f24fe", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec1547e5651b4c0c207db0fc047f24fe");
        }
        return new MovieAwardTypeAdapter(getActivity());
    }

    @Override
    public List<FestivalRegion> formatData(List<FestivalRegion> list) {
        // The regions reach the adapter exactly as loaded, with no filtering or reordering.
        return list;
    }

    @Override
    public Observable<? extends List<FestivalRegion>> doLoad(String keyword) {
        Object[] objArr = {keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa39faaef2200e7058f07579669e9f89", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa39faaef2200e7058f07579669e9f89");
        }
        // A fresh MovieDataRepository is made on each load. The award list instead keeps one from
        // onCreate.
        return new MovieDataRepository(getContext()).loadAwardRegions(keyword);
    }
}
