/*
 * Screen listing a teleplay's episodes. onCreate reads the movie id, episode count, introduction
 * and share fields from the launching intent, fills the header with the episode total, and places
 * an EpisodeListFragment in the content container. A check button opens an EpisodeCheckDialog. The
 * activity listens on the event bus for episode check events; when one arrives, it dismisses the
 * dialog and scrolls the fragment's list. The share menu item builds a ShareHelper from the
 * intent's share fields on first use. Each method first offers the call to PatchProxy and runs its
 * own body only when isSupport returns false.
 */
package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.EpisodeCheckModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.moviedetail.teleplay.widget.EpisodeCheckDialog;
import com.sankuai.movie.share.builder.ShareHelper;

public class TeleplayEpisodeListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from an episode check event as its position plus one, and used as the scroll target.
     */
    public int currentEpisode;
    /**
     * Holds the dialog shown by the check button; it stays null until the first tap, so events
     * arriving before then dismiss nothing.
     */
    public EpisodeCheckDialog episodeCheckDialog;
    public EpisodeListFragment episodeListFragment;
    public int episodes;
    public String introduce;
    public long movieId;
    public View pinnedView;
    public String shareContent;
    public ShareHelper shareHelper;
    public String shareImage;
    public String shareTitle;
    public String shareUrl;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 10066567)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_episode_list);
            Intent intent = getIntent();
            // Without an intent the method stops right after the layout is set, leaving the fields
            // at their defaults, with no fragment attached and no event subscription.
            if (intent == null) {
                return;
            }
            this.title = getResources().getString(R.string.episode_list_title);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.title);
            }
            // Missing extras give -1 for movieId and episodes and null for the strings; these
            // values are stored as they are.
            this.movieId = intent.getLongExtra("movieId", -1);
            this.episodes = intent.getIntExtra("episodes", -1);
            this.introduce = intent.getStringExtra("introduce");
            this.shareTitle = intent.getStringExtra("shareTitle");
            this.shareContent = intent.getStringExtra("content");
            this.shareUrl = intent.getStringExtra("url");
            this.shareImage = intent.getStringExtra("img");
            // Must run after setContentView, since it looks up header views, and after episodes is
            // read, since the header text shows that count.
            onActionButtonClick();
            this.episodeListFragment = EpisodeListFragment.newInstance(this.movieId, this.introduce);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.episodeListFragment).commit();
            // Subscribes only after episodeListFragment is assigned, because the event handler
            // dereferences it.
            onUserProfileOpened();
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10066567);
    }

    @Override
    public final String getPageName() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 3831136)) {
            return "c_movie_86pbqbwj";
        }
        return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3831136);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] args = {menu};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9289325)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9289325)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] args = {item};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 3663860)) {
            if (item.getItemId() == R.id.action_share) {
                share();
            }
            // The share item still falls through to the superclass, whose result is returned.
            return super.onOptionsItemSelected(item);
        }
        return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3663860)).booleanValue();
    }

    private void share() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 13513165)) {
            // Built once and reused on later taps, so it always holds the share fields read in
            // onCreate.
            if (this.shareHelper == null) {
                this.shareHelper = new ShareHelper(this, this.shareTitle, this.shareContent, this.shareUrl, this.shareImage);
            }
            this.shareHelper.show();
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13513165);
    }

    private void onActionButtonClick() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 9795014)) {
            this.pinnedView = findViewById(R.id.pinned_view_id);
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.episode_season_total, new Object[]{Integer.valueOf(this.episodes)}));
            ((TextView) findViewById(R.id.check_button)).setText(getString(R.string.episode_check_button));
            findViewById(R.id.check_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FragmentManager fm = TeleplayEpisodeListActivity.this.getSupportFragmentManager();
                    // Looks up a dialog already registered under the tag check before creating a
                    // new one; show below registers under that same tag, so later taps find it.
                    TeleplayEpisodeListActivity.this.episodeCheckDialog = (EpisodeCheckDialog) fm.findFragmentByTag("check");
                    if (TeleplayEpisodeListActivity.this.episodeCheckDialog == null) {
                        TeleplayEpisodeListActivity.this.episodeCheckDialog = EpisodeCheckDialog.newInstance(TeleplayEpisodeListActivity.this.movieId);
                    }
                    TeleplayEpisodeListActivity.this.episodeCheckDialog.show(fm, "check");
                }
            });
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9795014);
    }

    private void onUserProfileOpened() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 3797705)) {
            BusApiFactory.createProxy(EventStreams.class).observeEpisodeCheck().observe(this, new Observer<EpisodeCheckModel>() {
                @Override
                public final void onChanged(EpisodeCheckModel data) {
                    // Null events are ignored.
                    if (data != null) {
                        if (TeleplayEpisodeListActivity.this.episodeCheckDialog != null) {
                            TeleplayEpisodeListActivity.this.episodeCheckDialog.dismiss();
                        }
                        // The received position is shifted by one before scrolling: position 0
                        // gives currentEpisode 1 and scrolls to item 1 with offset 0.
                        TeleplayEpisodeListActivity.this.currentEpisode = data.position + 1;
                        TeleplayEpisodeListActivity.this.episodeListFragment.createLayoutManager2().scrollToPositionWithOffset(TeleplayEpisodeListActivity.this.currentEpisode, 0);
                    }
                }
            });
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3797705);
    }
}
