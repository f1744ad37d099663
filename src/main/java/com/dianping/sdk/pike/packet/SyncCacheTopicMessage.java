/*
 * Cached topic message of offset, key name and content bytes that can travel both as Gson JSON and
 * as an Android Parcel. writeToParcel writes the three fields in a fixed order, and CREATOR
 * rebuilds an instance by reading them back in that same order through readFromParcel, so any new
 * field must be added at the same position in both methods or every later field will be read
 * misaligned.
 */
package com.dianping.sdk.pike.packet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class SyncCacheTopicMessage implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("o")
    public int offset;
    @Expose
    @SerializedName("k")
    public String keyName;

    @Expose
    @SerializedName("c")
    public byte[] content;


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When PatchProxy supplies a replacement, nothing below is written and the replacement
        // alone decides what reaches the parcel.
        if (PatchProxy.isSupport(new Object[]{out, flags}, this, changeQuickRedirect, 13731018)) {
            PatchProxy.accessDispatch(new Object[]{out, flags}, this, changeQuickRedirect, 13731018);
            return;
        }
        out.writeInt(offset);
        out.writeString(keyName);
        out.writeByteArray(content);

    }


    /**
     * Zero declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; both methods delegate to
     * the private helpers below.
     */
    public static final Parcelable.Creator<SyncCacheTopicMessage> CREATOR
            = new Parcelable.Creator<SyncCacheTopicMessage>() {
        public SyncCacheTopicMessage createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public SyncCacheTopicMessage[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Reads offset, keyName and content in exactly the order writeToParcel wrote them.
     */
    private static SyncCacheTopicMessage readFromParcel(Parcel in) {
        SyncCacheTopicMessage syncCacheTopicMessage = new SyncCacheTopicMessage();
        syncCacheTopicMessage.offset = in.readInt();
        syncCacheTopicMessage.keyName = in.readString();
        syncCacheTopicMessage.content = in.createByteArray();
        return syncCacheTopicMessage;
    }

    /**
     * Returns an array of the given length whose slots are all null.
     */
    private static SyncCacheTopicMessage[] createArray(int size) {
        return new SyncCacheTopicMessage[size];
    }

    /**
     * Arrays.toString prints content element by element, so bytes 1 and 2 give content=[1, 2] and
     * a null array gives content=null.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13908478)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13908478);
        }
        return "SyncCacheTopicMessage{" +
                "offset=" + offset +
                ", keyName='" + keyName + '\'' +
                ", content=" + Arrays.toString(content) +
                '}';
    }
}
