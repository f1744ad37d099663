/*
 * Runs QR-code detection on camera Image frames through an ML Kit BarcodeScanner, one frame at a
 * time, and reports each outcome to a ScanCallback. scanImage claims the processing flag and
 * starts an asynchronous task. It hands the frame to BarcodeSuccessListener or
 * BarcodeFailureListener, which call back through the static dispatch methods into deliverResults
 * or deliverFailure. Frames that arrive while a task is in flight or while paused are closed at
 * once rather than queued. pause, resume and release toggle the shared paused flag; that flag also
 * makes a task that completes while paused discard its results.
 */
package com.sankuai.movie.home.scan;

import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BarcodeFrameScanner {
    /**
     * 扫码回调
     */
    public interface ScanCallback {
        /**
         * Called with a non-empty list, only when the scanner is not paused at completion.
         */
        void onBarcodesFound(List<Barcode> barcodes);
        /**
         * Called when a completed scan yields a null or empty list; it is not called when the task
         * fails.
         */
        void onEmpty();
    }

    // Robust hot-fix hook: when a patch is installed, PatchProxy dispatches the call to it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Configured in the constructor to detect QR codes only.
     */
    public BarcodeScanner scanner;
    /**
     * True from the moment scanImage claims a frame until deliverResults or deliverFailure runs,
     * which keeps at most one task in flight.
     */
    public AtomicBoolean processing;
    /**
     * Holds the frame currently being scanned and is cleared on completion.
     */
    public AtomicReference<Image> pendingImage;
    public AtomicBoolean paused;
    /**
     * Starts at count zero, so awaiting it returns at once when idle. Each scan replaces it with a
     * count-one latch, and completion counts that down. It is volatile because the reference is
     * replaced on every scan and may be read from other threads.
     */
    public volatile CountDownLatch doneLatch;

    public BarcodeFrameScanner() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        // The same redirect check opens the constructor and each instance method here; when it
        // matches, the original body does not run.
        if (PatchProxy.isSupport(args, this, redirect, 13856827)) {
            PatchProxy.accessDispatch(args, this, redirect, 13856827);
            return;
        }
        processing = new AtomicBoolean(false);
        pendingImage = new AtomicReference<>(null);
        paused = new AtomicBoolean(false);
        doneLatch = new CountDownLatch(0);
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        scanner = BarcodeScanning.getClient(options);
    }

    public final void scanImage(Image image, int rotationDegrees, ScanCallback callback) {
        Object[] args = {image, rotationDegrees, callback};
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 555483)) {
            PatchProxy.accessDispatch(args, this, redirect, 555483);
            return;
        }
        // A null frame is ignored without touching any state.
        if (image == null) return;

        // Atomically claims the busy flag. If another frame is still being scanned, this one is
        // closed and dropped rather than queued, so its buffer goes back to the source.
        if (!processing.compareAndSet(false, true)) {
            image.close();
            return;
        }

        // Succeeds only when paused is false and leaves it unchanged. The busy flag claimed above
        // must be released here, or every later frame would be dropped.
        if (!paused.compareAndSet(false, false)) {
            processing.set(false);
            image.close();
            return;
        }

        // A fresh latch for each scan; the count-down in either completion path releases anything
        // waiting on it.
        doneLatch = new CountDownLatch(1);
        pendingImage.set(image);

        InputImage inputImage = InputImage.fromMediaImage(image, rotationDegrees);

        // The success or failure listener receives this same frame and callback, so completion can
        // close the right image.
        scanner.process(inputImage)
                .addOnSuccessListener(new BarcodeSuccessListener(this, image, callback))
                .addOnFailureListener(new BarcodeFailureListener(this, image));
    }

    private void deliverResults(Image image, ScanCallback callback, List barcodes) {
        Object[] args = {image, callback, barcodes};
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15077504)) {
            PatchProxy.accessDispatch(args, this, redirect, 15077504);
            return;
        }
        // Busy state is reset and the latch released before the callback runs, so a new frame may
        // start scanning while the callback is still executing.
        processing.set(false);
        pendingImage.set(null);
        doneLatch.countDown();

        // If pause was called while the task ran, the results are dropped and only the frame is
        // closed.
        if (paused.get()) {
            closeImage(image);
            return;
        }

        if (barcodes != null && !barcodes.isEmpty()) {
            callback.onBarcodesFound(barcodes);
        } else {
            callback.onEmpty();
        }

        // The frame is closed after the callback; only the barcode list is passed on, never the
        // Image.
        closeImage(image);
    }

    private void deliverFailure(Image image, Exception e) {
        Object[] args = {image, e};
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 154469)) {
            PatchProxy.accessDispatch(args, this, redirect, 154469);
            return;
        }
        // Resets the same state as deliverResults but invokes no callback, so the caller sees
        // neither onBarcodesFound nor onEmpty and the exception goes no further.
        processing.set(false);
        pendingImage.set(null);
        doneLatch.countDown();
        closeImage(image);
    }

    public final void pause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6577917)) {
            PatchProxy.accessDispatch(args, this, redirect, 6577917);
            return;
        }
        // From now on new frames are closed on arrival, and a task already running discards its
        // results.
        paused.set(true);
    }

    public final void resume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10572413)) {
            PatchProxy.accessDispatch(args, this, redirect, 10572413);
            return;
        }
        paused.set(false);
    }

    private void closeImage(Image image) {
        Object[] args = {image};
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1833284)) {
            PatchProxy.accessDispatch(args, this, redirect, 1833284);
            return;
        }
        // A null frame is skipped, and any exception thrown by close is swallowed.
        if (image != null) {
            try {
                image.close();
            } catch (Exception ignored) {}
        }
    }

    public final void release() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeFrameScanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9843651)) {
            PatchProxy.accessDispatch(args, this, redirect, 9843651);
            return;
        }
        // Pausing first makes any task still running discard its results instead of calling back
        // after the client is closed.
        pause();
        try {
            scanner.close();
        } catch (Exception ignored) {}
    }

    /**
     * Static bridge that lets BarcodeSuccessListener reach the private deliverResults.
     */
    public static void dispatchResults(BarcodeFrameScanner owner, Image image, ScanCallback callback, List barcodes) {
        owner.deliverResults(image, callback, barcodes);
    }

    /**
     * Static bridge that lets BarcodeFailureListener reach the private deliverFailure.
     */
    public static void dispatchFailure(BarcodeFrameScanner owner, Image image, Exception e) {
        owner.deliverFailure(image, e);
    }
}
