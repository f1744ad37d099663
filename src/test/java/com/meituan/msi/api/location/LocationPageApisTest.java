/*
 * Looks up the default chooseLocation and openLocation APIs through the service loader and drives
 * them with MsiPage test pages, reading the intent each one starts and the code and data each one
 * answers. chooseLocation is checked in two steps. First the picker intent is built from the
 * param. Then onActivityResult turns the picker's resultData JSON into a ChooseLocationResponse, a
 * cancel or a JSON failure. Msi.appContext is set to the Robolectric application around each test,
 * so the picker's target package can be compared with the test application's.
 */
package com.meituan.msi.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.addapter.location.ChooseLocationParam;
import com.meituan.msi.addapter.location.ChooseLocationResponse;
import com.meituan.msi.addapter.location.OpenLocationParam;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A page picks a place on the map and shows one: the default location APIs that MSI finds by their keys.
@RunWith(RobolectricTestRunner.class)
public class LocationPageApisTest {
    /**
     * The global context as it was before each test, put back afterwards so other tests see it
     * unchanged.
     */
    private android.content.Context before;

    @Before
    public void setMsiContext() {
        before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = before;
    }

    /**
     * Takes the first service registered under the key. A key with no registered service makes the
     * test fail at get(0).
     */
    private static IMsiApi api(String key) {
        return ServiceMetaLoader.loadServices(IMsiApi.class, key).get(0);
    }

    @Test
    public void chooseLocationOpensThePickerAtThePointAndAnswersThePlaceChosen() {
        ChooseLocationApi choose = (ChooseLocationApi) api("chooseLocation_default_impl");
        MsiPage page = new MsiPage();
        ChooseLocationParam param = new ChooseLocationParam();
        param.latitude = 31.2;
        param.longitude = 121.5;
        choose.chooseLocation(param, page);
        Uri picker = page.started.getData();
        // The point travels inside targetPath, itself a path whose own query holds latitude and
        // longitude. 31.2 and 121.5 appear exactly as Java prints those doubles.
        assertEquals("/index?latitude=31.2&longitude=121.5", picker.getQueryParameter("targetPath"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), page.started.getPackage());

        // The picker answers with a resultData extra holding JSON whose resultContent object
        // carries the chosen point and name.
        choose.onActivityResult(Activity.RESULT_OK, new Intent().putExtra("resultData",
                "{\"resultContent\":{\"latitude\":31.23,\"longitude\":121.47,\"name\":\"Grand Cinema\"}}"), page);
        ChooseLocationResponse place = (ChooseLocationResponse) page.data;
        assertEquals("Grand Cinema", place.name);
        // The answer has no address field, and address comes out equal to the name.
        assertEquals("Grand Cinema", place.address);
        assertEquals(31.23, place.latitude, 1e-9);
    }

    // The picker left without a place cancels the call; a place answered as broken JSON fails it.
    @Test
    public void chooseLocationFailsWhenThePickerIsLeftOrAnswersBrokenData() {
        ChooseLocationApi choose = (ChooseLocationApi) api("chooseLocation_default_impl");
        MsiPage left = new MsiPage();
        // A cancelled result arrives with a null intent and must be handled without it: code 101
        // and data cancel.
        choose.onActivityResult(Activity.RESULT_CANCELED, null, left);
        assertEquals(101, left.code);
        assertEquals("cancel", left.data);

        MsiPage broken = new MsiPage();
        // The resultData is cut off right after resultContent's colon, so parsing throws and the
        // page gets code -1 with the exception's text as data.
        choose.onActivityResult(Activity.RESULT_OK, new Intent().putExtra("resultData", "{\"resultContent\":"), broken);
        assertEquals(-1, broken.code);
        assertTrue(String.valueOf(broken.data), String.valueOf(broken.data).startsWith("org.json.JSONException"));
    }

    @Test
    public void openLocationOpensTheMapsDetailOfThePlace() {
        MsiPage page = new MsiPage();
        OpenLocationParam param = new OpenLocationParam();
        param.latitude = 31.23;
        param.longitude = 121.47;
        param.scale = 16;
        param.name = "Grand Cinema";
        ((OpenLocationApi) api("openLocation_default_impl")).msiOpenLocation(param, page);
        assertEquals(0, page.code);
        Uri map = page.started.getData();
        // The detail page is opened as a URI with this path, and the point and name are carried as
        // query parameters.
        assertEquals("/mapchannel/poi/detail", map.getPath());
        assertEquals("31.23", map.getQueryParameter("latitude"));
        assertEquals("Grand Cinema", map.getQueryParameter("name"));
    }
}
