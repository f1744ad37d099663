/*
 * Checks WatermarkGenerator.addWatermark against a real PNG written into a page's temp directory.
 * A spanCount of 3 is refused with a message in page.data. With spanCount 2 the call answers code
 * 0 and a WaterMaskResponse with a non-empty temp file path. Both calls share one param object, so
 * the last assertion also shows that the entry without a desc has been removed from
 * watermarkInfoArray itself.
 */
package com.meituan.msi.api.image.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.meituan.msi.MsiPage;
import com.meituan.msi.api.image.WaterMaskParam;
import com.meituan.msi.api.image.WaterMaskResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A page's photo gets a watermarked copy: an info strip and tiled text, saved beside it. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkGeneratorTest {

    @Test
    public void aPhotoGetsAWatermarkedCopyAndOnlyOneOrTwoEntriesARowAreTaken() throws Exception {
        MsiPage page = new MsiPage();
        File photo = new File(page.files.getTempDir(), "photo.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 ARGB bitmap saved as PNG gives the generator a source it can
            // decode. The quality argument of 100 has no effect for PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WaterMaskParam param = new WaterMaskParam();
        param.src = "msifile://temp/photo.png";
        param.watermarkText = "Cinema 7";
        param.watermarkInfoArray = new ArrayList<>();
        WatermarkInfo seat = new WatermarkInfo();
        seat.desc = "Row 5 Seat 9";
        param.watermarkInfoArray.add(seat);
        WatermarkInfo empty = new WatermarkInfo();
        param.watermarkInfoArray.add(empty);
        param.style = "dark";

        param.spanCount = 3; // one or two entries a row only
        new WatermarkGenerator().addWatermark(page, param);
        assertEquals("spanCount只能是1或者2", page.data);

        param.spanCount = 2;
        // A fresh page, so the code and data checked below come only from the valid call and not
        // from the refused one.
        MsiPage made = new MsiPage();
        new WatermarkGenerator().addWatermark(made, param);
        assertEquals(0, made.code);
        assertTrue(((WaterMaskResponse) made.data).tempFilePath.length() > 0);
        assertEquals(1, param.watermarkInfoArray.size()); // the entry without text is dropped
    }
}
