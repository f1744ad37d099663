/*
 * Helpers for the question and answer editors. getPromptText builds the length hint for a text
 * field and uses colorizeNumber to highlight its number. getSubmitText returns a grey submit
 * label. generateQrCode renders a string as a QR bitmap, saves it as a JPEG in a qrcode folder and
 * returns the file path, first calling deleteOldFiles to drop images older than five hours. Every
 * method is static and first checks PatchProxy, returning the redirected result instead of running
 * its own body when told to.
 */
package com.drarevel.android.presentation.qanswer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.utils.FilePathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Colors the first occurrence of restLength's decimal text, from its first digit through one
     * character past the last; for 12 found at index 3 the span runs from 3 to 6, covering "12"
     * and the next character. A null or empty prompt yields null.
     */
    private static CharSequence colorizeNumber(int restLength, String promptString) {
        if (PatchProxy.isSupport(new Object[]{restLength, promptString}, null, changeQuickRedirect, 1678381)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(restLength), promptString}, null, changeQuickRedirect, 1678381);
        }
        if (TextUtils.isEmpty(promptString)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(promptString);
        int index = promptString.indexOf(String.valueOf(restLength));
        int lenght = String.valueOf(restLength).length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffcc3333")), index, index + lenght + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static CharSequence getPromptText(Context context, int minLen, int maxLen, int textLen) {
        String promptString;
        int stringResID;

        if (PatchProxy.isSupport(new Object[]{context, new Integer(minLen), new Integer(maxLen), new Integer(textLen)}, null, changeQuickRedirect, 1715761)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{context, new Integer(minLen), new Integer(maxLen), new Integer(textLen)}, null, changeQuickRedirect, 1715761);
        }

        // Three outcomes: too short, near the limit, or over it. Text within range but more than
        // 50 below maxLen, or exactly at maxLen, yields null. With minLen 5 and maxLen 2000: 3
        // characters gives the short prompt with 2, 1960 gives the big prompt with 40, 2010 gives
        // the over prompt with 10, and 1940 gives null.
        if (textLen < minLen)
        {
            int restLength = minLen - textLen;
            stringResID = R.string.drarevel_qanswer_editor_text_prompt_short;
            if (stringResID != -1 && context != null)
            {
                // With no text the prompt is the empty string, which colorizeNumber turns into
                // null, so an empty field shows no prompt even though it is below minLen.
                if (textLen == 0)
                {
                    promptString = "";
                }
                else
                {
                    promptString = context.getString( stringResID , restLength);
                }
                return colorizeNumber(restLength, promptString);
            }
        }
        else
        {
            int restLength = maxLen - textLen;
            if (restLength > 0 && restLength <= 50)
            {
                stringResID = R.string.drarevel_qanswer_editor_text_prompt_big;
                if (stringResID != -1 && context != null)
                {
                    // Reached with textLen 0 only when minLen is 0 or less, since otherwise empty
                    // text takes the first branch.
                    if (textLen == 0)
                    {
                        promptString = "";
                    }
                    else
                    {
                        promptString = context.getString( stringResID , restLength);
                    }
                    return colorizeNumber(restLength, promptString);
                }
            }
            else if (restLength < 0)
            {
                stringResID = R.string.drarevel_qanswer_editor_text_prompt_over;
                if (stringResID != -1 && context != null)
                {
                    if (textLen == 0)
                    {
                        promptString = "";
                    }
                    else
                    {
                        // The over prompt reports how many characters to remove, textLen minus
                        // maxLen, and that same number is the one highlighted.
                        promptString = context.getString( stringResID , textLen - maxLen);
                    }
                    return colorizeNumber(textLen - maxLen, promptString);
                }
            }
        }
        return null;
    }

    public static CharSequence getSubmitText() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7026919)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7026919);
        }
        SpannableString spannableString = new SpannableString("提交");
        // The span from 0 to 2 covers both characters of the label.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b2b2b2")), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static String generateQrCode(Context context, String content, int width, int height, Bitmap logoBitmap) {
        if (PatchProxy.isSupport(new Object[]{context, content, new Integer(width), new Integer(height), null}, null, changeQuickRedirect, 9824705)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, content, new Integer(width), new Integer(height), null}, null, changeQuickRedirect, 9824705);
        }
        try {
            // A null context or empty content returns null before any encoding is attempted.
            if (context == null || TextUtils.isEmpty(content)) {
                return null;
            }
            Map hints = new HashMap<>();
            // The hints request UTF-8 so non-ASCII text encodes, the highest error-correction
            // level H, and a quiet zone one module wide around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The matrix is copied row by row into an int array at index y*width+x, with set and
            // clear modules given two fixed ARGB values, then handed to setPixels with a stride of
            // width.
            int[] pixels = new int[width * height];
            int y = 0;
            while (y < height) {
                int x = 0;
                while (x < width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[(y * width) + x] = -16777216;
                    } else {
                        pixels[(y * width) + x] = -1;
                    }
                    x++;
                }
                y++;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Prefer external storage when it is mounted and has more than 3 MB free
            File sdDir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File cacheDir = FilePathUtils.getExternalDir(context.getApplicationContext(), null);
                if (cacheDir != null && cacheDir.getUsableSpace() > 3 * 1024 * 1024) {
                    sdDir = FilePathUtils.getExternalDir(context.getApplicationContext(), null);
                }
            }
            // Internal storage is the fallback when external storage is unmounted, short of space
            // or unavailable; if neither directory is returned, nothing is written and the result
            // is null.
            if (sdDir == null) {
                sdDir = FilePathUtils.getInternalDir(context.getApplicationContext(), null);
            }
            if (sdDir == null) {
                return null;
            }
            File qrcodeDir = new File(sdDir, "qrcode");
            if (qrcodeDir.exists()) {
                // 300 * 60 * 1000 is 18,000,000 ms, five hours. Pruning runs before mkdirs because
                // deleteOldFiles removes the qrcode directory itself when it is empty, and the
                // next check recreates it.
                deleteOldFiles(qrcodeDir, 300 * 60 * 1000);
            }
            if (!qrcodeDir.exists() || !qrcodeDir.isDirectory()) {
                qrcodeDir.mkdirs();
            }
            // Files are named by the current millisecond, so two calls within the same millisecond
            // write to the same file.
            File file = new File(qrcodeDir, System.currentTimeMillis() + ".jpg");
            if (bitmap != null) {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // JPEG at quality 100; the path is returned only if compress reports success,
                    // and the stream is closed in finally either way.
                    if (bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos)) {
                        return file.getAbsolutePath();
                    }
                } finally {
                    fos.close();
                }
            }
            return null;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    // Deletes files older than limit milliseconds; an empty directory is removed itself
    private static void deleteOldFiles(File dir, long limit) {
        if (PatchProxy.isSupport(new Object[]{dir, new Long(limit)}, null, changeQuickRedirect, 12905713)) {
            PatchProxy.accessDispatch(new Object[]{dir, new Long(limit)}, null, changeQuickRedirect, 12905713);
        } else if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                dir.delete();
                return;
            }
            // Subdirectories are pruned recursively, and any that are empty when visited are
            // deleted; only plain files are checked against the age limit, by lastModified.
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteOldFiles(f, limit);
                } else if (System.currentTimeMillis() - f.lastModified() > limit) {
                    f.delete();
                }
            }
        }
    }
}
