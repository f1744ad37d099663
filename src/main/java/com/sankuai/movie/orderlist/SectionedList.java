/*
 * Keeps lists of items keyed by an int section number in a SparseArray, plus one flat ArrayList
 * that holds every section's items in ascending key order. putSection stores a section and
 * rebuilds the flat list. removeItem takes a flat position and removes that item from both the
 * flat list and its section. getSize, getItem and getItems read only the flat list. Each method
 * first asks PatchProxy whether a redirect exists for its numeric id; if so, it runs
 * accessDispatch instead of its own body.
 */
package com.sankuai.movie.orderlist;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Items grouped into sections by key, plus a flattened copy of all items in key order.
 */
public final class SectionedList<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flat view of all sections: putSection rebuilds it and removeItem keeps it in step.
     */
    public ArrayList<T> items;
    /**
     * Maps each section key to that section's items.
     */
    public SparseArray<List<T>> sections;

    public SectionedList() {
        Object[] paramArrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(paramArrayOfObject, this, changeQuickRedirect, 12258099)) {
            PatchProxy.accessDispatch(paramArrayOfObject, this, changeQuickRedirect, 12258099);
            return;
        }
        this.sections = new SparseArray();
        this.items = new ArrayList();
    }

    public final void clear() {
        Object[] paramArrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(paramArrayOfObject, this, changeQuickRedirect, 2972403)) {
            PatchProxy.accessDispatch(paramArrayOfObject, this, changeQuickRedirect, 2972403);
            return;
        }
        this.sections.clear();
        this.items.clear();
    }

    public final void putSection(int paramInt, List<T> paramList) {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = Integer.valueOf(paramInt);
        arrayOfObject[1] = paramList;
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 12635926)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 12635926);
            return;
        } else if (paramList == null || paramList.isEmpty()) {
            return;
        } else {
            boolean bool;
            if (this.sections.indexOfKey(paramInt) >= 0) {
                bool = true;
            } else {
                bool = false;
            }
            // A null or empty list returns before this point, so an empty section is never added.
            // An existing key is replaced, not merged, and the caller's own List object is stored,
            // so removeItem later edits that same list.
            this.sections.put(paramInt, paramList);
            // Capacity hint: a new key adds its size to the current count, so 3 items plus a new
            // 2-item section gives 5; a replaced key reuses the current count.
            paramInt = this.items.size();
            int i = paramInt;
            if (!bool) {
                i = paramInt + paramList.size();
            }
            // rebuild the flattened list from all sections in key order
            this.items.clear();
            this.items.ensureCapacity(i);
            // SparseArray keeps keys sorted, so with sections 2→[a,b] and 5→[c], putting 3→[d]
            // rebuilds items as [a,b,d,c].
            for (paramInt = 0;; ++paramInt) {
                if (paramInt >= this.sections.size()) {
                    return;
                }
                this.items.addAll(this.sections.valueAt(paramInt));
            }
        }
    }

    public final List<T> getItems() {
        Object[] paramArrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(paramArrayOfObject, this, changeQuickRedirect, 5607241)) {
            return (List) PatchProxy.accessDispatch(paramArrayOfObject, this, changeQuickRedirect, 5607241);
        }
        // Returns a new copy, so changes made by callers do not reach the flat list.
        ArrayList arrayList = new ArrayList(this.items.size());
        arrayList.addAll(this.items);
        return arrayList;
    }

    public final void removeItem(int paramInt) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = Integer.valueOf(paramInt);
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 9619928)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 9619928);
            return;
        } else if (paramInt < 0 || paramInt >= this.items.size()) {
            // Positions outside 0..size-1, including negative ones, return without any change.
            return;
        } else {
            this.items.remove(paramInt);
            // find the section holding the flat position and remove it there too
            int i = 0;
            // i is the flat index where section j starts. With section sizes 2 and 3, removing
            // position 3 works like this: first k=2, and 3 is not below it, so i becomes 2; next
            // k=5, so index 1 of the second section is removed. A section left empty stays under
            // its key.
            for (int j = 0;; ++j) {
                if (j >= this.sections.size()) {
                    return;
                }
                List list = (List) this.sections.valueAt(j);
                int k = list.size() + i;
                if (paramInt < k) {
                    list.remove(paramInt - i);
                    return;
                }
                i = k;
            }
        }
    }

    public final int getSize() {
        Object[] paramArrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(paramArrayOfObject, this, changeQuickRedirect, 2005295)) {
            return ((Integer) PatchProxy.accessDispatch(paramArrayOfObject, this, changeQuickRedirect, 2005295)).intValue();
        }
        return this.items.size();
    }

    public final T getItem(int paramInt) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = Integer.valueOf(paramInt);
        ChangeQuickRedirect changeQuickRedirect = SectionedList.changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 16241387)) {
            return (T) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 16241387);
        }
        // There is no range check here, so a bad position throws IndexOutOfBoundsException from
        // ArrayList.
        return this.items.get(paramInt);
    }
}
