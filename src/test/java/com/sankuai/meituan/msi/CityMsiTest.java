/*
 * Checks both city calls against a city list written by the test. The test's list must land after
 * the app's own startup write, so a fresh CityRepository can read it. getCityInfoSync is called
 * directly on the service found by its loader key. getCityById goes through a full ApiDispatcher
 * with JSON arguments and reports through the success or failure callback. Static state swapped in
 * freshRepository is put back in restore.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drarevel.android.common.model.City;
import com.meituan.msi.Msi;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.addapter.city.GetCityByIdResponse;
import com.meituan.msi.addapter.cityinfo.CityInfoResponse;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

// A page's city calls (MSI's getCityById, getCityInfoSync), as MSI finds the app's answer: the
// city the user chose and a city of the app's list by its id.
@RunWith(RobolectricTestRunner.class)
public class CityMsiTest {
    private Context contextBefore;
    private Object repositoryBefore;
    private String cityIdBefore;

    @Before
    public void freshRepository() throws InterruptedException {
        // The app's start stores the bundled city list from a pool thread (CityInit.asyncInit): the
        // test's own list is saved after that, so the start can't replace it halfway through.
        SharedPreferences list = RuntimeEnvironment.getApplication().getSharedPreferences("drarevel_city_list", 0);
        // Waits at most 200 × 25 ms = 5 s for the "cities" key to appear. If it never appears, the
        // test goes on anyway.
        for (int i = 0; i < 200 && !list.contains("cities"); i++) {
            Thread.sleep(25);
        }
        contextBefore = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
        // The repository singleton is cleared so getInstance builds one that sees this test's
        // list. The old instance is kept for restore.
        repositoryBefore = ReflectionHelpers.getStaticField(CityRepository.class, "instance");
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", null);
        // A static field the test may change through the city selection, so it is saved and put
        // back.
        cityIdBefore = DeviceInfo2.cityId;
    }

    @After
    public void restore() {
        Msi.appContext = contextBefore;
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", repositoryBefore);
        DeviceInfo2.cityId = cityIdBefore;
    }

    @Test
    public void aPageGetsTheChosenCityAndACityByItsId() {
        CityRepository repository = CityRepository.getInstance(RuntimeEnvironment.getApplication());
        // Two cities with ids 1 and 10. Selecting 10 is why the sync info then answers 10 and 上海.
        repository.saveCities(Arrays.asList(new City(1, "北京", "beijing", 0), new City(10, "上海", "shanghai", 0)));
        repository.selectCityById(10);

        CityMsi api = (CityMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_city").get(0);
        // Called with a null parameter, which the sync call accepts here.
        CityInfoResponse info = api.msiGetCityInfoSync(null);
        assertEquals(10L, info.cityId);
        assertEquals("上海", info.cityName);

        // The dispatcher resolves "getCityById" by name and parses the JSON arguments. Its
        // ActivityContext wraps a real Robolectric Activity that has been set up (created, started
        // and resumed).
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(new ActivityContext() {
                    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                    public Activity getActivity() { return activity; }
                    public Context getContext() { return activity.getApplicationContext(); }
                    public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
                }, null, null, null), null);
        // Slot 0 keeps the latest success and slot 1 the latest failure. Both invocations share
        // one callback, so each assertion reads the answer of the call just made.
        final ApiResponse[] answers = new ApiResponse[2];
        ApiCallback<ApiResponse> page = new ApiCallback<ApiResponse>() {
            public void onSuccess(ApiResponse r) { answers[0] = r; }
            public void onFailure(ApiResponse r) { answers[1] = r; }
        };
        dispatcher.invoke("default", "getCityById", "mrn", "{\"cityId\":1}", page);
        assertEquals("北京", ((GetCityByIdResponse) answers[0].data).cityName);
        // Id 99 is not in the saved list, so the call fails with this message instead of returning
        // a city.
        dispatcher.invoke("default", "getCityById", "mrn", "{\"cityId\":99}", page);
        assertEquals("city not found", answers[1].message);
    }
}
