package com.sankuai.movie.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

// The deal check, delivered to the receiver that the manifest registers, at mid-afternoon of the device's clock: the
// city's new deals, served by the loopback stand-in of the API server, become one notice.
@RunWith(RobolectricTestRunner.class)
public class CinemaDealsReceiverTest {

    @Test
    public void newDealsInSeveralCinemasBecomeANoticeThatOpensTheMainScreen() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The receiver reads the hour of Calendar.getInstance(), the real clock in the default zone: a zone in which
        // the present moment is 15:xx puts it inside the 12:00 to 22:00 window.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int shift = (15 - utcHour + 24) % 24;
        TimeZone.setDefault(new SimpleTimeZone((shift > 12 ? shift - 24 : shift) * 3600000, "afternoon"));
        // The settings and the city are per-process singletons holding the preferences of the app that built them;
        // they are dropped so that this app's own (no notice yet, no city chosen: the default city 1) are read, and
        // put back afterwards.
        Field settings = NotifySettings.class.getField("instance");
        Object earlierSettings = settings.get(null);
        Field repository = CityRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        Object earlierRepository = repository.get(null);
        Field controller = CityController.class.getDeclaredField("instance");
        controller.setAccessible(true);
        Object earlierController = controller.get(null);
        settings.set(null, null);
        repository.set(null, null);
        controller.set(null, null);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/deal", server.url() + "/deal").save();
            Application app = RuntimeEnvironment.getApplication();

            app.sendBroadcast(new Intent(app, CinemaDealsReceiver.class));

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notice = null;
            for (int i = 0; i < 600 && notice == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                notice = shadowOf(manager).getNotification(R.string.tip_notify_deal);
                Thread.sleep(50);
            }
            // dealorders.json: in city 1 both cinema 10101 and cinema 10102 sell a deal.
            assertNotNull(notice);
            assertEquals("2家影院有新团购", notice.tickerText.toString());
            Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
            assertEquals(MovieMainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra("from", 0));
            // The notice is recorded, so the next check waits for the server time to pass it.
            assertTrue(NotifySettings.getInstance(app).getLastDealTime() > 0);
        } finally {
            server.stop();
            settings.set(null, earlierSettings);
            repository.set(null, earlierRepository);
            controller.set(null, earlierController);
            TimeZone.setDefault(zone);
        }
    }
}
