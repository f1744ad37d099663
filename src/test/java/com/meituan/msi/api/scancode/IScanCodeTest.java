/*
 * Checks the scan-code API that the service loader registers under "mt_scanCode". With no scanner
 * in the app, mtScan fails the page with code 500 and "no mtScanCode", and onActivityResult turns
 * a scanner's result intent into a ScanCodeApiResponse on the page it is given. Msi.appContext
 * points at the page activity's application for the test and is restored in finally.
 */
package com.meituan.msi.api.scancode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IScanCodeTest {

    @Test
    public void scanCodeAnswersThatTheAppHasNoScannerAndAScannersResultIsPassedOn() {
        MsiPage page = new MsiPage();
        android.content.Context before = Msi.appContext;
        Msi.appContext = page.activity.getApplication();
        try {
            // Exactly one implementation must answer to the key, because the cast below takes the
            // first entry.
            List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "mt_scanCode");
            assertEquals(1, apis.size());
            IScanCode scan = (IScanCode) apis.get(0);
            scan.mtScan(new ScanCodeApiParam(), page);
            assertEquals(500, page.code);
            assertEquals("no mtScanCode", page.data);

            // A separate page keeps the scan result apart from the failure written to the first
            // page.
            MsiPage scanned = new MsiPage();
            // The extras "result_url" and "barcode_format" come back as response.result and
            // response.scanType.
            scan.onActivityResult(Activity.RESULT_OK, new Intent().putExtra("result_url", "https://m.drarevel.com/show/12")
                    .putExtra("barcode_format", "QR_CODE"), scanned);
            ScanCodeApiResponse response = (ScanCodeApiResponse) scanned.data;
            assertEquals("https://m.drarevel.com/show/12", response.result);
            assertEquals("QR_CODE", response.scanType);
        } finally {
            Msi.appContext = before;
        }
    }
}
