package com.meituan.android.mrn.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drarevel.android.common.model.City;
import com.sankuai.movie.citylist.CityRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// An MRN page's web-bridge call, as the MRN KNB host runs it: the handler that the app's start
// registers ("getCityInfo") answers the page's callback under its id; a method no handler serves fails.
@RunWith(RobolectricTestRunner.class)
public class KnbBridgeHostTest {

    @Test
    public void aPagesBridgeCallIsAnsweredUnderItsCallbackId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KnbBridgeHost host = new KnbBridgeHost(activity);
        final List<Object[]> answers = new ArrayList<>();

        host.invokeBridge(null, "getCityInfo", "{}", "cb1", args -> answers.add(args), false);
        host.invokeBridge(null, "noSuchMethod", "{}", "cb2", args -> answers.add(args), false);
        host.destroy();

        City city = CityRepository.getInstance(RuntimeEnvironment.getApplication()).getCurrentCity();
        assertEquals("cb1", answers.get(0)[0]);
        JSONObject answer = new JSONObject((String) answers.get(0)[1]);
        assertEquals("success", answer.getString("status"));
        assertEquals(String.valueOf(city.getId()), answer.getString("cityId"));
        assertEquals("cb2", answers.get(1)[0]);
        assertEquals("fail", new JSONObject((String) answers.get(1)[1]).getString("status"));
    }
}
