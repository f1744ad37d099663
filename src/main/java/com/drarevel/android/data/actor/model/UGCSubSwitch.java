/*
 * Models one user-content entry switch that can be passed between Android components as a
 * Parcelable. It holds an open flag, an integer type meant to match one of the TYPE_ constants,
 * and a URL. writeToParcel and the Parcel constructor must keep the same field order. CREATOR is
 * the hook the platform uses to rebuild instances from a Parcel.
 */
package com.drarevel.android.data.actor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UGCSubSwitch implements Parcelable {
    public static final Parcelable.Creator<UGCSubSwitch> CREATOR;
    /**
     * Type codes for the type field cover every value from 0 through 15 with no gaps. Nothing in
     * this class checks that type actually holds one of them.
     */
    public static final int TYPE_ACTOR_BASE_INFO = 8;
    public static final int TYPE_ACTOR_EVALUATION = 11;
    public static final int TYPE_ACTOR_LIFE = 12;
    public static final int TYPE_ACTOR_QUOTES = 10;
    public static final int TYPE_ACTOR_SOCIETY = 14;
    public static final int TYPE_ACTOR_STILL = 7;
    public static final int TYPE_ACTOR_TRIVIA = 9;
    public static final int TYPE_ACTOR_YEARBOOK = 13;
    public static final int TYPE_ALL_TYPE = 0;
    public static final int TYPE_BASE_INFO = 1;
    public static final int TYPE_DIALOGUES = 4;
    public static final int TYPE_HIGHLIGHTS = 3;
    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_PARENTGUICE = 15;
    public static final int TYPE_STILL = 2;
    public static final int TYPE_VIEWPLACE = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean open;
    public int type;
    public String url;

    /**
     * Builds a switch without a Parcel. Fields keep Java defaults until the setters run: closed,
     * type 0 and a null URL.
     */
    public UGCSubSwitch() {
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch exists for this method, the patch writes the parcel instead and
        // nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5448481)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5448481);
            return;
        }
        // open is stored as one byte, 1 for true and 0 for false, which the Parcel constructor
        // reads back.
        parcel.writeByte(this.open ? (byte) 1 : 0);
        parcel.writeInt(this.type);
        // Parcel.writeString accepts null, so a missing URL round-trips as null.
        parcel.writeString(this.url);
    }

    public UGCSubSwitch(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3905177)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3905177);
            return;
        }
        // Reads must follow the write order exactly: byte, then int, then string. Any non-zero
        // byte counts as open.
        this.open = parcel.readByte() != 0;
        this.type = parcel.readInt();
        this.url = parcel.readString();
    }

    static {
        // createFromParcel delegates to the Parcel constructor. newArray allocates an array of the
        // requested size with every slot null.
        CREATOR = new Parcelable.Creator<UGCSubSwitch>() {
            @Override
            public UGCSubSwitch createFromParcel(Parcel parcel) {
                return new UGCSubSwitch(parcel);
            }

            @Override
            public UGCSubSwitch[] newArray(int i) {
                return new UGCSubSwitch[i];
            }
        };
    }
}
