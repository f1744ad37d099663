/*
 * Accumulates paged results: used as an RxJava map function, it appends each incoming page to a
 * running list and returns the page carrying every item loaded so far. It also copies the next
 * offset and timestamp into the cursor of its PageParams, which is how the following request knows
 * where to continue. reset rewinds the cursor and empties the list so paging can start again.
 */
package com.drarevel.android.domain.base.paging;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

/**
 * A class holding a request {@code PageParams} and the merged response {@code PageBase<Entity>}
 */
public final class PageState<P, Entity> implements Func1<PageBase<Entity>, PageBase<Entity>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Running list of items merged since the last reset or first-page response; items holds the
     * most recently merged page.
     */
    public List<Entity> lastPage;
    public boolean hasMore;
    public PageParams<P> params;
    public PageBase<Entity> items;

    public PageState(PageParams<P> params) {
        Object[] args = {params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 397990)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 397990);
            return;
        }
        // hasMore is not set here, so it stays false until the first merge or a reset.
        lastPage = new ArrayList<>();
        this.params = params;
    }

    public final void reset() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8367359)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8367359);
            return;
        }
        params.cursor.reset();
        hasMore = true;
        lastPage.clear();
        items = null;
    }

    @Override
    public final PageBase<Entity> call(PageBase<Entity> entities) {
        return merge(entities);
    }

    private PageBase<Entity> merge(PageBase<Entity> newPage) {
        Object[] args = {newPage};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3265229)) {
            return (PageBase<Entity>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3265229);
        }
        // An offset of 0 marks the response as a first page, so earlier items are dropped rather
        // than appended to.
        if (params.cursor.offset == 0) {
            lastPage.clear();
        }
        params.cursor.timestamp = newPage.timestamp;
        // The next offset is where this page ends: a page at offset 20 with limit 10 gives 30 for
        // the next request.
        params.cursor.offset = newPage.getPagingOffest() + newPage.getPagingLimt();
        hasMore = newPage.hasMore();
        lastPage.addAll(newPage.getData());
        // The page's own data list is refilled with the running list, so it must accept clear and
        // addAll; with 10 items held and 10 new ones, the returned page carries 20.
        newPage.getData().clear();
        newPage.getData().addAll(lastPage);
        items = newPage;

        return newPage;
    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final PageParams<P> getParams() {
        return params;
    }

    public final List<Entity> getItems() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13583803)) {
            return (List<Entity>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13583803);
        }
        // A read-only view of the running list, so later merges show through it.
        return Collections.unmodifiableList(lastPage);
    }

    public final PageBase<Entity> getLastPage() {
        return items;
    }
}
