/*
 * Keeps map elements in a ConcurrentHashMap keyed by string, so elements can be added and removed
 * from several threads. addElement keys each element by its own id, and putElement accepts a
 * caller-chosen key. getElements and clearElements(true) work on a copied HashSet of the values,
 * never on the live map. clearAll only drops references, while clearElements(true) also calls
 * remove() on every element before clearing.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapElement;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MapElementManager extends MapElementSet {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id-to-element map; adding again under an existing key replaces the earlier element.
     */
    public Map<String, IMapElement> elements2;

    public MapElementManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13171955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13171955);
            return;
        }
        this.elements2 = new ConcurrentHashMap();
    }

    @Override
    public final void addElement(IMapElement iMapElement) {
        Object[] objArr = {iMapElement};
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14047362)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14047362);
        } else {
            // ConcurrentHashMap rejects null keys and values, so a null element or an element
            // whose id is null throws NullPointerException here.
            this.elements2.put(iMapElement.getId(), iMapElement);
        }
    }

    public final void putElement(String str, IMapElement iMapElement) {
        Object[] objArr = {str, iMapElement};
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6808679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6808679);
        } else if (str != null && iMapElement != null) {
            this.elements2.put(str, iMapElement);
        }
    }

    @Override
    public final void removeElement(IMapElement iMapElement) {
        Object[] objArr = {iMapElement};
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4821594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4821594);
        } else {
            // Elements are keyed by id, so remove the mapping by its value
            this.elements2.values().remove(iMapElement);
        }
    }

    @Override
    public final Set<IMapElement> getElements() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9570955)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9570955);
        }
        // A fresh copy: callers can change it without touching the map, and values that are equal
        // collapse into one entry.
        return new HashSet(this.elements2.values());
    }

    @Override
    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4409404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4409404);
        } else {
            // Only forgets the elements; their own remove() is not called.
            clearElements(false);
        }
    }

    @Override
    public final void clearElements(boolean removeElements) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {new Byte(removeElements ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MapElementManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14488316)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14488316);
            return;
        }
        if (removeElements) {
            // The loop runs over a copy, so it does not depend on any change made to the map while
            // the elements are being removed.
            Set hashSet = new HashSet(this.elements2.values());
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((IMapElement) it.next()).remove();
            }
            hashSet.clear();
        }
        // Runs on both paths, so the map is empty afterwards either way.
        this.elements2.clear();
    }
}
