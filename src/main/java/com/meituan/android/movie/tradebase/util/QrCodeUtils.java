/*
 * Renders text as a QR code bitmap with ZXing, either directly or through an RxJava Observable
 * that encodes on the io scheduler and delivers on the Android main thread. The direct method
 * returns null for empty text or an encoding error. The Observable completes empty for empty text,
 * and createQrCodeSafe rethrows whatever the encode path throws.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class QrCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createQrCodeBitmap(String str, int widthPix, int heightPix) {
        if (PatchProxy.isSupport(new Object[]{str, widthPix, heightPix}, null, changeQuickRedirect, 1409751)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{str, widthPix, heightPix}, null, changeQuickRedirect, 1409751);
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // The UTF-8 hint sets the character encoding ZXing uses for the text in the symbol.
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // Row-major ARGB buffer: module (x, y) lands at y * widthPix + x, so with widthPix 4
            // the module at x 1, y 2 is index 9. Set modules become opaque black (-16777216,
            // 0xFF000000) and the rest opaque white (-1).
            int[] pixels = new int[(widthPix * heightPix)];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[(y * widthPix) + x] = -16777216;
                    } else {
                        pixels[(y * widthPix) + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // A stride of widthPix matches the buffer layout above.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    public static Observable<Bitmap> createQrCodeObservable(final String content, final int width, final int height) {
        if (PatchProxy.isSupport(new Object[]{content, width, height}, null, changeQuickRedirect, 442654)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{content, width, height}, null, changeQuickRedirect, 442654);
        }
        try {
            // Empty content gives an Observable that completes with no item; otherwise the
            // callable runs on each subscription, off the main thread.
            return TextUtils.isEmpty(content) ? Observable.empty() : Observable.fromCallable(new QrCodeBitmapCallable(content, width, height)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            return Observable.empty();
        }
    }

    private static Bitmap generateQrCode(String content, int width, int height) throws Exception {
        if (PatchProxy.isSupport(new Object[]{content, width, height}, null, changeQuickRedirect, 8610434)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{content, width, height}, null, changeQuickRedirect, 8610434);
        }
        return createQrCodeBitmap(content, width, height);
    }

    /**
     * Lets the checked Exception declared by generateQrCode escape without a throws clause,
     * through sneakyThrow.
     */
    public static Bitmap createQrCodeSafe(String str, int widthPix, int heightPix) {
        try {
            return generateQrCode(str, widthPix, heightPix);
        } catch (Throwable throwable) {
            // rethrows the original exception unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
     * return type only lets callers write throw sneakyThrow(t), and nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
