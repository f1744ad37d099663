/*
 * Paged list of the user's feedback messages inside FeedbackActivity, loaded 20 at a time from
 * FeedbackService and shown by a FeedbackAdapter in one column. doLoadPage fetches a batch, and
 * buildPage turns it into a FeedbackPage whose paging says whether another page may follow.
 * formatData reverses the items and puts a locally built default reply first. preProcessingData
 * turns pull-to-refresh off once no further page exists, and addFeedback lets the activity append
 * a newly sent message directly to the adapter.
 */
package com.sankuai.movie.mine.options.feedback;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;
import com.drarevel.rest.model.mine.FeedbackWrapper;
import com.meituan.movie.model.Clock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.serviceimpl.FeedbackService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackListFragment extends DrareVelPageRcFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by createAdapter so addFeedback can append to it; while it is null, addFeedback does
     * nothing.
     */
    private FeedbackAdapter feedbackAdapter;
    /**
     * Stored by createPullToRefreshView so preProcessingData can disable pulling.
     */
    private PullToRefreshBase refreshLayout;

    public final boolean showDivider() {
        return false;
    }

    /**
     * Casts any result to PageBase before forwarding it to onNext, so a result of another type
     * throws ClassCastException.
     */
    public final void onResult(Object obj) {
        onNext((PageBase) obj);
    }

    public FeedbackListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f01c98e49b766dcd78fdf820b11d650", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f01c98e49b766dcd78fdf820b11d650", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final int getPagingLimit() {
        // Page size handed to doLoadPage as the limit and stored in each Paging.
        return 20;
    }

    public final int getColumns() {
        return 1;
    }

    @Override
    public final PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "386bd297cecc5c7eb018db5a33a8ff07", 4611686018427387904L, new Class[0], PullToRefreshBase.class)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "386bd297cecc5c7eb018db5a33a8ff07", new Class[0], PullToRefreshBase.class);
        }
        // The base class still builds the view; this method only keeps a reference to it.
        this.refreshLayout = super.createPullToRefreshView();
        return this.refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "5ce47046467685760f26dfda672a9542", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "5ce47046467685760f26dfda672a9542", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Page status starts at 1 here; addFeedback later sets 4 after a local insert.
        setPageStatus(1);
    }

    @Override
    public final rx.Observable<? extends PageBase<FeedbackWrapper>> doLoadPage(int offset, int limit, long l, String s) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(limit), Integer.valueOf(offset), Long.valueOf(l), s}, this, changeQuickRedirect, false, "ce0e76794b7daa6ae4d55579345bfd44", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(limit), Integer.valueOf(offset), Long.valueOf(l), s}, this, changeQuickRedirect, false, "ce0e76794b7daa6ae4d55579345bfd44", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        // Fetches with true, the limit and the offset, and buildPage maps each emitted list into a
        // page.
        return new FeedbackService(getContext()).fetchFeedbacks(true, limit, offset).map(list -> buildPage(limit, offset, list));
    }

    /**
     * A non-empty batch marks more pages as possible and moves the next offset past it: offset 40
     * with 20 items gives 60. A batch of 5 still reports more, so only a later empty batch ends
     * paging. An empty batch keeps the offset, reports no more and gets an empty item list.
     */
    public final PageBase buildPage(int limit, int offset, List list) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(limit), Integer.valueOf(offset), list}, this, changeQuickRedirect, false, "2b3a0e1ff278bea6285305ff50017b82", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, List.class}, PageBase.class)) {
            return (PageBase) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(limit), Integer.valueOf(offset), list}, this, changeQuickRedirect, false, "2b3a0e1ff278bea6285305ff50017b82", new Class[]{Integer.TYPE, Integer.TYPE, List.class}, PageBase.class);
        }
        FeedbackPage feedbackPage = new FeedbackPage();
        if (!CollectionUtils.isEmpty(list)) {
            feedbackPage.setPaging(new Paging(true, limit, offset + list.size(), 0));
            feedbackPage.items = toWrappers(list);
        } else {
            feedbackPage.setPaging(new Paging(false, limit, offset, 0));
            feedbackPage.items = new ArrayList();
        }
        return feedbackPage;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "357846a21814df8580d8cc26446c4bed", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "357846a21814df8580d8cc26446c4bed", new Class[0], BaseRecyclerAdapter.class);
        }
        // Kept so addFeedback can reach the adapter.
        this.feedbackAdapter = new FeedbackAdapter(getActivity());
        return this.feedbackAdapter;
    }

    @Override
    public final List formatData(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "df7e3aa2bc487d56d77e2279f925ad2d", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "df7e3aa2bc487d56d77e2279f925ad2d", new Class[]{List.class}, List.class);
        }
        // Copies the list before reversing it, so the caller's list keeps its order; [a, b, c]
        // becomes [default reply, c, b, a].
        ArrayList arrayList = new ArrayList(list);
        Collections.reverse(arrayList);
        arrayList.add(0, createDefaultReply());
        return arrayList;
    }

    /**
     * Built fresh on each formatData call with the current time in seconds, id -1 and type Reply,
     * with text chosen by login state.
     */
    private FeedbackWrapper createDefaultReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1b77cf0d7bb11b5e9ed9643dbb40455", 4611686018427387904L, new Class[0], FeedbackWrapper.class)) {
            return (FeedbackWrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1b77cf0d7bb11b5e9ed9643dbb40455", new Class[0], FeedbackWrapper.class);
        }
        FeedbackBean feedbackBean = new FeedbackBean();
        feedbackBean.setCreateTime(Clock.currentTimeMillis() / 1000);
        feedbackBean.setType("Reply");
        feedbackBean.setId(-1L);
        if (this.accountService.isLoggedIn()) {
            feedbackBean.setContent(getString(R.string.feedback_default_alert_text_login));
        } else {
            feedbackBean.setContent(getString(R.string.feedback_default_alert_text_unlogin));
        }
        return new FeedbackWrapper(feedbackBean);
    }

    /**
     * Wraps each bean in order, so the result has the same size as the input.
     */
    private List<FeedbackWrapper> toWrappers(List<FeedbackBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "11ee59c210b89e69fbe29034d96edc39", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "11ee59c210b89e69fbe29034d96edc39", new Class[]{List.class}, List.class);
        }
        ArrayList arrayList = new ArrayList();
        for (FeedbackBean feedbackBean : list) {
            arrayList.add(new FeedbackWrapper(feedbackBean));
        }
        return arrayList;
    }

    @Override
    public final void preProcessingData(PageBase pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "b42f6278025a738b767dced8a8a59ed8", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "b42f6278025a738b767dced8a8a59ed8", new Class[]{PageBase.class}, Void.TYPE);
            return;
        }
        super.preProcessingData(pageBase);
        // Pulling is turned off once the stored page is missing or reports no more, and this class
        // never turns it back on.
        if (this.refreshLayout != null && (this.mResource == null || !((PageBase) this.mResource).hasMore())) {
            this.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da836cb560dd9e94c62ca30c001ceaa0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da836cb560dd9e94c62ca30c001ceaa0", new Class[0], Void.TYPE);
        } else {
            refresh();
        }
    }

    /**
     * Called from FeedbackActivity's callbacks with the sent message; it appends the message and
     * sets page status 4, and it is ignored if createAdapter has not run.
     */
    public final void addFeedback(FeedbackWrapper feedbackWrapper) {
        if (PatchProxy.isSupport(new Object[]{feedbackWrapper}, this, changeQuickRedirect, false, "c638bf223d119425f7da254ddab1ee09", 4611686018427387904L, new Class[]{FeedbackWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedbackWrapper}, this, changeQuickRedirect, false, "c638bf223d119425f7da254ddab1ee09", new Class[]{FeedbackWrapper.class}, Void.TYPE);
        } else if (this.feedbackAdapter != null) {
            this.feedbackAdapter.addItem(feedbackWrapper);
            setPageStatus(4);
        }
    }
}
