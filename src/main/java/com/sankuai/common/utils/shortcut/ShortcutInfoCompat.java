/*
 * Bundles one shortcut's settings so a builder can fill them, an Android Parcel can carry them,
 * and they can be turned into one of three request objects. Builder creates a single instance up
 * front, and each of its setters writes one field through a static setter of the outer class.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, because Parcel
 * data carries no field names. Each to...Data method copies a different subset of fields, so the
 * caller's choice decides which fields matter. Many methods first ask PatchProxy whether to hand
 * the call to accessDispatch instead of running their own body.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fields are public and can be assigned directly, so fields without a Builder setter, such as
 * rank, requestCode and disabledMessage, are set only that way or by reading a Parcel.
 */
public class ShortcutInfoCompat implements Parcelable {
    /**
     * Static hook passed to PatchProxy.isSupport by every method here that checks for redirection.
     * As a static field it starts as null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android's Parcelable contract requires this public static CREATOR, and Parcel.readParcelable
     * looks it up to rebuild instances.
     */
    public static final Parcelable.Creator<ShortcutInfoCompat> CREATOR = new ShortcutInfoCreator();
    public boolean enabled;
    public Icon icon;
    public String id;
    public Intent[] intents;
    public String longLabel;
    public Class<? extends AppWidgetProvider> mWidgetProvider;
    public Intent secondaryIntent;
    public String shortLabel;
    /**
     * Both constructors start rank at Integer.MAX_VALUE, so a shortcut that is never ranked passes
     * 2147483647 to toShortcutData.
     */
    public int rank;
    public String title;
    public Intent intent;
    public int requestCode;
    public String disabledMessage;
    public String widgetLabel;
    public RemoteViews remoteViews;

