/*
 * Keeps a byte payload identified by the numeric id did, plus its last-modified time; it has no
 * string key and no paging fields. The one-argument and three-argument constructors, setDid and
 * setLastModified all check PatchProxy.isSupport first. When accessDispatch handles one of these
 * calls, the assignment after the check is skipped.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealPitchHtml {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long did;
    public byte[] data;
    public long lastModified;

    /**
     * Unlike the other constructors, this one has no PatchProxy check, so did and lastModified
     * stay 0 and data stays null.
     */
    public DealPitchHtml() {
    }

    public DealPitchHtml(long did) {
        if (PatchProxy.isSupport(new Object[]{new Long(did)}, this, changeQuickRedirect, false, "0ffe273abd155e39a78178353c0a430d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(did)}, this, changeQuickRedirect, false, "0ffe273abd155e39a78178353c0a430d");
            return;
        }
        this.did = did;
    }

    public DealPitchHtml(long did, byte[] data, long lastModified) {
        // Both longs are boxed as Long, and the argument array is built twice: once for isSupport
        // and once more for accessDispatch.
        if (PatchProxy.isSupport(new Object[]{new Long(did), data, new Long(lastModified)}, this, changeQuickRedirect, false, "f3ec2c6db535f132637e4095745971e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(did), data, new Long(lastModified)}, this, changeQuickRedirect, false, "f3ec2c6db535f132637e4095745971e6");
            return;
        }
        this.did = did;
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getDid() {
        return this.did;
    }

    public void setDid(long did) {
        Object[] objArr = {new Long(did)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f76e491021b812aa340957e94f203225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f76e491021b812aa340957e94f203225");
        } else {
            this.did = did;
        }
    }

    /**
     * Returns the stored array directly rather than a copy, so changes made by the caller reach
     * this object.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e26997248b1bff68c958ca723ee0bf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e26997248b1bff68c958ca723ee0bf6");
        } else {
            this.lastModified = lastModified;
        }
    }
}
