/*
 * Each test builds its fix with location(), writes it with locationToJson and reads it back with
 * locationFromJson, then checks fields on the copy alone. The first test adds a reverse-geocoding
 * extra info string, the second adds only extras, and the third joins separate Wi-Fi, cell and
 * location strings with gearsInfoFromJson.
 */
package com.meituan.android.common.locate.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.GearsInfo;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

// The locate SDK's location cache keeps locations, Wi-Fi networks and cells as JSON: what it writes
// reads back the same, in both of a location's layouts (the raw extra info of reverse geocoding, or
// the flat extras).
@RunWith(RobolectricTestRunner.class)
public class LocationJsonUtilsTest {

    /**
     * Shared base fix. Its latitude, trace id and time in milliseconds are the values the round
     * trips are checked against.
     */
    private static MtLocation location() {
        MtLocation location = new MtLocation("gears");
        location.setAccuracy(35f);
        location.setLatitude(39.9087);
        location.setLongitude(116.3975);
        location.setCoordinateType(1);
        location.setTime(1_700_000_000_000L);
        location.setTraceId("trace-1");
        location.setSource("gears");
        return location;
    }

    @Test
    public void extraInfoLayoutRestoresAddressPoisAndOpenCity() {
        MtLocation location = location();
        Bundle extras = new Bundle();
        extras.putDouble("gpslat", 39.9073);
        extras.putDouble("gpslng", 116.3913);
        location.setExtras(extras);
        // Extra info holds three parts: an address object, a POI list and an open-city object. The
        // checks read them back through getMtAddress, getPoiList and getOpenCity.
        location.setExtraInfo("{\"address\":{\"country\":\"China\",\"city\":\"Beijing\",\"district\":\"Dongcheng\","
                + "\"citycode\":\"010\",\"township\":\"Donghuamen\"},"
                + "\"pois\":[{\"id\":7,\"name\":\"Square\",\"floor\":2,\"distance\":40}],"
                + "\"openCity\":{\"mtId\":1,\"dpId\":2,\"name\":\"Beijing\"}}");

        // Every assertion below reads only from back, so a field that locationToJson drops fails
        // here even though the original still has it.
        MtLocation back = LocationJsonUtils.locationFromJson(LocationJsonUtils.locationToJson(location));

        assertNotNull(back);
        assertEquals(39.9087, back.getLatitude(), 1e-9);
        assertEquals("trace-1", back.getTraceId());
        assertEquals(39.9073, back.getExtras().getDouble("gpslat"), 1e-9);
        MTAddress address = back.getMtAddress();
        assertEquals("Beijing", address.getCity());
        assertEquals("010", address.getCityCode());
        assertEquals("Donghuamen", address.getTownShip());
        // The district of the extra-info address also turns up in the restored extras, not only in
        // the address object.
        assertEquals("Dongcheng", back.getExtras().getString("district"));
        POI poi = back.getPoiList().get(0);
        assertEquals(7, poi.getId());
        assertEquals("Square", poi.getName());
        assertEquals(2, poi.getFloor());
        assertEquals(1, back.getOpenCity().getMtId());
        // The open-city JSON gives no district id, and the restored open city reports -1 for it.
        assertEquals(-1, back.getOpenCity().getDistrictId());
    }

    @Test
    public void flatLayoutRestoresExtrasAndRebuildsTheAddress() {
        MtLocation location = location();
        Bundle extras = new Bundle();
        extras.putString("city", "Beijing");
        extras.putString("citycode", "010");
        extras.putInt("indoortype", 1);
        // The open city arrives as a JSON string in the extras. After the round trip its mtId 1
        // and dpId 2 read back as the long extras cityid_mt and cityid_dp, and dpName as a string
        // extra of its own.
        extras.putString("openCityStr", "{\"mtId\":1,\"dpId\":2,\"dpName\":\"Beijing DP\"}");
        location.setExtras(extras);

        MtLocation back = LocationJsonUtils.locationFromJson(LocationJsonUtils.locationToJson(location));

        Bundle restored = back.getExtras();
        assertEquals(1, restored.getInt("indoortype"));
        // floor was never put into the extras, yet it reads back as -1000, so the reader fills it
        // in when it is absent.
        assertEquals(-1000, restored.getInt("floor"));
        assertEquals(1L, restored.getLong("cityid_mt"));
        assertEquals(2L, restored.getLong("cityid_dp"));
        assertEquals("Beijing DP", restored.getString("dpName"));
        // No address was given in this layout, so the reader builds the mtaddress parcelable from
        // the city and citycode extras.
        MTAddress address = restored.getParcelable("mtaddress");
        assertEquals("Beijing", address.getCity());
        assertEquals("010", address.getCityCode());
    }

    @Test
    public void gearsInfoReadsBackItsNetworksAndLocation() {
        MTCellInfo cell = new MTCellInfo();
        cell.mcc = 460;
        cell.mnc = 0;
        cell.lac = 4101;
        cell.cid = 20283;
        cell.radio_type = "gsm";
        GearsInfo info = new GearsInfo(
                new ArrayList<>(Collections.singletonList(new GearsInfo.WifiInfo("home", "aa:bb:cc:dd:ee:ff", -55, 2412))),
                new ArrayList<>(Collections.singletonList(cell)), GearsInfo.WifiInfo.class);
        MtLocation location = location();

        // Three strings (Wi-Fi, cell and location) are written from two objects and joined again.
        // The location's time of 1_700_000_000_000 ms becomes the info's location time.
        GearsInfo back = LocationJsonUtils.gearsInfoFromJson(LocationJsonUtils.wifiToJson(info),
                LocationJsonUtils.cellToJson(info), LocationJsonUtils.locationToJson(location));

        GearsInfo.WifiInfo wifi = back.getWifiInfos().get(0);
        assertEquals("aa:bb:cc:dd:ee:ff", wifi.bssid);
        assertEquals(-55, wifi.level);
        assertEquals(2412, wifi.frequency);
        assertEquals(4101, back.getCellInfos().get(0).lac);
        assertEquals("gsm", back.getCellInfos().get(0).radio_type);
        assertEquals(1_700_000_000_000L, back.getLocationTime());
        // A JSON with an accuracy but no coordinates reads back as null rather than as a
        // half-filled location.
        assertNull(LocationJsonUtils.locationFromJson("{\"accuracy\":1}"));
    }
}
