/*
 * Java side of a native image source. It creates the source from an id, uploads an Android Bitmap
 * as raw pixels with a pixel ratio derived from the bitmap's density, and places the image by four
 * corner coordinates. Each operation is skipped when RenderInitializer.canNativeBeUsed refuses,
 * and a registered PatchProxy patch replaces any method body it covers.
 */
package com.meituan.mtmap.rendersdk.style.source;

import android.graphics.Bitmap;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import com.meituan.mtmap.rendersdk.RenderInitializer;
import com.meituan.mtmap.rendersdk.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

public class ImageSource extends Source {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps an existing native source by pointer and does not call nativeInitialize.
     */
    public ImageSource(long nativePtr) {
        super(nativePtr);
        Object[] args = new Object[]{nativePtr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c3fc6dcbafe19d344788bd570122a7f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c3fc6dcbafe19d344788bd570122a7f1");
        }
    }

    /**
     * This constructor uses Source's no-arg constructor, so Java code here never assigns
     * nativePtr; the native initializer receives only the id.
     */
    public ImageSource(String id) {
        Object[] args = new Object[]{id};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "04c43963cfbe7c9fa69144d857ebf60e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "04c43963cfbe7c9fa69144d857ebf60e");
        } else if (RenderInitializer.canNativeBeUsed("ImageSource.ImageSource")) {
            this.nativeInitialize(id);
        }
    }

    public void setImage(BitmapDescriptor image) {
        Object[] args = new Object[]{image};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f3ed5f6e11991d4ed5f3b8d827e674db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f3ed5f6e11991d4ed5f3b8d827e674db");
        } else if (RenderInitializer.canNativeBeUsed("ImageSource.setImage")) {
            // A null image throws NullPointerException here.
            Bitmap bitmap = image.getBitmap();
            // A density of 0 is treated as the 160 dpi baseline.
            float pixelRatio = (float)bitmap.getDensity();
            if (pixelRatio == 0.0F) {
                pixelRatio = 160.0F;
            }

            // The ratio is relative to 160 dpi: a density of 480 gives 3.0, 320 gives 2.0, and an
            // unset density of 0 gives 1.0.
            pixelRatio /= 160.0F;
            // rowBytes times height covers the bitmap's whole pixel storage, row padding included,
            // so copyPixelsToBuffer has room for every row. The bytes keep the bitmap's own pixel
            // format, since no conversion is done here.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(buffer);
            // array() returns the buffer's backing array, which exists because allocate creates a
            // heap buffer rather than a direct one.
            this.nativeSetImage(bitmap.getWidth(), bitmap.getHeight(), pixelRatio, buffer.array());
        }
    }

    public void setCoord(LatLng[] coordinates) {
        Object[] args = new Object[]{coordinates};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ed986b991f21929c11fe7487d19abe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3ed986b991f21929c11fe7487d19abe7");
        } else {
            // The array must hold at least four entries, or indexing throws. Entries after the
            // fourth are ignored, and the order is kept.
            this.setCoord(coordinates[0], coordinates[1], coordinates[2], coordinates[3]);
        }
    }

    public void setCoord(LatLng coordinate0, LatLng coordinate1, LatLng coordinate2, LatLng coordinate3) {
        Object[] args = new Object[]{coordinate0, coordinate1, coordinate2, coordinate3};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1e947f989beb15cfbf760c2c6b65df3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1e947f989beb15cfbf760c2c6b65df3e");
        } else if (RenderInitializer.canNativeBeUsed("ImageSource.setCoord")) {
            // The corners are forwarded in the order given, with no reordering or validation in
            // Java.
            this.nativeSetCoordinates(coordinate0, coordinate1, coordinate2, coordinate3);
        }
    }

    public native void nativeInitialize(String id);

    public native void nativeSetImage(int width, int height, float pixelRatio, byte[] pixels);

    public native void nativeSetCoordinates(LatLng coordinate0, LatLng coordinate1, LatLng coordinate2, LatLng coordinate3);

    @Override
    public native void finalize() throws Throwable;
}
