/*
 * Holds the pages loaded so far, in order. withPage builds a new list from an existing one plus
 * one more page instead of changing the old one, and getItems flattens every page into a single
 * item list.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class PageList<D> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, and getPages returns this same list, so changes made through either reach this
     * instance.
     */
    public List<Page2<D>> pages;

    public PageList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14021149)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14021149);
        } else {
            this.pages = new ArrayList();
        }
    }

    /**
     * Copies the given pages and appends page2 even when it is null, so a null page still counts
     * in getPages().size().
     */
    private PageList(List<Page2<D>> list, Page2<D> page2) {
        Object[] objArr = {list, page2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8865894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8865894);
            return;
        }
        this.pages = new ArrayList();
        this.pages = new ArrayList();
        this.pages.addAll(list);
        this.pages.add(page2);
    }

    public final List<Page2<D>> getPages() {
        return this.pages;
    }

    /**
     * Skips null pages and pages with empty item lists. For example, pages with 3 items, null and
     * 2 items yield those 5 items in page order, in a new LinkedList on every call.
     */
    public final List<D> getItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6302326)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6302326);
        }
        LinkedList linkedList = new LinkedList();
        for (Page2<D> page2 : this.pages) {
            if (page2 != null && !ListUtils.isListEmpty(page2.getItems())) {
                linkedList.addAll(page2.getItems());
            }
        }
        return linkedList;
    }

    public static <D> PageList<D> empty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13911916)) {
            return (PageList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13911916);
        }
        return new PageList<>();
    }

    /**
     * The argument keeps its own pages; the result gets a copy of them with page2 added at the
     * end.
     */
    public static <D> PageList<D> withPage(PageList<D> pageList, Page2<D> page2) {
        Object[] objArr = {pageList, page2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12279310)) {
            return (PageList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12279310);
        }
        return new PageList<>(pageList.getPages(), page2);
    }
}
