/*
 * Decodes QR codes from bitmaps with an ML Kit barcode scanner that is built once in the
 * constructor and released by close. scan rejects a missing or recycled bitmap at once, otherwise
 * wraps it as an InputImage and starts the scanner's asynchronous task. The task reports back
 * through ScanSuccessListener or ScanFailureListener, which call the public static reportBarcodes
 * or reportFailure. These pick a ScanCallback2 method: onResult for a single non-empty raw value,
 * onBarcodesFound for several barcodes, and onEmpty for everything else, failures included. Each
 * method first asks PatchProxy; when it reports support, the call goes to accessDispatch and the
 * body is skipped.
 */
package com.sankuai.movie.home.scan;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 二维码解码器
 * 使用 Google ML Kit 进行识别
 */
public final class BarcodeDecoder {

    /**
     * Checked by PatchProxy at the top of every method and constructor in this class, including
     * the static dispatchers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by every scan and by close; stays null if PatchProxy took over the constructor.
     */
    public BarcodeScanner scanner;

    public BarcodeDecoder() {
        // 支持热修复
        Object[] hotfixArgs = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(hotfixArgs, this, changeQuickRedirect, 4321775)) {
            PatchProxy.accessDispatch(hotfixArgs, this, changeQuickRedirect, 4321775);
            return;
        }

        // Only the QR_CODE format is enabled, so other barcode types in the image are not
        // reported.
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        scanner = BarcodeScanning.getClient(options);
    }

    /**
     * One scan ends in one of these calls, or in none when the dispatchers get a null callback.
     */
    public interface ScanCallback2 {
        /**
         * 识别成功
         */
        void onResult(String result);

        /**
         * 多个条码
         */
        void onBarcodesFound(List<Barcode> barcodes);

        /**
         * 未识别到或出错
         */
        void onEmpty();
    }

    /**
     * 识别 Bitmap 中的二维码
     */
    public final void scan(Bitmap bitmap, ScanCallback2 callback) {
        // 支持热修复
        Object[] hotfixArgs = {bitmap, callback};
        //type: class java.lang.Void
        //desc: (Landroid/graphics/Bitmap;Lcom/sankuai/movie/home/scan/BarcodeDecoder$ScanCallback2;)V
        if (PatchProxy.isSupport(hotfixArgs, this, changeQuickRedirect, 13938572)) {
            PatchProxy.accessDispatch(hotfixArgs, this, changeQuickRedirect, 13938572);
            return;
        }

        // Missing or recycled bitmaps go straight to onEmpty without touching the scanner, so the
        // callback must be non-null on this path.
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onEmpty();
            return;
        }

        // Rotation 0 means ML Kit reads the bitmap in its stored orientation.
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        processImage(image, callback);
    }

    private void processImage(InputImage image, ScanCallback2 callback) {
        // 支持热修复
        Object[] hotfixArgs = {image, callback};
        //type: class java.lang.Void
        //desc: (Lcom/google/mlkit/vision/common/InputImage;Lcom/sankuai/movie/home/scan/BarcodeDecoder$ScanCallback2;)V
        if (PatchProxy.isSupport(hotfixArgs, this, changeQuickRedirect, 10650097)) {
            PatchProxy.accessDispatch(hotfixArgs, this, changeQuickRedirect, 10650097);
            return;
        }

        // process returns a Task, so scan returns before either listener fires.
        scanner.process(image)
                .addOnSuccessListener(new ScanSuccessListener(callback))
                .addOnFailureListener(new ScanFailureListener(callback));
    }

    /**
     * The list is raw because it comes through ScanSuccessListener's untyped result.
     */
    private static void dispatchBarcodes(ScanCallback2 callback, List barcodes) {
        // 支持热修复
        Object[] hotfixArgs = {callback, barcodes};
        //type: class java.lang.Void
        //desc: (Lcom/sankuai/movie/home/scan/BarcodeDecoder$ScanCallback2;Ljava/util/List;)V
        if (PatchProxy.isSupport(hotfixArgs, null, changeQuickRedirect, 732417)) {
            PatchProxy.accessDispatch(hotfixArgs, null, changeQuickRedirect, 732417);
            return;
        }

        if (barcodes == null || barcodes.isEmpty()) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        // Example: one barcode with raw value "abc" gives onResult("abc"); one with a null or
        // empty raw value gives onEmpty.
        if (barcodes.size() == 1) {
            String raw = ((Barcode) barcodes.get(0)).getRawValue();
            if (raw != null && !raw.isEmpty()) {
                if (callback != null) {
                    callback.onResult(raw);
                }
            } else if (callback != null) {
                callback.onEmpty();
            }
        } else {
            if (callback != null) {
                // With two or more barcodes the whole list is passed on, and their raw values are
                // not checked here.
                callback.onBarcodesFound(barcodes);
            }
        }
    }

    /**
     * The exception is dropped, so callers cannot tell a failed decode from an image with no QR
     * code.
     */
    private static void dispatchFailure(ScanCallback2 callback, Exception error) {
        // 支持热修复
        Object[] hotfixArgs = {callback, error};
        //type: class java.lang.Void
        //desc: (Lcom/sankuai/movie/home/scan/BarcodeDecoder$ScanCallback2;Ljava/lang/Exception;)V
        if (PatchProxy.isSupport(hotfixArgs, null, changeQuickRedirect, 4778179)) {
            PatchProxy.accessDispatch(hotfixArgs, null, changeQuickRedirect, 4778179);
            return;
        }

        if (callback != null) {
            callback.onEmpty();
        }
    }

    /**
     * 释放资源
     */
    public final void close() {
        // 支持热修复
        Object[] hotfixArgs = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(hotfixArgs, this, changeQuickRedirect, 3036635)) {
            PatchProxy.accessDispatch(hotfixArgs, this, changeQuickRedirect, 3036635);
            return;
        }

        // Any exception is swallowed, including the one a null scanner would cause, so close never
        // throws to its caller.
        try {
            scanner.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 供失败监听器调用
     */
    public static void reportFailure(ScanCallback2 callback, Exception error) {
        // Public entry point for ScanFailureListener, because dispatchFailure is private.
        dispatchFailure(callback, error);
    }

    /**
     * 供成功监听器调用
     */
    public static void reportBarcodes(ScanCallback2 callback, List barcodes) {
        // Public entry point for ScanSuccessListener, because dispatchBarcodes is private.
        dispatchBarcodes(callback, barcodes);
    }
}
