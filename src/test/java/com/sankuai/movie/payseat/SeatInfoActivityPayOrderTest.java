/*
 * Creates a seat order on the local ApiServer, opens SeatInfoActivity for that show, and calls
 * onPayOrderCreated with an order that holds only the new id. Started intents from the recording
 * instrumentation and from the shadow's record are gathered into one list. The last one naming
 * PaySeatActivity is opened, and it must load the order and show its movie name. The finally block
 * turns the recorder off, clears the host mapping and stops the server.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.trade.TradeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// The older seat page hands its pay page the order it made: the pay page reads it by its id.
@RunWith(RobolectricTestRunner.class)
public class SeatInfoActivityPayOrderTest {

    @Test
    public void theCreatedOrderOpensOnThePayPage() throws Exception {
        ApiServer server = ApiServer.start();
        final List<Intent> started = new ArrayList<>();
        // A one-element array so the anonymous recorder can read a flag that changes later. The
        // recorder stays in the chain once added, so the flag is cleared in finally to stop it
        // filling this finished test's list.
        final boolean[] listening = {true};
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                if (listening[0]) {
                    started.add(intent);
                }
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        try {
            new ServerHostMapping().map("https://api.movieapp.example/nexus", server.url() + "/nexus").save();
            // shows.json: two seats of show 202612151020201, ordered on the server.
            HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
            create.setDoOutput(true);
            try (OutputStream out = create.getOutputStream()) {
                out.write(("seqNo=202612151020201&seats=" + URLEncoder.encode("{\"count\":2,\"list\":[{\"rowId\":\"4\",\"columnId\":\"5\"},{\"rowId\":\"4\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // The reply's data.id is the only link between the server's order and the pay page
            // opened below.
            long orderId = JsonParser.parseReader(new InputStreamReader(create.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();

            PList session = new PList();
            session.seqNo = "202612151020201";
            session.date = "2026-12-15";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatInfoActivity.class)
                    .putExtra(TradeConstants.KEY_DATE, session.date)
                    .putExtra(TradeConstants.KEY_PLIST, session)
                    .putExtra(TradeConstants.KEY_MOVIE, "{\"id\":1006,\"nm\":\"春日来信\"}")
                    .putExtra(TradeConstants.KEY_SEAT_EXTRA_FLAG, false);
            SeatInfoActivity seatPage = Robolectric.buildActivity(SeatInfoActivity.class, intent).setup().get();
            MoviePayOrder order = new MoviePayOrder();
            // Only the id is set, so the pay page cannot show anything it has not loaded itself.
            order.id = orderId;
            // As the seat presenter tells its view that the order is made.
            seatPage.onPayOrderCreated(order);
            // Drains every start the shadow recorded into the same list, so a start counts
            // whichever path it took.
            for (Intent next = shadowOf(seatPage).getNextStartedActivity(); next != null; next = shadowOf(seatPage).getNextStartedActivity()) {
                started.add(next);
            }
            Intent pay = null;
            // The loop keeps the last PaySeatActivity intent when more than one was started.
            for (Intent next : started) {
                if (next.getComponent() != null && PaySeatActivity.class.getName().equals(next.getComponent().getClassName())) {
                    pay = next;
                }
            }
            // Fails here if the seat page never asked for the pay page.
            assertNotNull(pay);

            PaySeatActivity payPage = Robolectric.buildActivity(PaySeatActivity.class, pay).setup().get();
            TextView movieName = payPage.findViewById(R.id.pay_order_ticket_movie_name);
            // Polls up to 600 times at 50 ms until the movie name has any text, idling the main
            // looper so the loaded order is applied.
            for (int i = 0; i < 600 && movieName.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("星港救援", movieName.getText().toString());
        } finally {
            listening[0] = false;
            // Cleared so later tests are not routed to this server after it stops.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
