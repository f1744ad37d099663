/*
 * Hosts a festival's award list: onCreate reads festivalId and sessionId, from the intent's URI
 * query when one is present and otherwise from its extras, and places a MovieAwardListFragment
 * built from them into content_layout. The ScrollMenuView of sessions stays hidden until
 * showSessions hands it a list and a selected position. Picking a session in the menu goes through
 * SessionSelectListener and selectSessionFrom into selectSession, which points the fragment at the
 * new session and refreshes it. The options menu item opens MovieAwardTypeActivity.
 */
package com.sankuai.movie.movie.award;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.analyse.Analyse;
import com.meituan.movie.model.dao.FestivalSession;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.award.view.ScrollMenuView;

import java.util.List;

public class MovieAwardListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once in onCreate, 0 when the key is missing, and sent with every session-change event.
     */
    public long festivalId;

    /**
     * Created in onCreate; selectSession writes its public sessionId field directly before asking
     * it to refresh.
     */
    public MovieAwardListFragment festivalFragment;

    public ScrollMenuView scrollMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports a patch for this method id, the call is dispatched to it and the
        // body is skipped; every method here that carries a numeric id uses this guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12913869)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12913869);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_list);
        scrollMenu = (ScrollMenuView) findViewById(R.id.scroll_menu);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.award_movie_title_festival));
        }
        // Both ids come from one bundle, so a URI launch uses only the URI values even if extras
        // were also set.
        Bundle bundle = readArguments();
        this.festivalId = bundle.getLong("festivalId", 0);
        long sessionId = bundle.getLong("sessionId", 0);
        this.festivalFragment = MovieAwardListFragment.newInstance(festivalId, sessionId);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, festivalFragment).commit();
        // The menu gets selectSession's success flag back through this listener.
        this.scrollMenu.setOnSelectChangeListener(new SessionSelectListener(this));
        this.scrollMenu.setUpListener(UpClickListener.instance);
        this.scrollMenu.setDownListener(DownClickListener.instance);
        this.scrollMenu.setShowListener(ShowClickListener.instance);
        // Hidden here; showSessions makes it visible once it has data.
        scrollMenu.setVisibility(View.GONE);
    }

    /**
     * The new id is written before refreshSession is called, and if that returns false the
     * previous id is restored, so a failed refresh leaves sessionId unchanged.
     */
    private boolean selectSession(int position, long sessionId, String title) {
        if (PatchProxy.isSupport(new Object[]{position, sessionId, title}, this, changeQuickRedirect, 11377876)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position, sessionId, title}, this, changeQuickRedirect, 11377876);
        }
        long original = festivalFragment.sessionId;
        festivalFragment.sessionId = sessionId;
        boolean ok = festivalFragment.refreshSession();
        if (!ok) {
            festivalFragment.sessionId = original;
        }
        // Sent whether or not the refresh succeeded, with the menu title as the type value.
        Analyse.sendEvent("b_m3nndve7", new Object[]{"festivalId", festivalId, "type",
                title});
        return ok;
    }

    private Bundle readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5970221)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5970221);
        }
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }
        // URI data takes precedence over extras: a fresh bundle holds only the two parsed ids and
        // any extras are dropped. A parse failure calls ParseFailureCallback, which shows the
        // exception page.
        if (getIntent().getData() != null) {
            bundle = new Bundle();
            Uri data = getIntent().getData();
            if (data != null) {
                bundle.putLong("festivalId", MovieIntents.getLongParam(data, "festivalId",
                        new ParseFailureCallback(this)));
                bundle.putLong("sessionId", MovieIntents.getLongParam(data, "sessionId",
                        new ParseFailureCallback(this)));
            }
        }
        return bundle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 6457425)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 6457425);
        }
        // Inflates the text menu and swaps the action_text item's icon, if that item exists.
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        MenuItem searchItem = menu.findItem(R.id.action_text);
        if (searchItem != null) {
            searchItem.setIcon(R.drawable.ic_award_menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 10228996)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 10228996);
        }
        // Only action_text is handled here; other items go straight to the superclass.
        if (item.getItemId() == R.id.action_text) {
            Intent intent = new Intent(this, MovieAwardTypeActivity.class);
            startActivityForResult(intent, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    public final FestivalSession getCurrentSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10086652)) {
            return (FestivalSession) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10086652);
        }
        return this.scrollMenu.getCurrentSession();
    }

    /**
     * Static bridge so SessionSelectListener can reach the private selectSession.
     */
    public static boolean selectSessionFrom(MovieAwardListActivity self, int position, long sessionId, String title) {
        return self.selectSession(position, sessionId, title);
    }

    public final void showSessions(List<FestivalSession> list,int position) {
        if (PatchProxy.isSupport(new Object[]{list,position}, this, changeQuickRedirect, 3723045)) {
            PatchProxy.accessDispatch(new Object[]{list,position}, this, changeQuickRedirect, 3723045);
            return ;
        }
        // Returns silently if called before onCreate has assigned the menu.
        if (scrollMenu == null) {
            return ;
        }
        // The list is set before the selection so the position applies to the new list, and the
        // menu is shown only after both.
        this.scrollMenu.setData(list);
        this.scrollMenu.setSelected(position);
        scrollMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Static click entry points, so the shared UpClickListener, DownClickListener and
     * ShowClickListener singletons can serve every view without holding an activity.
     */
    public static void onUpClick(View view) {
        trackUp(view);
    }

    public static void onDownClick(View view) {
        trackDown(view);
    }

    public static void onShowClick(View view) {
        trackShow(view);
    }

    private static void trackShow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 9264054)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 9264054);
            return;
        }
    }

    private static void trackDown(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 7657967)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 7657967);
            return;
        }
    }

    private static void trackUp(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 3354631)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 3354631);
            return;
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15182522)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15182522);
        }

        return "c_vgfzurxp";
    }
}
