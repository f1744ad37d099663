/*
 * Grants fine and coarse location to the application, records activity starts through an added
 * MTInstrumentation link, and builds PermissionManagerActivity. The test expects exactly one row
 * in ll_container, with the expected title. A click on that row must start ScenesManagerActivity
 * with the string extra "key" set to "location". The started intent comes from the recorded
 * starts, or else from Robolectric's shadow.
 */
package com.sankuai.movie.privacy.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerActivityTest {

    @Test
    public void listsThePrivacyGroupsAndOpensAGrantedGroupsScenes() {
        // The permissions are granted before the activity is built, because the list is read right
        // after setup and its single row is expected to be the location group.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        PermissionManagerActivity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.ll_container);
        // One child means ll_container holds exactly one group row for these grants.
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.tv_title);
        assertEquals("位置信息", title.getText().toString());

        ((View) title.getParent()).performClick();
        // An empty record falls back to the shadow's next started intent, so the check holds
        // whichever way the start was delivered.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(ScenesManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("location", next.getStringExtra("key"));
    }
}
