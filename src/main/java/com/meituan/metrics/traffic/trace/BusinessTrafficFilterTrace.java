/*
 * Keeps only the traffic records that belong to this trace's name and passes them on to
 * BaseTrafficTrace.addRecord. A record matches if its channel, its business name or its detail
 * type equals getName(); every other record is dropped without being stored.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BusinessTrafficFilterTrace extends BaseTrafficTrace {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BusinessTrafficFilterTrace(String name, boolean enable) {
        super(name, enable);
        Object[] os = {name, enable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BusinessTrafficFilterTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7427402)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7427402);
        }
    }

    @Override
    public final void addRecord(TrafficRecord item, int type) {
        Object[] os = {item, type};
        ChangeQuickRedirect changeQuickRedirect = BusinessTrafficFilterTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15908524)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15908524);
            return;
        }
        // Null records are dropped before any field is read.
        if (item == null) {
            return;
        }
        boolean isBusinessOrChannel = false;
        // TextUtils.equals treats two nulls as equal, so a null trace name would match records
        // whose channel or business is null; the detail type is read only when a detail exists.
        if (TextUtils.equals(getName(), item.channel) ||
                TextUtils.equals(getName(), item.businessName) ||
                (item.getDetail() != null && TextUtils.equals(getName(), item.getDetail().type))) {
            isBusinessOrChannel = true;
        }
        if (isBusinessOrChannel) {
            super.addRecord(item, type);
        }
    }
}
