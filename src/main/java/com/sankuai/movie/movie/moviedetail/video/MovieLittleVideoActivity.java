/*
 * Full-screen player host for a list of short videos. start packs the id list, the selected index
 * and the movie id into extras. onCreate hides the action bar, adds any launch URI to those extras
 * under "action", and hands the bundle to a LittleVideoPlayerFragment added under its class-name
 * tag. onKeyDown finds the fragment again by that same tag to intercept volume keys while the
 * fragment is not dirty.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MovieLittleVideoActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, List<HotLittleVideoPageVO.HotIdsItem> videoList, int index, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, videoList, new Integer(index), new Long(movieId)}, null, changeQuickRedirect, 16609512)) {
            PatchProxy.accessDispatch(new Object[]{context, videoList, new Integer(index), new Long(movieId)}, null, changeQuickRedirect, 16609512);
            return;
        }
        // The list is copied into an ArrayList, which is passed as a Serializable extra together
        // with the selected index and the movie id.
        context.startActivity(new Intent(context, MovieLittleVideoActivity.class).putExtra("video_ids", new ArrayList(videoList)).putExtra("selected_index", index).putExtra("movieId", movieId));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 6899020)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 6899020)).booleanValue();
        }
        // Looked up by the class-name tag that onCreate uses when adding the fragment; without a
        // match, keys take the default path.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LittleVideoPlayerFragment.class.getName());
        if (!(fragment instanceof LittleVideoPlayerFragment)) {
            return super.onKeyDown(keyCode, event);
        }
        LittleVideoPlayerFragment videoPlayerFragment = (LittleVideoPlayerFragment) fragment;
        // 24 / 25: volume up / volume down
        if (videoPlayerFragment.isDirty() || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return super.onKeyDown(keyCode, event);
        }
        // Volume keys reset the current item view and return true, marking the key as handled by
        // this activity.
        videoPlayerFragment.resetCurrentItemView();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4120357)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4120357);
            return;
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar is hidden before the content view is set.
            actionBar.hide();
        }
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Uri action = intent.getData();
        // The URI is stored as a parcelable under "action", and a new bundle is created when there
        // are no extras, so the fragment gets extras and URI in one argument bundle.
        if (action != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelable("action", action);
        }
        LittleVideoPlayerFragment fragment = new LittleVideoPlayerFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction run even after state has been saved; the
        // trade-off is that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment, LittleVideoPlayerFragment.class.getName()).commitAllowingStateLoss();
    }
}
