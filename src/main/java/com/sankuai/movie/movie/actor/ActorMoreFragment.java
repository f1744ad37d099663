/*
 * Shows an actor's works as a paged list with a pinned header above each title group. The actor id
 * is read from the fragment arguments in onCreate. It feeds both the adapter made in createAdapter
 * and every page request built by doLoadPage. formatData turns a list of works into a list with
 * header rows placed in front of each new title. The event-bus handlers share
 * PendingRequestHolder's static pending request with other code: they drop it on a reset event
 * and, for refresh events, refresh the list when the event asks for it.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.ActorWork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PendingRequestHolder;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.ActorDataResetEvent;
import com.sankuai.movie.eventbus.events.ActorRefreshEvent;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActorMoreFragment extends DrareVelPageRcFragment<ActorWork> {
    /**
     * Static hook handed to the PatchProxy checks below; when isSupport accepts a call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActorWorkAdapter adapter;
    /**
     * Actor whose works are listed; -1 when the arguments carry no "actorId". createAdapter and
     * doLoadPage both read it, so they see 0 if they run before onCreate.
     */
    private long actorId;

    public ActorMoreFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c823b2f1ea98b0545796428c09a28a35", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c823b2f1ea98b0545796428c09a28a35", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9a764dc57b7bf716536d2de13e0b3cbe", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9a764dc57b7bf716536d2de13e0b3cbe", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.actorId = getArguments().getLong("actorId", -1);
    }

    @Override
    public final rx.Observable<? extends PageBase<ActorWork>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "ab513b0383ece4fd0041f5fd90a65aea", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "ab513b0383ece4fd0041f5fd90a65aea", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        // A new ActorWorkService is built for each page request, and the stored actorId is sent
        // along with the paging arguments and str.
        return new ActorWorkService(getContext()).getActorWorks(getContext(), this.actorId, i, i2, str);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b2077a8ed3d3ec5f3996bdafb53b412", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b2077a8ed3d3ec5f3996bdafb53b412", new Class[0], Void.TYPE);
            return;
        }
        // The base refresh runs first, then any rows the adapter still holds are cleared.
        super.refresh();
        refreshAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "14315d10ea044e7944e81eb76b7e53c1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "14315d10ea044e7944e81eb76b7e53c1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Uses the adapter kept by createAdapter so the header rows can be pinned over mRcView.
        PinnedHeaderDecoration.attach(this.mRcView, this.adapter);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e962d204e6604c3f41d3e478d313fba", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e962d204e6604c3f41d3e478d313fba", new Class[0], BaseRecyclerAdapter.class);
        }
        this.adapter = new ActorWorkAdapter(this.actorId, getActivity());
        return this.adapter;
    }

    // Inserts a header item (id -1, title as rt) before the first work of each title.
    @Override
    public final List formatData(List<ActorWork> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "9084237229a73e97d20bf84086c4f779", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "9084237229a73e97d20bf84086c4f779", new Class[]{List.class}, List.class);
        }
        // Works on a copy, so the caller's list is left as it was and headers go only into the
        // copy.
        ArrayList arrayList = new ArrayList(list);
        // Records each title that already has a header, so a title that comes back later, even
        // after other titles, gets no second header.
        HashMap hashMap = new HashMap();
        int i = 0;
        while (i < arrayList.size()) {
            String title = ((ActorWork) arrayList.get(i)).getTitle();
            // Works with a null or empty title get no header.
            if (!TextUtils.isEmpty(title) && !hashMap.containsKey(title)) {
                hashMap.put(title, Integer.valueOf(i));
                ActorWork actorWork = new ActorWork();
                actorWork.setId(-1L);
                actorWork.setRt(title);
                arrayList.add(i, actorWork);
                // Skipping two places passes over the new header and the work that caused it. For
                // titles [X, X, Y]: i=0 inserts a header and jumps to 2, i=2 finds X already
                // recorded, and i=3 inserts the Y header and jumps to 5. That is the end of the
                // five items [header X, X, X, header Y, Y].
                i++;
            }
            i++;
        }
        return arrayList;
    }

    public final int getStartPage() {
        return 1;
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    private void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd1cc56ded7e0f8daf3b1f4e43ae8acc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd1cc56ded7e0f8daf3b1f4e43ae8acc", new Class[0], Void.TYPE);
        } else if (this.adapter != null && this.adapter.getData().size() != 0) {
            this.adapter.clear();
        }
    }

    public void onEventMainThread(ActorDataResetEvent actorDataResetEvent) {
        // Drops the shared static pending request directly, without the
        // PendingRequestHolder.clear() call used by clearPendingRequest.
        PendingRequestHolder.pendingRequest = null;
    }

    public void onEventMainThread(ActorRefreshEvent actorRefreshEvent) {
        if (PatchProxy.isSupport(new Object[]{actorRefreshEvent}, this, changeQuickRedirect, false, "f29906185f41e2dfa20e252f9910e24e", 4611686018427387904L, new Class[]{ActorRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorRefreshEvent}, this, changeQuickRedirect, false, "f29906185f41e2dfa20e252f9910e24e", new Class[]{ActorRefreshEvent.class}, Void.TYPE);
            return;
        }
        // An invalid event stops next-page loading, drops the pending request and marks the event
        // consumed.
        if (!actorRefreshEvent.isValid()) {
            this.isNextPageLoading = false;
            clearPendingRequest();
            actorRefreshEvent.markConsumed();
        }
        // Checked whether or not the event was valid, and after any markConsumed call, so
        // shouldDispatch alone decides whether the list refreshes.
        if (actorRefreshEvent.shouldDispatch()) {
            refresh();
        }
    }

    private void clearPendingRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8bca4577129973cf7276c686955d770", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8bca4577129973cf7276c686955d770", new Class[0], Void.TYPE);
        } else if (PendingRequestHolder.pendingRequest != null) {
            PendingRequestHolder.clear();
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
