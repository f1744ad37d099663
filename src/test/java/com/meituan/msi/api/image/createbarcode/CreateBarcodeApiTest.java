/*
 * Creates codes through the barcode API that MSI loads by key, and checks the saved image and the
 * refusals. Each call loads the API, asks for a 300 by 120 image of the given type and text, and
 * returns the page that holds the answer. A supported type saves a JPEG in the temp folder and
 * answers its msifile path, whose bounds are read without making a bitmap. An unsupported type and
 * an empty text each answer a message in the page data.
 */
package com.meituan.msi.api.image.createbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateBarcodeApiTest {

    /**
     * Loads the API afresh on every call, so each case gets its own page and answer.
     */
    private static MsiPage create(int type, String text) {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "CreateBarcodeApi");
        assertEquals(1, apis.size());
        CreateBarcodeParam p = new CreateBarcodeParam();
        // The type number is passed as given: 128 is accepted below and 7 is refused.
        p.codeType = type;
        p.codeString = text;
        p.width = 300;
        p.height = 120;
        MsiPage page = new MsiPage();
        ((CreateBarcodeApi) apis.get(0)).createBarcode(p, page);
        return page;
    }

    @Test
    public void savesTheCodeImageInTheTempFolderAndRefusesOtherTypesAndEmptyText() {
        MsiPage page = create(128, "MOVIE-0042");
        // The page data is the failure message, so a failed call shows the API's own error text.
        assertEquals(String.valueOf(page.data), 0, page.code);
        String path = ((CreateBarcodeResponse) page.data).tempFilePath;
        assertTrue(path, path.startsWith("msifile://temp/") && path.endsWith(".jpg"));
        // resolvePath turns the msifile temp path back into a path on disk.
        File saved = new File(page.files.resolvePath(path));
        assertTrue(saved.isFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only bounds are decoded, so outWidth and outHeight are filled without a bitmap being
        // made.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), o);
        // the quiet zone is trimmed: the image is no wider than asked, and as high
        assertTrue(o.outWidth > 0 && o.outWidth <= 300);
        assertEquals(120, o.outHeight);

        assertEquals("不支持的编码类型", create(7, "MOVIE-0042").data);
        // Type 64 with empty text fails with a message different from the one for an unsupported
        // type.
        assertEquals("生成条码失败", create(64, "").data);
    }
}
