/*
 * Creates a seat order directly over HTTP on the local ApiServer, then opens PaySeatActivity with
 * that order's id and waits for the screen to fill in. The nexus host mapping is saved first so
 * that the screen's load reaches the same server that holds the order. The checks cover the movie
 * name, the cinema name, and the seat chips in flexbox_seats.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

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

// The seat pay page as the order list opens it for an unpaid seat order: it loads the order from the server and shows its movie, cinema and seats.
@RunWith(RobolectricTestRunner.class)
public class PaySeatActivityTest {

    @Test
    public void theUnpaidOrderIsLoadedAndShownWithItsSeats() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/nexus", server.url() + "/nexus").save();
            // shows.json: two seats of show 202612151020201 (movies.json's 1006 in hall 1 of cinema 10202), ordered on the server as the seat page orders them.
            HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
            // Turning on output makes HttpURLConnection send a POST, with the form body written
            // below.
            create.setDoOutput(true);
            try (OutputStream out = create.getOutputStream()) {
                // Form fields: seqNo picks the show, and seats is URL-encoded JSON with a count of
                // 2 and the seats at row 4, columns 5 and 6.
                out.write(("seqNo=202612151020201&seats=" + URLEncoder.encode("{\"count\":2,\"list\":[{\"rowId\":\"4\",\"columnId\":\"5\"},{\"rowId\":\"4\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // Opening the input stream completes the request. The new order's id is read from
            // data.id of the JSON reply.
            long orderId = JsonParser.parseReader(new InputStreamReader(create.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();

            // OrderListFragment's intent for an unpaid seat order.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySeatActivity.class).putExtra("orderid", orderId);
            PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, intent).setup().get();
            TextView movieName = activity.findViewById(R.id.pay_order_ticket_movie_name);
            // The load is asynchronous. The test polls up to 600 times at 50 ms until the movie
            // name has any text, then lets the assertions decide.
            for (int i = 0; i < 600 && movieName.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals("星港救援", movieName.getText().toString());
            assertEquals("时代银幕(静安店)", ((TextView) activity.findViewById(R.id.pay_order_ticket_cinema_name)).getText().toString());
            ViewGroup seats = activity.findViewById(R.id.flexbox_seats);
            // Three children: a hall label first, then one chip per seat, so 1 + 2 = 3.
            assertEquals(3, seats.getChildCount());
            assertEquals("1号厅", ((TextView) seats.getChildAt(0)).getText().toString());
            assertEquals("4排5座", ((TextView) seats.getChildAt(1)).getText().toString());
            assertEquals("4排6座", ((TextView) seats.getChildAt(2)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
