/*
 * Parses a process's /proc/<pid>/cgroup text into ControlGroup entries, one per line, and carries
 * them across Parcels. ProcFile's constructor supplies the raw text in content and writes its own
 * Parcel fields, and this class adds the groups list after them. get(pid) builds the path, and
 * getGroup finds an entry by one of its subsystem names.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class Cgroup extends ProcFile {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Parcel constructor this calls must read back in the same order writeToParcel wrote:
     * ProcFile's fields first, then the typed ControlGroup list.
     */
    public static final Parcelable.Creator<Cgroup> CREATOR = new Parcelable.Creator<Cgroup>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Cgroup createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch
            // and its result replaces the body below. The same check opens every method in these
            // files, each with its own key string.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b165555bec8cfb614a9d522d88b44eb2", 4611686018427387904L)) {
                return (Cgroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b165555bec8cfb614a9d522d88b44eb2");
            }
            return new Cgroup(parcel);
        }

        @Override
        public final Cgroup[] newArray(int i) {
            return new Cgroup[i];
        }
    };
    public ArrayList<ControlGroup> groups;

    public static Cgroup get(int i) throws IOException {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "674a2a730c769481d3a1143ddd94cdc2", 4611686018427387904L)) {
            return (Cgroup) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "674a2a730c769481d3a1143ddd94cdc2");
        }
        // Locale.ENGLISH keeps %d as ASCII digits on any device locale, so get(1234) reads
        // "/proc/1234/cgroup".
        return new Cgroup(String.format(Locale.ENGLISH, "/proc/%d/cgroup", Integer.valueOf(i)));
    }

    public Cgroup(String str) throws IOException {
        // Java requires the super call first, so ProcFile's constructor runs even when the rest of
        // this body is redirected.
        super(str);
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "836185707a340fbae69d93b27ee027e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "836185707a340fbae69d93b27ee027e8");
            return;
        }
        // Each line becomes one ControlGroup. A line whose ControlGroup constructor throws is
        // logged and skipped, so groups can hold fewer entries than lines. split drops trailing
        // empty strings, but a blank line in the middle is still passed on.
        String[] split = this.content.split("\n");
        this.groups = new ArrayList<>();
        for (String str2 : split) {
            try {
                this.groups.add(new ControlGroup(str2));
            } catch (Exception e) {
                DFPLog.error(e);
            }
        }
    }

    private Cgroup(Parcel parcel) {
        super(parcel);
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f508a7cdaeee9c738517656f8922052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f508a7cdaeee9c738517656f8922052");
        } else {
            // super(parcel) has already consumed ProcFile's part, so the next item in the Parcel
            // is the list writeToParcel wrote.
            this.groups = parcel.createTypedArrayList(ControlGroup.CREATOR);
        }
    }

    public final ControlGroup getGroup(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c71bc23c191b12253dbcaef37dc2dac6", 4611686018427387904L)) {
            return (ControlGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c71bc23c191b12253dbcaef37dc2dac6");
        }
        for (ControlGroup next : this.groups) {
            // The subsystems field can name several controllers separated by commas, so
            // "cpu,cpuacct" matches both "cpu" and "cpuacct". The first group with an exact match
            // is returned, and null is returned when none match.
            for (String str2 : next.subsystems.split(",")) {
                if (str2.equals(str)) {
                    return next;
                }
            }
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "273eb432f05dfd6fe7bc6590f7bf8067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "273eb432f05dfd6fe7bc6590f7bf8067");
            return;
        }
        super.writeToParcel(parcel, i);
        // This is written after ProcFile's fields, the order the Parcel constructor expects.
        parcel.writeTypedList(this.groups);
    }
}
