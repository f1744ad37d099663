/*
 * Matches a value against the list of names that a subclass supplies through getNames. matches
 * casts the value to String and scans that list for an equal, non-null name.
 */
package com.sankuai.waimai.alita.core.feature;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.base.ValueMatcher;

import java.util.List;

public abstract class BaseListMatcher implements ValueMatcher, NameProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.alita.core.base.ValueMatcher
    public final boolean matches(Object obj) {
        // A value that is not a String throws ClassCastException; null passes the cast and is then
        // rejected as empty.
        return matchesName((String) obj);
    }

    private boolean matchesName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4199434)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4199434)).booleanValue();
        } else if (!TextUtils.isEmpty(str)) {
            // getNames is called afresh on every match, and the scan stops at the first equal
            // name; an empty list gives false.
            for (String str2 : getNames()) {
                if (str2 != null && TextUtils.equals(str2, str)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override // com.sankuai.waimai.alita.core.feature.NameProvider
    public abstract List<String> getNames();
}
