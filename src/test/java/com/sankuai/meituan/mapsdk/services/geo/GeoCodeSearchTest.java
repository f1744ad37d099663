package com.sankuai.meituan.mapsdk.services.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A blocking geocoding search whose server answers with an error status: the response has no
// body, and execute reports that through its declared MTMapException.
@RunWith(RobolectricTestRunner.class)
public class GeoCodeSearchTest {

    @Test
    public void aSearchAnsweredWithAnErrorStatusFailsWithAMapException() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The backend serves no geocoding path, so it answers 404.
            new ServerHostMapping().clear().map("https://lbsapi.example", server.url()).save();
            GeoCodeSearch search = new GeoCodeSearch(RuntimeEnvironment.getApplication(),
                    new GeoCodeSearch.Query().setAddress("Chaoyang, Beijing"));
            try {
                search.execute();
                fail("an error status gave a result");
            } catch (MTMapException e) {
                assertEquals("Response is null", e.getErrorMsg());
            }
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
