/*
 * Builds a cinema by hand, opens its detail page through the cinema router's intent, and checks
 * that the name, address, notice and the feature tag's description reach their views. It then
 * clicks the phone entry and the feature row and checks the intents they start: a dial intent for
 * the cinema's number, and a view of the feature's url. A hook on the app's instrumentation
 * catches started intents, and Robolectric's record of started activities is used when the hook
 * caught nothing.
 */
package com.sankuai.movie.trade.cinema;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.service.CinemaRouterConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemaDetailActivityTest {

    @Test
    public void theRoutersCinemaIsShownAndItsPhoneAndFeatureOpenTheirPages() {
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 10101L;
        cinema.name = "星光影城(东城店)";
        cinema.addr = "东城区灯市路18号三层";
        cinema.tel = "010-60000101";
        cinema.notice = "本周六厅内检修，暂停营业两小时";
        MovieCinema.FeatureTagsBean parking = new MovieCinema.FeatureTagsBean();
        parking.tag = "停车";
        parking.desc = "商场地下停车场观影免费3小时";
        parking.url = "acmemovie://www.movieapp.example/movie/deal_merchants";
        // Only one tag is given, so the row at index 0 that is clicked further down belongs to
        // this tag.
        cinema.featureTags = Collections.singletonList(parking);
        // The cinema router's own intent: /cinema/detail with the cinema under "movieCinema".
        Intent link = new CinemaRouterConfigImpl().cinemaDetailIntent(cinema);
        // Fails if the manifest no longer routes the router's cinema intent to this activity.
        assertEquals(CinemaDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        CinemaDetailActivity activity = Robolectric.buildActivity(CinemaDetailActivity.class, link.setClass(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)).setup().get();

        assertEquals("星光影城(东城店)", ((TextView) activity.findViewById(R.id.cinema_address).findViewById(R.id.name)).getText().toString());
        assertEquals("东城区灯市路18号三层", ((TextView) activity.findViewById(R.id.cinema_address).findViewById(R.id.addr)).getText().toString());
        assertEquals("本周六厅内检修，暂停营业两小时", ((TextView) activity.findViewById(R.id.call_board).findViewById(R.id.notice)).getText().toString());
        assertEquals("商场地下停车场观影免费3小时", ((TextView) activity.findViewById(R.id.features).findViewById(R.id.tag_content)).getText().toString());

        final List<Intent> started = new ArrayList<>();
        // The hook records each intent that passes through the instrumentation's start call and
        // then forwards it, so the launch still goes ahead as usual.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        activity.findViewById(R.id.cinema_address).findViewById(R.id.phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first intent caught by the hook is used; if the hook caught nothing, the next
        // activity recorded by the shadow is used instead.
        Intent dial = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // The phone click must start a dial rather than a call, with a tel: Uri built from
        // cinema.tel.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-60000101", dial.getDataString());

        // Cleared so that the dial intent caught above cannot be mistaken for the feature click's
        // intent.
        started.clear();
        ((android.view.ViewGroup) activity.findViewById(R.id.feature_container)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent feature = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals("acmemovie://www.movieapp.example/movie/deal_merchants", feature.getDataString());
    }
}
