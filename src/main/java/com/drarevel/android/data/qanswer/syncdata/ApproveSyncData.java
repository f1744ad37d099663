/*
 * Sync entry for an approval's count and state on an item identified by a type name and an id. The
 * primary key joins those two, so items of different types with equal ids stay distinct. Each
 * member first lets a patch in changeQuickRedirect take over.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApproveSyncData implements SyncData {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int approveNum;
    public boolean approveState;
    public long id;
    public String typeName;

    public ApproveSyncData(int approveNum, boolean approveState, long id, String typeName) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Integer(approveNum), new Byte(approveState ? (byte) 1 : (byte) 0), new Long(id), typeName}, this, changeQuickRedirect, false, "f9e77720bcea6184ea86e40451aa28b1", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(approveNum), new Byte(approveState ? (byte) 1 : (byte) 0), new Long(id), typeName}, this, changeQuickRedirect, false, "f9e77720bcea6184ea86e40451aa28b1", new Class[]{Integer.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.approveNum = approveNum;
        this.id = id;
        this.typeName = typeName;
        this.approveState = approveState;
    }

    @Override
    public String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c07133b323f9aad889399866010a8d7c", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c07133b323f9aad889399866010a8d7c", new Class[0], String.class);
        }
        // Type name and id are joined with no separator, e.g. "answer" and 7 give "answer7"; a
        // null typeName gives "null7".
        return typeName + id;
    }
}
