/*
 * Supplies KNB's host, prefix and scheme white sets by delegating to a DefaultWhiteSetImpl created
 * once in the constructor and shared by all three getters. Hosts and schemes pass through
 * unchanged; the prefix set gets two app-specific entries before it is returned.
 */
package com.sankuai.movie.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.impl.DefaultWhiteSetImpl;

import java.util.Set;

@Deprecated
public final class KnbWhiteSet implements KNBWebManager.IWhiteSet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DefaultWhiteSetImpl whiteSetImpl;

    public KnbWhiteSet() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbWhiteSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3693507)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3693507);
            return;
        }
        this.whiteSetImpl = new DefaultWhiteSetImpl();
    }

    @Override
    public final Set<String> getHostWhiteSet() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbWhiteSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6710634)) {
            return (Set) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6710634);
        }
        return this.whiteSetImpl.getHostWhiteSet();
    }

    @Override
    public final Set<String> getPrefixWhiteSet() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbWhiteSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14441851)) {
            return (Set) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14441851);
        }
        Set<String> prefixWhiteSet = this.whiteSetImpl.getPrefixWhiteSet();
        // The two prefixes are added to the set the default implementation returns, and that same
        // set is returned. Set.add ignores entries already present, so repeated calls never add
        // duplicates. The returned set must support add, or this throws
        // UnsupportedOperationException.
        prefixWhiteSet.add("eastmovie");
        prefixWhiteSet.add("cinemaapp");
        return prefixWhiteSet;
    }

    @Override
    public final Set<String> getSchemeWhiteSet() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbWhiteSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6670182)) {
            return (Set) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6670182);
        }
        // Schemes pass through with no additions, unlike prefixes.
        return this.whiteSetImpl.getSchemeWhiteSet();
    }
}
