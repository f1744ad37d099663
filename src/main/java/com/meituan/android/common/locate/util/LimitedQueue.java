/*
 * Keeps at most limit elements by removing from the head, so the oldest entries go first when add
 * or addAll push the list past the bound.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.LinkedList;

public class LimitedQueue<E> extends LinkedList<E> {
	public static ChangeQuickRedirect changeQuickRedirect;
	public int limit;

	public LimitedQueue(int limit) {
		Object[] os = {limit};
		ChangeQuickRedirect changeQuickRedirect = LimitedQueue.changeQuickRedirect;
		if (PatchProxy.isSupport(os, this, changeQuickRedirect, 726069)) {
			PatchProxy.accessDispatch(os, this, changeQuickRedirect, 726069);
			return;
		}
		this.limit = limit;
	}

	@Override
	public boolean add(E o) {
		Object[] os = {o};
		ChangeQuickRedirect changeQuickRedirect = LimitedQueue.changeQuickRedirect;
		if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12126642)) {
			return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12126642);
		}
		// Null is refused with false, and the list is left unchanged.
		if(o == null) return false;
		super.add(o);
		// Example: with limit 3 holding [a, b, c], adding d gives [a, b, c, d], and one removal
		// from the head leaves [b, c, d].
		while (size() > limit) {
			super.remove();
		}
		return true;
	}
	@Override
	public boolean addAll(Collection<? extends E> collection) {
		Object[] os = {collection};
		ChangeQuickRedirect changeQuickRedirect = LimitedQueue.changeQuickRedirect;
		if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11853656)) {
			return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11853656);
		}
		// The batch goes in through LinkedList.addAll, which does not call the overridden add, so
		// nulls in it are kept and trimming runs once after the whole batch. True is returned even
		// for an empty collection.
		if(!collection.isEmpty()) super.addAll(collection);
		while (size() > limit) {
			super.remove();
		}
		return true;
	}
}
