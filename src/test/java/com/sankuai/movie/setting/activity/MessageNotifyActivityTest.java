package com.sankuai.movie.setting.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.sankuai.movie.R;
import com.sankuai.movie.notify.NotifySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifyActivityTest {

    @Test
    public void aSwitchTurnedOffSpringsBackWhenTheServerCannotBeReached() throws Exception {
        NotifySettings settings = NotifySettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setApproveNotifyEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageNotifyActivity.class);
        MessageNotifyActivity activity = Robolectric.buildActivity(MessageNotifyActivity.class, intent).setup().get();
        CompoundButton praise = (CompoundButton) activity.findViewById(R.id.praise_switch);
        assertTrue(praise.isChecked());

        praise.performClick();
        assertFalse(settings.isApproveNotifyEnabled());

        // The request fails (no backend), and the page rolls the switch and the setting back.
        for (int i = 0; i < 300 && !praise.isChecked(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(praise.isChecked());
        assertTrue(settings.isApproveNotifyEnabled());
    }
}
