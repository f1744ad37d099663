package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.actor.AssistInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.repository.AssistRepository;

import rx.Observable;

public class StarAssistFragment extends DrareVelPageRcFragment<AssistInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AssistRepository assistRepository;
    public long celebrityId;

    public static StarAssistFragment newInstance(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (StarAssistFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("celebrity_id", j);
        StarAssistFragment starAssistFragment = new StarAssistFragment();
        starAssistFragment.setArguments(bundle);
        return starAssistFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        this.assistRepository = new AssistRepository(getContext());
        this.celebrityId = getArguments().getLong("celebrity_id");
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return new AssistInfoAdapter(getContext(), new AssistInfoAdapter.AssistInfoClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AssistInfo assistInfo) {
                Object[] objArr = {assistInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[]{});
            }

            @Override
            public final void onActionClick(AssistInfo assistInfo) {
                Object[] objArr = {assistInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[]{});
            }
        });
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final Observable<? extends PageBase<AssistInfo>> doLoadPage(int i, int i2, long j, String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect2, false, "");
        }
        return this.assistRepository.getStarAssistList(this.celebrityId, 0, i, i2);
    }
}
