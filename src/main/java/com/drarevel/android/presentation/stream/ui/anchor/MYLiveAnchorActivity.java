/*
 * Hosts a full-screen live room for the broadcasting side. onCreate sets window flags, reads an
 * optional roomId from the launch URI's query and puts a dispatch fragment built from it into
 * live_container. After that, back presses and touch events go to whatever fragment sits in that
 * container, but only if it implements ExitAwareFragment.
 */
package com.drarevel.android.presentation.stream.ui.anchor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.liveroom.R;

public class MYLiveAnchorActivity extends MovieCompatActivity {

    public MYLiveAnchorDispatchFragment liveFragment;
    /**
     * Stays the empty string unless the launch URI carries a non-empty roomId query value; that
     * empty value is then passed to newInstance as is.
     */
    public String roomId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.drarevel_liveroom_audience_room);
        if(getIntent()!=null && getIntent().getData()!=null){
            Uri uri = getIntent().getData();
            // getQueryParameter throws on non-hierarchical URIs; any such exception is swallowed,
            // so roomId keeps its default.
            try {
                String rood = uri.getQueryParameter("roomId");
                if (!TextUtils.isEmpty(rood)){
                    roomId = rood;
                }
            } catch (Exception e) {
            }
        }
        liveFragment = MYLiveAnchorDispatchFragment.newInstance(roomId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, liveFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_container);
        // An exit-aware fragment takes over the back press and gets a prompt text and false, so
        // the activity is not finished here.
        if (fragment instanceof ExitAwareFragment) {
            ((ExitAwareFragment) fragment).confirmExit("当前正在直播，是否退出直播？", false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_container);
        // Every touch event is handed to the fragment first, and normal dispatch then runs anyway,
        // so the fragment observes events without being able to consume them.
        if (fragment instanceof ExitAwareFragment) {
            ((ExitAwareFragment) fragment).forwardTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final String getPageName() {
        return "c_movie_0bkt6w2e";
    }

}
