/*
 * A parcelable set of texts (title, description, content and a toast string) with a copy-content
 * flag and a target panel number, where TARGET_PANEL_MAIN is 1 and TARGET_PANEL_POSTER is 0.
 * writeToParcel and the Parcel constructor use the same field order (title, desc, content, flag
 * byte, toast, targetPanel), so adding a field means changing both in step. The other constructor
 * sets every field directly, and the remaining methods are plain accessors.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelTextConfig implements Parcelable {
    public static final Parcelable.Creator<PanelTextConfig> CREATOR = new Parcelable.Creator<PanelTextConfig>() {
        @Override // android.os.Parcelable.Creator
        public final PanelTextConfig createFromParcel(Parcel parcel) {
            return new PanelTextConfig(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final PanelTextConfig[] newArray(int i) {
            return new PanelTextConfig[i];
        }
    };
    public static final int TARGET_PANEL_MAIN = 1;
    public static final int TARGET_PANEL_POSTER = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String desc;
    /**
     * Despite transient, this flag is written to and read from the Parcel; the modifier matters
     * only to serializers that honor it.
     */
    public transient boolean isCopyContent;
    public String posterCopyContentToast;
    /**
     * Defaults to 0, which equals TARGET_PANEL_POSTER; setTargetPanel accepts any int without
     * checking it against the two constants.
     */
    public transient int targetPanel;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    public PanelTextConfig(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13195373)) {
            PatchProxy.accessDispatch(args, this, redirect, 13195373);
            return;
        }
        this.targetPanel = 0;
        this.title = parcel.readString();
        this.desc = parcel.readString();
        this.content = parcel.readString();
        // The flag travels as one byte: any non-zero value reads back as true, matching the 1 or 0
        // that writeToParcel writes.
        this.isCopyContent = parcel.readByte() != 0;
        this.posterCopyContentToast = parcel.readString();
        this.targetPanel = parcel.readInt();
    }

    public PanelTextConfig(String title, String desc, String content, boolean isCopyContent, String posterCopyContentToast, int targetPanel) {
        // The boolean goes into the redirect arguments as a byte of 1 or 0 rather than a Boolean.
        Object[] args = {title, desc, content, isCopyContent ? (byte) 1 : (byte) 0, posterCopyContentToast, targetPanel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9910124)) {
            PatchProxy.accessDispatch(args, this, redirect, 9910124);
            return;
        }
        this.targetPanel = 0;
        this.title = title;
        this.desc = desc;
        this.content = content;
        this.isCopyContent = isCopyContent;
        this.posterCopyContentToast = posterCopyContentToast;
        this.targetPanel = targetPanel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] args = {parcel, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14640345)) {
            PatchProxy.accessDispatch(args, this, redirect, 14640345);
            return;
        }
        // Null strings are written and restored by Parcel, so null fields round-trip as null.
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeString(this.content);
        parcel.writeByte(this.isCopyContent ? (byte) 1 : 0);
        parcel.writeString(this.posterCopyContentToast);
        // Written last, and the Parcel constructor reads targetPanel last too; any new field must
        // be inserted at the same position in both methods.
        parcel.writeInt(this.targetPanel);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCopyContent() {
        return this.isCopyContent;
    }

    public void setCopyContent(boolean copyContent) {
        this.isCopyContent = copyContent;
    }

    public String getPosterCopyContentToast() {
        return this.posterCopyContentToast;
    }

    public void setPosterCopyContentToast(String posterCopyContentToast) {
        this.posterCopyContentToast = posterCopyContentToast;
    }

    public void setTargetPanel(int targetPanel) {
        this.targetPanel = targetPanel;
    }

    public int getTargetPanel() {
        return this.targetPanel;
    }
}
