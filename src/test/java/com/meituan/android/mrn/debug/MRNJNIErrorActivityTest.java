package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meituan.android.mrn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MRNJNIErrorActivityTest {

    @Test
    public void withNoBridgeCrashInTheLogThePageSaysNoneWasFound() throws Exception {
        // As the dev panel opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNJNIErrorActivity.class);
        MRNJNIErrorActivity activity = Robolectric.buildActivity(MRNJNIErrorActivity.class, intent).setup().get();
        TextView errorView = activity.findViewById(R.id.mrn_jni_error);
        assertEquals("异常捕获中...", errorView.getText().toString());

        // The log is read off the main thread (a process is started for it, which a loaded machine
        // can take seconds to do); its answer is shown a second after it arrives.
        // This machine has no device log, so the read finds nothing.
        String expected = "主人，目前没有找到 ReactNativeJNI 奔溃信息哦";
        for (int i = 0; i < 600 && !expected.contentEquals(errorView.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(expected, errorView.getText().toString());
    }
}
