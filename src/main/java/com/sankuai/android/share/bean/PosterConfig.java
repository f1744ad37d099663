/*
 * Holds the text, links and flags that describe a share poster, and carries them between Android
 * components as a Parcelable. The two Parcel paths mirror each other: writeToParcel writes six
 * strings and then three flag bytes, and the Parcel constructor reads them back in that same
 * order. Any new parceled field must therefore be added at the same position in both. imageUrl,
 * posterDesc and the two cached bitmaps are never written, so a copy rebuilt from a Parcel has
 * them null. Methods guarded by PatchProxy hand the call to a replacement and skip their own body
 * whenever isSupport reports one.
 */
package com.sankuai.android.share.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class PosterConfig implements Parcelable {

    /**
     * Key strings whose text matches the customPoster and directPoster field names.
     */
    public static final String KEY_CUSTOM_POSTER = "customPoster";
    public static final String KEY_DIRECT_POSTER = "directPoster";
    /**
     * Passed to every PatchProxy check in this class, together with a number per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String posterImageString;
    /**
     * posterDesc is not written to a Parcel, so it is lost when the object crosses a Parcel
     * boundary.
     */
    public String posterDesc;
    public String posterTitle;
    public String qrCodeDesc;


    /**
     * Read and written through getPosterImageUrl and setPosterImageUrl; like posterDesc, it is
     * left out of the Parcel.
     */
    public String imageUrl;

    public String logoImageUrl;
    public String qrCodeJumpUrl;
    public String posterMainTitle;
    //隐藏海报主标题
    public transient boolean hidePosterMainTitle;

    //自定义海报
    public transient boolean customPoster;

    //是否直传海报
    public transient boolean directPoster;
    //海报的缓存Bitmap
    public WeakReference<Bitmap> logoBitmapWeakRef;
    /**
     * Both bitmap caches are weak references, so the garbage collector may clear them at any time.
     * They are also not parceled.
     */
    public WeakReference<Bitmap> posterBitmapWeakRef;

    public PosterConfig() {
    }

    public PosterConfig(String posterImageString, String posterTitle, String logoImageUrl,
                        String qrCodeDesc, String qrCodeJumpUrl) {
        // If a replacement exists for this constructor, it runs instead and returns early, and the
        // field copies below are skipped.
        if (PatchProxy.isSupport(new Object[]{posterImageString, posterTitle, logoImageUrl, qrCodeDesc, qrCodeJumpUrl}, this, changeQuickRedirect, 4919665)) {
            PatchProxy.accessDispatch(new Object[]{posterImageString, posterTitle, logoImageUrl, qrCodeDesc, qrCodeJumpUrl}, this, changeQuickRedirect, 4919665);
            return;
        }
        this.posterImageString = posterImageString;
        this.posterTitle = posterTitle;
        this.logoImageUrl = logoImageUrl;
        this.qrCodeDesc = qrCodeDesc;
        this.qrCodeJumpUrl = qrCodeJumpUrl;
    }

    public String getPosterImageString() {
        return posterImageString;
    }

    public void setPosterImageString(String posterImageString) {
        this.posterImageString = posterImageString;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterDesc(String desc) {
        this.posterDesc = desc;
    }

    public String getPosterDesc() {
        return posterDesc;
    }

    public void setPosterImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPosterImageUrl() {
        return imageUrl;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getQrCodeDesc() {
        return qrCodeDesc;
    }

    public void setQrCodeDesc(String qrCodeDesc) {
        this.qrCodeDesc = qrCodeDesc;
    }

    public String getQrCodeJumpUrl() {
        return qrCodeJumpUrl;
    }

    public void setQrCodeJumpUrl(String qrCodeJumpUrl) {
        this.qrCodeJumpUrl = qrCodeJumpUrl;
    }

    public String getPosterMainTitle() {
        return posterMainTitle;
    }

    public void setPosterMainTitle(String posterMainTitle) {
        this.posterMainTitle = posterMainTitle;
    }

    public boolean isHidePosterMainTitle() {
        return hidePosterMainTitle;
    }

    public void setHidePosterMainTitle(boolean hidePosterMainTitle) {
        this.hidePosterMainTitle = hidePosterMainTitle;
    }

    public boolean isCustomPoster() {
        return customPoster;
    }

    public void setCustomPoster(boolean customPoster) {
        this.customPoster = customPoster;
    }

    public boolean isDirectPoster() {
        return directPoster;
    }

    public void setDirectPoster(boolean directPoster) {
        this.directPoster = directPoster;
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then three bytes where any
     * nonzero value means true. A mismatch in count or order would shift every later field, for
     * example putting the title into posterImageString.
     */
    public PosterConfig(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 6964697)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 6964697);
            return;
        }
        this.posterImageString = source.readString();
        this.posterTitle = source.readString();
        this.logoImageUrl = source.readString();
        this.qrCodeDesc = source.readString();
        this.qrCodeJumpUrl = source.readString();
        this.posterMainTitle = source.readString();
        this.hidePosterMainTitle = source.readByte() != 0;
        this.customPoster = source.readByte() != 0;
        this.directPoster = source.readByte() != 0;
    }

    /**
     * The Android framework uses this to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array filled with nulls.
     */
    public static final Creator<PosterConfig> CREATOR = new Creator<PosterConfig>() {
        @Override
        public PosterConfig createFromParcel(Parcel source) {
            return new PosterConfig(source);
        }

        @Override
        public PosterConfig[] newArray(int size) {
            return new PosterConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 1786670)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 1786670);
            return;
        }
        dest.writeString(this.posterImageString);
        dest.writeString(this.posterTitle);
        dest.writeString(this.logoImageUrl);
        dest.writeString(this.qrCodeDesc);
        dest.writeString(this.qrCodeJumpUrl);
        dest.writeString(this.posterMainTitle);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The transient modifier on
        // these fields affects Java serialization only, so they still travel in the Parcel.
        dest.writeByte((byte) (hidePosterMainTitle ? 1 : 0));
        dest.writeByte((byte) (customPoster ? 1 : 0));
        dest.writeByte((byte) (directPoster ? 1 : 0));
    }

    public void setPosterBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 13314844)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 13314844);
            return;
        }
        // A new WeakReference is made on each call. Passing null stores a reference whose get
        // returns null.
        posterBitmapWeakRef = new WeakReference<>(bitmap);
    }

    public Bitmap getPosterBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11711271)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11711271);
        }
        // Returns null both when no bitmap was ever set and when the collector has cleared it, so
        // callers must be ready to load it again.
        return posterBitmapWeakRef != null ? posterBitmapWeakRef.get() : null;
    }

    public void setLogoBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 11825333)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 11825333);
            return;
        }
        logoBitmapWeakRef = new WeakReference<>(bitmap);
    }

    public Bitmap getLogoBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10300092)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10300092);
        }
        // The same null cases as getPosterBitmap apply to the logo cache.
        return logoBitmapWeakRef != null ? logoBitmapWeakRef.get() : null;
    }
}
