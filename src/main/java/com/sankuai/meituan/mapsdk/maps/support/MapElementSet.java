/*
 * Tracks map elements in a copy-on-write set, so iteration works on a stable snapshot while other
 * calls add or remove. Elements are added and removed one at a time. clearElements always empties
 * the set, and when passed true it also calls remove on each element first. clearAll is
 * clearElements(false). getElements hands out the live set itself, so changes made through it
 * affect this object.
 */
package com.sankuai.meituan.mapsdk.maps.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapElement;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MapElementSet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<IMapElement> elements;

    public MapElementSet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7113269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7113269);
        } else {
            // CopyOnWriteArraySet copies its backing array on every write, so each add or remove
            // costs time linear in the size, and adding an element already present leaves the set
            // unchanged.
            this.elements = new CopyOnWriteArraySet<>();
        }
    }

    public void addElement(IMapElement iMapElement) {
        if (PatchProxy.isSupport(new Object[]{iMapElement}, this, changeQuickRedirect, 10915329)) {
            PatchProxy.accessDispatch(new Object[]{iMapElement}, this, changeQuickRedirect, 10915329);
        } else {
            this.elements.add(iMapElement);
        }
    }

    public void removeElement(IMapElement iMapElement) {
        if (PatchProxy.isSupport(new Object[]{iMapElement}, this, changeQuickRedirect, 6527948)) {
            PatchProxy.accessDispatch(new Object[]{iMapElement}, this, changeQuickRedirect, 6527948);
        } else {
            this.elements.remove(iMapElement);
        }
    }

    public Set<IMapElement> getElements() {
        return this.elements;
    }

    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 577955)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 577955);
        } else {
            clearElements(false);
        }
    }

    public void clearElements(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1539613)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1539613);
            return;
        }
        if (z) {
            // The loop runs over a HashSet copy taken before any element is removed, so changes
            // made to elements during the loop do not affect it.
            HashSet<IMapElement> ial = new HashSet<>(this.elements);
            for (IMapElement iMapElement : ial) {
                iMapElement.remove();
            }
            ial.clear();
        }
        // The set is cleared in both cases; with false the elements are dropped from tracking
        // without their remove being called.
        this.elements.clear();
    }
}
