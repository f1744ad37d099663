/*
 * Pairs a list of HashInfo results with a count; the constructor stores both values exactly as
 * given.
 */
package com.meituan.android.common.fingerprint.info;

import com.meituan.android.common.dfingerprint.collection.models.HashInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

//hash结果，包含HashInfo信息 和个数
public class HashInfoWithNumber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HashInfo> hashInfo;
    public int number;

    public HashInfoWithNumber(List<HashInfo> hashInfo, int number) {
        Object[] objArr = {hashInfo, new Integer(number)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports this call, the arguments are dispatched to the replacement and
        // neither field is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3310236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3310236);
            return;
        }
        // The caller's list reference is stored directly, so later changes to that list show
        // through hashInfo.
        this.hashInfo = hashInfo;
        this.number = number;
    }
}
