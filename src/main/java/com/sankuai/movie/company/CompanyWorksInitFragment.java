/*
 * Loads the work types for one company and passes them on to other screens through the event bus.
 * The company id travels in the fragment arguments under "company_id": newInstance writes it,
 * onCreate reads it into cmpId, and doLoad uses it to ask MovieDataRepository for the list. When
 * the load delivers a non-empty list, onNext posts it as a WorksEvent before handing the data to
 * the base class. This fragment draws nothing of its own, so it acts purely as a loader.
 */
package com.sankuai.movie.company;

import android.os.Bundle;
import android.view.View;

import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.base.DrareVelRxFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;

public class CompanyWorksInitFragment extends DrareVelRxFragment<List<CompanyWorksType>> {

    /**
     * The PatchProxy check at the top of each method below reads this field; when that check
     * reports true, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries a loaded list to bus subscribers; this fragment only posts it with a non-empty list.
     */
    public static final class WorksEvent {

        public static ChangeQuickRedirect changeQuickRedirect;

        public List<CompanyWorksType> types;

        public WorksEvent(List<CompanyWorksType> types) {
            // If the dispatch path is taken, the constructor returns early and types is never
            // assigned.
            if (PatchProxy.isSupport(new Object[]{types}, this, changeQuickRedirect, false, "8601ac1f7c57fe5e5649cebfbac58e5e", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{types}, this, changeQuickRedirect, false, "8601ac1f7c57fe5e5649cebfbac58e5e");
                return;
            }
            this.types = types;
        }
    }

    /**
     * Stays 0 until onCreate finds arguments, so doLoad queries company 0 when the fragment was
     * built without newInstance.
     */
    public long cmpId;


    public static CompanyWorksInitFragment newInstance(long id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, "ec80620af4b3e3d0394be9fe4e4b9b21", 4611686018427387904L)){
            return (CompanyWorksInitFragment)PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true,
                    "ec80620af4b3e3d0394be9fe4e4b9b21");
        }
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate; a mismatch would leave cmpId at 0.
        bundle.putLong("company_id", id);
        CompanyWorksInitFragment fragment = new CompanyWorksInitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a694e799b56ad9ffc8e52b40fa57459d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a694e799b56ad9ffc8e52b40fa57459d");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cmpId = arguments.getLong("company_id");
        }
    }

    @Override
    public View createNormalView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be21f7bf88aa88674268c6bc88f1cfff", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be21f7bf88aa88674268c6bc88f1cfff");
        }
        // An empty View is enough, since the loaded data is forwarded by event rather than shown
        // here.
        return new View(getContext());
    }

    @Override
    public Observable<? extends List<CompanyWorksType>> doLoad(String loadType) {
        if (PatchProxy.isSupport(new Object[]{loadType}, this, changeQuickRedirect, false, "36ae5adffca017025f29534a5b75e867", 4611686018427387904L)) {
            return (Observable<? extends List<CompanyWorksType>>)PatchProxy.accessDispatch(new Object[]{loadType}, this, changeQuickRedirect, false, "36ae5adffca017025f29534a5b75e867");
        }
        // Builds a fresh repository on each load from the current context; cmpId must already be
        // set by onCreate.
        return new MovieDataRepository(getContext()).loadCompanyWorkTypes(cmpId);
    }

    @Override
    public void onNext(List<CompanyWorksType> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "8bc43bfd52bee3391b1757b913842352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "8bc43bfd52bee3391b1757b913842352");
            return;
        }
        // A null or empty list posts no event, yet super.onNext still receives it.
        if (!CollectionUtils.isEmpty(data)) {
            eventBus.post(new WorksEvent(data));
        }
        // Runs after the post, so subscribers get the event before the base class handles the same
        // data.
        super.onNext(data);
    }
}
