/*
 * Holds a map state snapshot as plain public fields and copies it across an Android Parcel. The
 * fields are five groups, each a boolean flag, an int array and an int, plus an extra toggle in
 * the fourth group, an enabled flag and a CameraPosition. Each group setter fills all fields of
 * one group in a single call. writeToParcel and the Parcel constructor, which CREATOR calls, must
 * walk the fields in the same fixed order. enabled is not in that layout, so the constructor
 * leaves it false unless it is set later.
 */
package com.meituan.mtmap.mtsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapMemo implements Parcelable {
    /**
     * Static hook checked by PatchProxy.isSupport in this class's guarded methods; when the check
     * succeeds, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setEnabled or directly; writeToParcel never writes it and the Parcel constructor
     * never reads it.
     */
    public boolean enabled;
    public boolean firstFlag;
    public int[] firstIds;
    public int firstCount;
    public boolean secondFlag;
    public int[] secondIds;
    public int secondCount;
    public boolean fourthFlag;
    public int[] fourthIds;
    public int fourthCount;
    public boolean fourthToggle;
    public boolean fifthFlag;
    public int[] fifthIds;
    public int fifthCount;
    public boolean sixthFlag;
    public int[] sixthIds;
    public int sixthCount;
    public CameraPosition cameraPosition;

    /**
     * Leaves all flags false, counts 0, and arrays and cameraPosition null until the setters fill
     * them.
     */
    public MapMemo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later read onto the wrong bytes.
     */
    public MapMemo(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "c134bd31e977badb11aa2d239406198c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "c134bd31e977badb11aa2d239406198c");
        } else {
            // Any nonzero byte counts as true, while writeToParcel only ever writes 0 or 1.
            this.firstFlag = in.readByte() != (byte) 0;
            // createIntArray returns null when writeIntArray was given null, so a null group array
            // survives the round trip.
            this.firstIds = in.createIntArray();
            this.firstCount = in.readInt();
            this.secondFlag = in.readByte() != (byte) 0;
            this.secondIds = in.createIntArray();
            this.secondCount = in.readInt();
            this.fourthFlag = in.readByte() != (byte) 0;
            this.fourthIds = in.createIntArray();
            this.fourthCount = in.readInt();
            // fourthToggle sits right after fourthCount and before the fifth group; it is the only
            // field outside the flag, array, count pattern.
            this.fourthToggle = in.readByte() != (byte) 0;
            this.fifthFlag = in.readByte() != (byte) 0;
            this.fifthIds = in.createIntArray();
            this.fifthCount = in.readInt();
            this.sixthFlag = in.readByte() != (byte) 0;
            this.sixthIds = in.createIntArray();
            this.sixthCount = in.readInt();
            // Uses CameraPosition's class loader to resolve the nested Parcelable; a null position
            // written by writeToParcel reads back as null.
            this.cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
        }
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the array reference as given, with no copy, so later edits to the caller's array show
     * up here and in what writeToParcel writes; the other group setters do the same.
     */
    public final void setFirstGroup(boolean state, int[] resources, int requestType) {
        this.firstFlag = state;
        this.firstIds = resources;
        this.firstCount = requestType;
    }

    public final void setSecondGroup(boolean state, int[] resources, int requestType) {
        this.secondFlag = state;
        this.secondIds = resources;
        this.secondCount = requestType;
    }

    /**
     * Only group setter guarded by PatchProxy, with each boolean boxed as Byte 1 or 0 and the int
     * as Integer for the dispatch arguments; it also sets fourthToggle.
     */
    public final void setFourthGroup(boolean state, int[] resources, int requestType, boolean upgraded) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(state ? (byte) 1 : (byte) 0), resources, new Integer(requestType), new Byte(upgraded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "880ad255c345b98a482b6a03b72c0303", 4611686018427387904L)) {
            this.fourthFlag = state;
            this.fourthIds = resources;
            this.fourthCount = requestType;
            this.fourthToggle = upgraded;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(state ? (byte) 1 : (byte) 0), resources, new Integer(requestType), new Byte(upgraded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "880ad255c345b98a482b6a03b72c0303");
    }

    public final void setSixthGroup(boolean state, int[] resources, int requestType) {
        this.sixthFlag = state;
        this.sixthIds = resources;
        this.sixthCount = requestType;
    }

    /**
     * Declared after setSixthGroup, but the parcel order stays fourth, fifth, sixth whatever order
     * the setters are called in.
     */
    public final void setFifthGroup(boolean state, int[] resources, int requestType) {
        this.fifthFlag = state;
        this.fifthIds = resources;
        this.fifthCount = requestType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "a0134a71f1ada836eba3fe246cdfd93c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "a0134a71f1ada836eba3fe246cdfd93c");
            return;
        }
        dest.writeByte(this.firstFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.firstIds);
        dest.writeInt(this.firstCount);
        dest.writeByte(this.secondFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.secondIds);
        dest.writeInt(this.secondCount);
        dest.writeByte(this.fourthFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.fourthIds);
        dest.writeInt(this.fourthCount);
        dest.writeByte(this.fourthToggle ? (byte) 1 : (byte) 0);
        // The fifth group follows the fourth group's toggle byte, matching the read order in the
        // Parcel constructor.
        dest.writeByte(this.fifthFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.fifthIds);
        dest.writeInt(this.fifthCount);
        dest.writeByte(this.sixthFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.sixthIds);
        dest.writeInt(this.sixthCount);
        // flags is passed through unchanged to the nested CameraPosition.
        dest.writeParcelable(this.cameraPosition, flags);
    }

    /**
     * Android looks up this static field by name to rebuild a MapMemo from a Parcel; it has its
     * own changeQuickRedirect, separate from the class's.
     */
    public static final Creator<MapMemo> CREATOR = new Creator<MapMemo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MapMemo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "6bbd6479751a424837440da306b85da7", 4611686018427387904L)) {
                return (MapMemo) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "6bbd6479751a424837440da306b85da7");
            }
            return new MapMemo(in);
        }

        @Override
        public MapMemo[] newArray(int size) {
            // Elements start null; the caller fills them.
            return new MapMemo[size];
        }
    };
}