    /**
     * Private, so outside code gets instances only through Builder or the Parcel constructor.
     */
    private ShortcutInfoCompat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        // When PatchProxy claims the call, the dispatched code runs instead, and the rank default
        // in the else branch is not applied.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3315265)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3315265);
        } else {
            this.rank = Integer.MAX_VALUE;
        }
    }

    public ShortcutInfoCompat(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11171759)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11171759);
            return;
        }
        // Each read consumes the next value in the Parcel, so the reads below must match the write
        // order in writeToParcel one for one.
        this.rank = Integer.MAX_VALUE;
        this.id = parcel.readString();
        this.shortLabel = parcel.readString();
        this.longLabel = parcel.readString();
        this.disabledMessage = parcel.readString();
        // The icon is read only on API 25 and later, the same condition writeToParcel uses to
        // write it. Both sides therefore skip it together when they run on the same SDK level.
        if (Build.VERSION.SDK_INT >= 25) {
            this.icon = (Icon) parcel.readParcelable(Icon.class.getClassLoader());
        }
        // A null array written by writeTypedArray comes back as null here.
        this.intents = parcel.createTypedArray(Intent.CREATOR);
        this.rank = parcel.readInt();
        this.title = parcel.readString();
        // The flag travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads as
        // true.
        this.enabled = parcel.readByte() != 0;
        this.intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        this.requestCode = parcel.readInt();
        this.secondaryIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        this.widgetLabel = parcel.readString();
        // The provider class travels as its name. An empty string leaves mWidgetProvider null. If
        // Class.forName throws, for example because no class has that name, the field is set to
        // null, and because the string was already consumed the remoteViews read below stays
        // aligned.
        try {
            String readString = parcel.readString();
            if (!TextUtils.isEmpty(readString)) {
                Class<?> cls = Class.forName(readString);
                this.mWidgetProvider = (Class<? extends AppWidgetProvider>) cls;
            }
        } catch (Exception unused) {
            this.mWidgetProvider = null;
        }
        // RemoteViews is the last value, matching the final write in writeToParcel.
        this.remoteViews = (RemoteViews) parcel.readParcelable(RemoteViews.class.getClassLoader());
    }

    /**
     * Each static setter assigns one field and returns the value it was given. Builder ignores
     * that return value and returns itself instead.
     */
    public static Intent setIntent(ShortcutInfoCompat shortcutInfoCompat, Intent intent2) {
        shortcutInfoCompat.intent = intent2;
        return intent2;
    }

    public static Icon setIcon(ShortcutInfoCompat shortcutInfoCompat, Icon icon2) {
        shortcutInfoCompat.icon = icon2;
        return icon2;
    }

    public static RemoteViews setRemoteViews(ShortcutInfoCompat shortcutInfoCompat, RemoteViews remoteViews2) {
        shortcutInfoCompat.remoteViews = remoteViews2;
        return remoteViews2;
    }

    /**
     * Takes a raw Class, so nothing here checks that it extends AppWidgetProvider.
     */
    public static Class setWidgetProvider(ShortcutInfoCompat shortcutInfoCompat, Class cls) {
        shortcutInfoCompat.mWidgetProvider = cls;
        return cls;
    }

    public static String setTitle(ShortcutInfoCompat shortcutInfoCompat, String str) {
        shortcutInfoCompat.title = str;
        return str;
    }

    public static boolean setEnabled(ShortcutInfoCompat shortcutInfoCompat, boolean z) {
        shortcutInfoCompat.enabled = z;
        return z;
    }

    public static Intent[] setIntents(ShortcutInfoCompat shortcutInfoCompat, Intent[] intentArr) {
        shortcutInfoCompat.intents = intentArr;
        return intentArr;
    }

    public static Intent setSecondaryIntent(ShortcutInfoCompat shortcutInfoCompat, Intent intent2) {
        shortcutInfoCompat.secondaryIntent = intent2;
        return intent2;
    }

    public static String setId(ShortcutInfoCompat shortcutInfoCompat, String str) {
        shortcutInfoCompat.id = str;
        return str;
    }

    public static String setShortLabel(ShortcutInfoCompat shortcutInfoCompat, String str) {
        shortcutInfoCompat.shortLabel = str;
        return str;
    }

    public static String setLongLabel(ShortcutInfoCompat shortcutInfoCompat, String str) {
        shortcutInfoCompat.longLabel = str;
        return str;
    }

    public static String setWidgetLabel(ShortcutInfoCompat shortcutInfoCompat, String str) {
        shortcutInfoCompat.widgetLabel = str;
        return str;
    }

    /**
     * Plain accessor. None of the three conversion methods reads secondaryIntent, so it reaches
     * callers only through this getter or the Parcel.
     */
    public final Intent getSecondaryIntent() {
        return this.secondaryIntent;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    /**
     * Copies the id, the labels, the disabled message, the icon, the intents and the rank into a
     * ShortcutData. For example, a Builder given only setId("a") yields id "a", rank 2147483647
     * and null for everything else.
     */
    public final ShortcutData toShortcutData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6279701)) {
            return (ShortcutData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6279701);
        }
        return new ShortcutData.ShortcutDataBuilder().setId(this.id).setShortLabel(this.shortLabel).setLongLabel(this.longLabel).setDisabledMessage(this.disabledMessage).setIcon(this.icon).setIntents(this.intents).setRank(this.rank).build();
    }

    /**
     * The widget data takes widgetLabel as its id, not the id field, together with the provider
     * class and remote views. Two instances with different ids but the same widgetLabel therefore
     * produce the same widget id.
     */
    public final WidgetShortcutData toWidgetShortcutData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11902846)) {
            return (WidgetShortcutData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11902846);
        }
        return new WidgetShortcutData.WidgetShortcutDataBuilder().setId(this.widgetLabel).setProviderClass(this.mWidgetProvider).setViews(this.remoteViews).build();
    }

    /**
     * Copies title, intent, requestCode and enabled. requestCode is 0 unless it was assigned
     * directly or read from a Parcel.
     */
    public final IntentShortcutData toIntentShortcutData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7109242)) {
            return (IntentShortcutData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7109242);
        }
        return new IntentShortcutData.Builder().setTitle(this.title).setIntent(this.intent).setRequestCode(this.requestCode).setEnabled(this.enabled).build();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns 0, meaning none of the written contents is flagged as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order.
     * Adding, removing or reordering a write here requires the same change there, or every later
     * value is read as the wrong type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ShortcutInfoCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12186653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12186653);
            return;
        }
        parcel.writeString(this.id);
        parcel.writeString(this.shortLabel);
        parcel.writeString(this.longLabel);
        parcel.writeString(this.disabledMessage);
        // Same API 25 check as the reading side. Without it, the icon slot would shift every
        // following value on one side only.
        if (Build.VERSION.SDK_INT >= 25) {
            parcel.writeParcelable(this.icon, i);
        }
        // writeTypedArray accepts a null array and records it, so createTypedArray can return null
        // on read.
        parcel.writeTypedArray(this.intents, i);
        parcel.writeInt(this.rank);
        parcel.writeString(this.title);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        // writeParcelable records a null marker for a missing intent, and readParcelable returns
        // null for it.
        parcel.writeParcelable(this.intent, i);
        parcel.writeInt(this.requestCode);
        parcel.writeParcelable(this.secondaryIntent, i);
        parcel.writeString(this.widgetLabel);
        Class<? extends AppWidgetProvider> cls = this.mWidgetProvider;
        // An empty name marks a missing provider class when reading back
        parcel.writeString(cls == null ? "" : cls.getName());
        // Must remain the last write, because the reader takes remoteViews last.
        parcel.writeParcelable(this.remoteViews, i);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Rebuilds instances from a Parcel by delegating to the Parcel constructor, which holds all
     * the read logic.
     */
    private static class ShortcutInfoCreator implements Parcelable.Creator<ShortcutInfoCompat> {

        ShortcutInfoCreator() {
        }

        @Override
        public ShortcutInfoCompat createFromParcel(Parcel parcel) {
            return new ShortcutInfoCompat(parcel);
        }

        @Override
        public ShortcutInfoCompat[] newArray(int i) {
            // Returns an array of the requested length with every slot null, as the
            // Parcelable.Creator contract expects.
            return new ShortcutInfoCompat[i];
        }
    }

    /**
     * Wraps one ShortcutInfoCompat that is created in the constructor. build returns that same
     * object rather than a copy, so setters called after build change an object already handed
     * out, and a second build returns the identical instance.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Is null if the constructor's work was redirected by PatchProxy, because the else branch
         * that creates it is then skipped.
         */
        public ShortcutInfoCompat shortcutInfo;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11823999)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11823999);
            } else {
                this.shortcutInfo = new ShortcutInfoCompat();
            }
        }

        public final ShortcutInfoCompat build() {
            return this.shortcutInfo;
        }

        public final Builder setEnabled(boolean z) {
            // The boolean is boxed as a Byte, 1 or 0, for the argument array given to PatchProxy.
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2863303)) {
                // When redirected, the dispatched result is cast to Builder and returned, and the
                // field is not set here.
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2863303);
            }
            ShortcutInfoCompat.setEnabled(this.shortcutInfo, z);
            return this;
        }

        public final Builder setIntent(Intent intent) {
            Object[] objArr = {intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1792910)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1792910);
            }
            ShortcutInfoCompat.setIntent(this.shortcutInfo, intent);
            return this;
        }

        public final Builder setSecondaryIntent(Intent intent) {
            Object[] objArr = {intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3539774)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3539774);
            }
            ShortcutInfoCompat.setSecondaryIntent(this.shortcutInfo, intent);
            return this;
        }

        public final Builder setTitle(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12515387)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12515387);
            }
            ShortcutInfoCompat.setTitle(this.shortcutInfo, str);
            return this;
        }

        public final Builder setId(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5091252)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5091252);
            }
            ShortcutInfoCompat.setId(this.shortcutInfo, str);
            return this;
        }

        public final Builder setShortLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 570978)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 570978);
            }
            ShortcutInfoCompat.setShortLabel(this.shortcutInfo, str);
            return this;
        }

        public final Builder setLongLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11554892)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11554892);
            }
            ShortcutInfoCompat.setLongLabel(this.shortcutInfo, str);
            return this;
        }

        public final Builder setIntents(Intent[] intentArr) {
            Object[] objArr = {intentArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15021918)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15021918);
            }
            ShortcutInfoCompat.setIntents(this.shortcutInfo, intentArr);
            return this;
        }

        public final Builder setIcon(Icon icon) {
            Object[] objArr = {icon};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7098280)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7098280);
            }
            ShortcutInfoCompat.setIcon(this.shortcutInfo, icon);
            return this;
        }

        public final Builder setWidgetLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11897015)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11897015);
            }
            ShortcutInfoCompat.setWidgetLabel(this.shortcutInfo, str);
            return this;
        }

        /**
         * The bounded type is lost once the class passes through the raw static setter. Its name
         * is what writeToParcel serializes and what the Parcel constructor resolves with
         * Class.forName.
         */
        public final Builder setWidgetProvider(Class<? extends AppWidgetProvider> cls) {
            Object[] objArr = {cls};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10957152)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10957152);
            }
            ShortcutInfoCompat.setWidgetProvider(this.shortcutInfo, cls);
            return this;
        }

        /**
         * The views go to toWidgetShortcutData and are written to the Parcel as the last value.
         */
        public final Builder setRemoteViews(RemoteViews remoteViews) {
            Object[] objArr = {remoteViews};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11187530)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11187530);
            }
            ShortcutInfoCompat.setRemoteViews(this.shortcutInfo, remoteViews);
            return this;
        }
    }
}
