/*
 * Wraps a TypedArray of styled attributes so that reads do not throw exceptions: each getter
 * forwards to the TypedArray and, if that throws, returns the caller's default, null or an empty
 * string. Instances come from the newInstance overloads or the constructor, which call
 * Context.obtainStyledAttributes once, and recycle belongs after the last read. Most methods first
 * ask PatchProxy.isSupport; if it agrees, they return PatchProxy.accessDispatch's result instead
 * of running the body. getDimension and getDimensionPixelOffset have no such check.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeTypedArray {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; every getter and recycle read it without a null check.
     */
    public TypedArray mTypedArray;

    /**
     * Passes no AttributeSet and a zero default style attribute and resource, so values come only
     * from the context's theme.
     */
    public static SafeTypedArray newInstance(Context context, int[] iArr) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, iArr}, null, changeQuickRedirect, 13422026)) {
            return (SafeTypedArray) PatchProxy.accessDispatch(new Object[]{context, iArr}, null, changeQuickRedirect, 13422026);
        }
        return new SafeTypedArray(context, null, iArr, 0, 0);
    }

    /**
     * Reads the given attribute set plus the theme, with no default style.
     */
    public static SafeTypedArray newInstance(Context context, AttributeSet attributeSet, int[] iArr) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, iArr}, null, changeQuickRedirect, 16732705)) {
            return (SafeTypedArray) PatchProxy.accessDispatch(new Object[]{context, attributeSet, iArr}, null, changeQuickRedirect, 16732705);
        }
        return new SafeTypedArray(context, attributeSet, iArr, 0, 0);
    }

    /**
     * i and i2 are passed on as obtainStyledAttributes' defStyleAttr and defStyleRes; 0 for either
     * means none.
     */
    public static SafeTypedArray newInstance(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, iArr, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, 477690)) {
            return (SafeTypedArray) PatchProxy.accessDispatch(new Object[]{context, attributeSet, iArr, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, 477690);
        }
        return new SafeTypedArray(context, attributeSet, iArr, i, i2);
    }

    public SafeTypedArray(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, iArr, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 2525771)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, iArr, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 2525771);
            return;
        }
        // A null context throws here, in the constructor, rather than later in a getter.
        this.mTypedArray = context.obtainStyledAttributes(attributeSet, iArr, i, i2);
    }

    public int getColor(int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 9014377)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 9014377)).intValue();
        }
        // Falls back to i2 when the TypedArray throws, for example on a value that cannot be
        // converted to a color. An attribute that is simply absent also gives i2, through
        // TypedArray itself.
        try {
            return this.mTypedArray.getColor(i, i2);
        } catch (Exception unused) {
            return i2;
        }
    }

    public Drawable getDrawable(int i) {
        Drawable drawable;
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 15872287)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 15872287);
        }
        // Gives null both when the attribute is undefined and when reading it throws, so callers
        // cannot tell the two apart.
        try {
            drawable = this.mTypedArray.getDrawable(i);
        } catch (Exception unused) {
            drawable = null;
        }
        return drawable;
    }

    public int getInt(int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 10174504)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 10174504)).intValue();
        }
        try {
            // Returns i2 when the attribute is absent or when reading it throws.
            return this.mTypedArray.getInt(i, i2);
        } catch (Exception unused) {
            return i2;
        }
    }

    public int getResourceId(int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 12027916)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 12027916)).intValue();
        }
        try {
            // TypedArray itself returns i2 when the attribute is not a resource reference; the
            // catch gives the same value for thrown errors.
            return this.mTypedArray.getResourceId(i, i2);
        } catch (Exception unused) {
            return i2;
        }
    }

    public boolean getBoolean(int i, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array handed
        // to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 7558007)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 7558007)).booleanValue();
        }
        try {
            return this.mTypedArray.getBoolean(i, z);
        } catch (Exception unused) {
            return z;
        }
    }

    public String getString(int i) {
        String str;
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5372945)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5372945);
        }
        try {
            // TypedArray.getString gives null for an undefined attribute, while a thrown exception
            // gives "" here, so callers should handle both.
            str = this.mTypedArray.getString(i);
        } catch (Exception unused) {
            str = "";
        }
        return str;
    }

    public float getDimension(int i, float f) {
        try {
            // Returns the size converted to pixels as a float, for example 12.5;
            // getDimensionPixelOffset below truncates the same value to 12.
            return this.mTypedArray.getDimension(i, f);
        } catch (Exception unused) {
            return f;
        }
    }

    public int getDimensionPixelOffset(int i, int i2) {
        try {
            return this.mTypedArray.getDimensionPixelOffset(i, i2);
        } catch (Exception unused) {
            return i2;
        }
    }

    public void recycle() {
        ChangeQuickRedirect changeQuickRedirect = SafeTypedArray.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13385583)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13385583);
        } else {
            // Unlike the getters, this call is not wrapped in try, so an exception from
            // TypedArray, such as on a second recycle, reaches the caller. Call it once, after the
            // last read.
            this.mTypedArray.recycle();
        }
    }
}
