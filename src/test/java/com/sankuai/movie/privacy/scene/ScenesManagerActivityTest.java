/*
 * Opens ScenesManagerActivity with a "key" extra. For "location", the page must show one title and
 * one scene row whose switch starts off. A click on that switch must make
 * PrivacySceneManager.INSTANCE report scene_movie_home as granted for permission_location. A
 * request for a scene the list does not hold must be answered, before requestScenes returns, with
 * a single not-granted response. An unknown key must leave the activity finishing after setup.
 * Each test works on the same singleton manager.
 */
package com.sankuai.movie.privacy.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScenesManagerActivityTest {

    @Test
    public void aSceneSwitchStoresItsGrant() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesManagerActivity.class).putExtra("key", "location");
        ScenesManagerActivity activity = Robolectric.buildActivity(ScenesManagerActivity.class, intent).setup().get();

        ArrayList<View> titles = new ArrayList<>();
        // The title text is searched across the whole decor view and must match exactly one view.
        activity.getWindow().getDecorView().findViewsWithText(titles, "位置信息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        ArrayList<View> switches = new ArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.ll_container)).findViewsWithText(switches, "影片首页", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, switches.size());
        CompoundButton home = ((View) switches.get(0).getParent()).findViewById(R.id.switch_btn);
        // The switch starts unchecked, so the grant checked after the click can only come from
        // this tap.
        assertFalse(home.isChecked());

        home.performClick();
        // After the tap, the manager must answer granted for this pair of scene id and permission
        // id.
        assertTrue(PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location"));
    }

    @Test
    public void aSceneMissingFromTheListIsAnsweredNotGranted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesManagerActivity.class).putExtra("key", "location");
        ScenesManagerActivity activity = Robolectric.buildActivity(ScenesManagerActivity.class, intent).setup().get();
        final List<List<SceneResponse>> answers = new ArrayList<>();
        // The callback appends every list it receives. The expected value is a list holding one
        // list, so the callback must run once, synchronously, with one response set to false for
        // scene_other.
        PrivacySceneManager.INSTANCE.requestScenes(activity, Collections.singletonList(new SceneRequest("scene_other", "permission_location")), new SceneResponseCallback() {
            @Override
            public void onResponses(List<SceneResponse> responses) {
                answers.add(responses);
            }
        });
        assertEquals(Collections.singletonList(Collections.singletonList(new SceneResponse("scene_other", "permission_location", false))), answers);
    }

    @Test
    public void anUnknownSceneClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesManagerActivity.class).putExtra("key", "none");
        // "none" matches no scene group, so setup ends with the activity finishing.
        assertTrue(Robolectric.buildActivity(ScenesManagerActivity.class, intent).setup().get().isFinishing());
    }
}
