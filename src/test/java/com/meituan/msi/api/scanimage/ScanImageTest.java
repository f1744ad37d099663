package com.meituan.msi.api.scanimage;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanImageTest {

    /**
     * Draws a 240x240 image pixel by pixel, black where the bit matrix is set and white elsewhere.
     * A null text gives an empty 240-side BitMatrix, so the image is all white and holds no code.
     */
    private static void png(File f, String text) throws Exception {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(img, "png", f);
    }

    /**
     * Each call builds a new page and new params, so a result or error from one scan can't show up
     * in the next.
     */
    private static MsiPage scan(String url) {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "mt_scanImage");
        assertEquals(1, apis.size());
        MsiPage page = new MsiPage();
        ScanImageParams params = new ScanImageParams();
        params.imageUrl = url;
        ((ScanImage) apis.get(0)).scanCodeWithImage(params, page);
        return page;
    }

    @Test
    public void readsTheQrCodeOfAnImageInTheContainersTempFolder() throws Exception {
        MsiPage page = new MsiPage();
        File temp = new File(page.files.getTempDir());
        // mkdirs creates the folder if it is missing, so the PNG writes below don't fail on a
        // fresh page.
        temp.mkdirs();
        png(new File(temp, "qr.png"), "acmemovie://www.acme.example/movie?id=42");
        png(new File(temp, "blank.png"), null);
        android.content.Context before = Msi.appContext;
        Msi.appContext = page.activity.getApplication();
        try {
            MsiPage ok = scan("msifile://temp/qr.png");
            assertEquals(0, ok.code);
            ScanImageResponse.Item item = ((ScanImageResponse) ok.data).result.get(0);
            assertEquals("acmemovie://www.acme.example/movie?id=42", item.result);
            assertEquals("QR_CODE", item.scanType);

            assertEquals("scan image fail", scan("msifile://temp/blank.png").data);
            // gone.png is never written, so the path doesn't resolve to a file and fails before
            // any decoding.
            assertEquals("imagePath is invalid", scan("msifile://temp/gone.png").data);
        } finally {
            Msi.appContext = before;
        }
    }
}
