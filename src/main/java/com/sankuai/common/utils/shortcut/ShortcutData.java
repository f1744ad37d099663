/*
 * Holds the fields of a launcher shortcut, checks whether a set of them is complete, and converts
 * it into a platform ShortcutInfo. Outside this file, instances come only from the nested
 * ShortcutDataBuilder. Its setters write straight into one ShortcutData, and its build returns
 * that same object. ShortcutSupport uses the data in order: isValid first, then toShortcutInfo.
 * The constructor, toShortcutInfo, isValid and the builder's constructor and setters first offer
 * the call to PatchProxy and return the patched result when PatchProxy reports one.
 */
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortcutData {
    /**
     * Shared by the methods of this class that consult PatchProxy; when PatchProxy reports a
     * replacement through it, the replacement runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String disabledMessage;
    public Icon icon;
    public String id;
    public Intent[] intents;
    public String longLabel;
    public int rank;
    public String shortLabel;

    /**
     * Private, so outside this file a ShortcutData can only be obtained through
     * ShortcutDataBuilder.
     */
    private ShortcutData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12513137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12513137);
            return;
        }
        // Default rank when setRank is never called; toShortcutInfo passes it through unchanged,
        // so an unranked shortcut carries the largest possible rank.
        this.rank = Integer.MAX_VALUE;
    }

    public final String getId() {
        return this.id;
    }

    public static ShortcutInfo toShortcutInfo(Context context, ShortcutData shortcutData) {
        Object[] objArr = {context, shortcutData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1228328)) {
            return (ShortcutInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1228328);
        }
        // The id is used here without a check; isValid is what rejects a null or empty id, so it
        // has to run first.
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutData.id);
        Icon icon2 = shortcutData.icon;
        if (icon2 != null) {
            builder.setIcon(icon2);
        }
        // Null or empty labels and messages are left unset on the builder rather than passed as
        // empty text.
        if (!TextUtils.isEmpty(shortcutData.shortLabel)) {
            builder.setShortLabel(shortcutData.shortLabel);
        }
        if (!TextUtils.isEmpty(shortcutData.longLabel)) {
            builder.setLongLabel(shortcutData.longLabel);
        }
        if (!TextUtils.isEmpty(shortcutData.disabledMessage)) {
            builder.setDisabledMessage(shortcutData.disabledMessage);
        }
        int i = shortcutData.rank;
        // Negative ranks are clamped to 0: a rank of -5 becomes 0, a rank of 3 stays 3, and the
        // default Integer.MAX_VALUE stays as it is.
        if (i >= 0) {
            builder.setRank(i);
        } else {
            builder.setRank(0);
        }
        // Intents are set with no null or length check here; only isValid guarantees a non-empty
        // array.
        builder.setIntents(shortcutData.intents);
        return builder.build();
    }

    public static boolean isValid(ShortcutData shortcutData) {
        Object[] objArr = {shortcutData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 976878)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 976878)).booleanValue();
        } else if (shortcutData == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(shortcutData.id)) {
                return false;
            }
            // Either label is enough: an empty shortLabel with longLabel "Open" still passes this
            // step, and it fails only when both are null or empty.
            if (TextUtils.isEmpty(shortcutData.shortLabel) && TextUtils.isEmpty(shortcutData.longLabel)) {
                return false;
            }
            Intent[] intentArr;
            // The assignment inside the condition reads intents once; a null array and a
            // zero-length array both fail.
            if (shortcutData.icon == null || (intentArr = shortcutData.intents) == null || intentArr.length == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Setters write into the single ShortcutData created in the constructor and return this for
     * chaining. Nothing is copied, so using the builder after build changes the object already
     * returned.
     */
    static final class ShortcutDataBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ShortcutData data;

        public ShortcutDataBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10922809)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10922809);
                return;
            }
            this.data = new ShortcutData();
        }

        public final ShortcutDataBuilder setId(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16755385)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16755385);
            }
            this.data.id = str;
            return this;
        }

        public final ShortcutDataBuilder setShortLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8274661)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8274661);
            }
            this.data.shortLabel = str;
            return this;
        }

        public final ShortcutDataBuilder setLongLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2968735)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2968735);
            }
            this.data.longLabel = str;
            return this;
        }

        public final ShortcutDataBuilder setIntents(Intent[] intentArr) {
            Object[] objArr = {intentArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11448691)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11448691);
            }
            this.data.intents = intentArr;
            return this;
        }

        public final ShortcutDataBuilder setRank(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7564472)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7564472);
            }
            // Any int is stored, negatives included; clamping to 0 happens only later, in
            // toShortcutInfo.
            this.data.rank = i;
            return this;
        }

        public final ShortcutDataBuilder setIcon(Icon icon) {
            Object[] objArr = {icon};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15617420)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15617420);
            }
            this.data.icon = icon;
            return this;
        }

        public final ShortcutDataBuilder setDisabledMessage(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11749122)) {
                return (ShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11749122);
            }
            this.data.disabledMessage = str;
            return this;
        }

        /**
         * Returns the builder's own instance without validation; run isValid on it before
         * converting it.
         */
        public final ShortcutData build() {
            return this.data;
        }
    }
}
