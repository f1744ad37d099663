package com.sankuai.movie.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void readsTheDialogFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .setData(Uri.parse("meituanmovie://www.meituan.com/dialog?title=Notice&message=Seats%20changed&consumeType=2&consumeContext=ctx"));
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();

        assertEquals("Notice", activity.title);
        assertEquals("Seats changed", activity.message);
        assertEquals(2, activity.consumeType);
        assertEquals("ctx", activity.consumeContext);
    }
}
