/*
 * A Parcelable switch entry made of an open flag, an integer type code and a URL, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: open as a byte, then type, then url. Changing one side without the
 * other misreads every field that follows. CREATOR is what Android uses to rebuild instances, and
 * it always goes through the Parcel constructor.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UGCSubSwitch implements Parcelable {
    /**
     * These are the type codes for the type field, running from 0 to 15. Codes 1 to 6 and 15 cover
     * movie entries, and codes 7 to 14 cover actor entries.
     */
    public static final int TYPE_ACTOR_BASE_INFO = 8;
    public static final int TYPE_ACTOR_EVALUATION = 11;
    public static final int TYPE_ACTOR_LIFE = 12;
    public static final int TYPE_ACTOR_QUOTES = 10;
    public static final int TYPE_ACTOR_SOCIETY = 14;
    public static final int TYPE_ACTOR_STILL = 7;
    public static final int TYPE_ACTOR_TRIVIA = 9;
    public static final int TYPE_ACTOR_YEARBOOK = 13;
    /**
     * Code 0 stands for all types rather than one specific entry.
     */
    public static final int TYPE_ALL_TYPE = 0;
    public static final int TYPE_BASE_INFO = 1;
    public static final int TYPE_DIALOGUES = 4;
    public static final int TYPE_HIGHLIGHTS = 3;
    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_PARENTGUICE = 15;
    public static final int TYPE_STILL = 2;
    public static final int TYPE_VIEWPLACE = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android reads this static field by name to rebuild the object. newArray only allocates an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<UGCSubSwitch> CREATOR = new Parcelable.Creator<UGCSubSwitch>() {
        @Override // android.os.Parcelable.Creator
        public final UGCSubSwitch createFromParcel(Parcel parcel) {
            return new UGCSubSwitch(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final UGCSubSwitch[] newArray(int i) {
            return new UGCSubSwitch[i];
        }
    };
    public boolean open;
    public int type;
    public String url;

    /**
     * This returns 0 because none of the fields are file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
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
    public void writeToParcel(Parcel parcel, int i) {
        // When a redirect is registered, nothing is written here, so the reading side must also be
        // redirected or the parcel will not line up.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 1863862)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 1863862);
            return;
        }
        // The boolean is written as a single byte, 1 or 0, because the order and width must match
        // readByte in the constructor.
        parcel.writeByte(this.open ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.type);
        parcel.writeString(this.url);
    }

    /**
     * A no-argument constructor leaves open false, type 0 and url null, so it can be built empty
     * and filled through the setters.
     */
    public UGCSubSwitch() {
    }

    public UGCSubSwitch(Parcel parcel) {
        // When a redirect is registered, the parcel is not read here and the fields keep their
        // defaults unless the redirect sets them.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 12817542)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 12817542);
            return;
        }
        // Any non-zero byte reads as true. The reads follow the exact order used in writeToParcel.
        this.open = parcel.readByte() != 0;
        this.type = parcel.readInt();
        this.url = parcel.readString();
    }
}
