/*
 * Shows one cinema at a time with its show list, and moves on to the next cinema when the device
 * is shaken (ShakeController calls onShake) or when the title-bar button is tapped. startShake
 * opens a dialog. If the stored location is less than five minutes old it shows the next cinema at
 * once; otherwise it asks LocateHelper for a fix first. showNextCinema cycles through ShakeData's
 * cinemas with showIndex, fills the header views, splits the cinema's shows with filterShows, and
 * builds a CinemaAdapter that gets a "show all" footer when some shows are hidden. The shaking
 * flag stops shakes from overlapping, and destroyed stops delayed messages and location callbacks
 * from touching views after onDestroy.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.sankuai.movie.R;
import com.sankuai.movie.notify.NotifySettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.utils.MovieUtils;

public class ShakeActivity extends BaseFragmentActivity implements ShakeListener {
   
    @InjectExtra("address")
    String address;
    @InjectView(R.id.list)
    private ListView listView;
    private TextView showAllText;
    private View footerView;
    @Inject
    ShakeData mShakeData;
    CinemaAdapter cinemaAdapter;
    Location location;
    @InjectView(R.id.address)
    TextView addressView;
    @InjectView(R.id.name)
    private TextView nameView;
    @InjectView(R.id.ratingbar)
    private RatingBar ratingBar;
    @InjectView(R.id.addr)
    private TextView addrView;
    @InjectView(R.id.info)
    private TextView infoView;
    @InjectView(R.id.cinema_layout)
    private LinearLayout cinemaLayout;
    RecentSectionStore helper;
    @Inject
    private ShakeController mShakeController;
    private NotifySettings notifier;
    /**
     * Position in the cinema rotation. It only grows, and it is taken modulo the cinema count when
     * read. It is reset to 0 whenever new combo data is stored.
     */
    int showIndex = 0;
    HttpRequest<JSONArray> pendingRequest;
    /**
     * Set in onDestroy and checked by the handler and by the location listener before they update
     * any views.
     */
    boolean destroyed = false;
    @Inject
    private ShakeSound mShakeSound;
    private ShakeDialog shakeDialog;
    private TitleBarHelper actionBar;
    @Inject
    LocateHelper mLocateHelper;
    @Inject
    ComboAccess mComboAccess;
    /**
     * True from startShake until the dialog is dismissed or cancelled. Further shakes and button
     * taps are ignored while it is set.
     */
    boolean shaking = false;

    /**
     * Flattens each (movie, list of shows) pair into one (movie, show) pair per show in
     * cinemaShows; a null list adds nothing. It then copies every pair into availableShows and
     * sorts that copy, and finally runs ShakeUtils.removeFinished on cinemaShows. It returns a
     * message resource id, or -1 when there is nothing to report. Example: 3 shows that are all
     * removed by removeFinished leave cinemaShows empty, so the result is shake_shows_all_over,
     * while availableShows still holds all 3 shows sorted.
     */
    private static int filterShows(
            List<Pair<Movie, List<Show>>> originShowData,
            List<Pair<Movie, Show>> cinemaShows,
            List<Pair<Movie, Show>> availableShows) {
        if (null != originShowData) {
            for (Pair<Movie, List<Show>> pair : originShowData) {
                Movie movie = pair.first;
                if (null != pair.second) {
                    for (Show section : pair.second) {
                        cinemaShows.add(Pair.create(movie, section));
                    }
                }
            }
        }

        // The copy is taken before pruning, so availableShows keeps every show and only
        // cinemaShows loses entries.
        availableShows.addAll(cinemaShows);

        ShakeUtils.sortShows(availableShows);

        int s;
        // The empty check runs before pruning. This is what tells "no shows at all"
        // (shake_empty_show) apart from "every show removed" (shake_shows_all_over).
        if (cinemaShows.size() == 0) {
            s = R.string.shake_empty_show;
        } else {
            ShakeUtils.removeFinished(cinemaShows);
            
            s = cinemaShows.size() == 0 ? R.string.shake_shows_all_over : -1;        
        }

        return s;
    }

    private static interface MessageType {
        static final int SHOW_FILM = 1;
    }
    
    /**
     * Receives the delayed SHOW_FILM messages posted after combo loading succeeds or fails.
     * Messages that arrive after onDestroy are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MessageType.SHOW_FILM:
                    if (!destroyed) {
                        showNextCinema();
                    }
                    break;
            }
        };
    };

    @Override
    public final void onShake() {
        // Physical shakes count only when shake is enabled in NotifySettings. They enter
        // startShake with source 2.
        if (notifier.isShakeEnabled()) {
            startShake(2);
        }
    }

    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cinemaAdapter != null) {
                cinemaAdapter.showAll();
            }
            removeFooter();
        }
    };

    /**
     * The from argument is the source: 2 is a physical shake, which plays the shake sound if
     * enabled and logs shakeAction; 1 is the title-bar button, which logs shakeButton. The dialog
     * is created once and then reused. Cancelling it clears shaking so the user can shake again.
     */
    private void startShake(int from) {
        if (!shaking) {
            if (from == 2) {
                if (notifier.isShakeSoundEnabled()) {
                    mShakeSound.play(R.raw.shake);
                }
                
                ActivityTracker.onEvent(this, "shakeAction");
            } else if (from == 1) {
                ActivityTracker.onEvent(this, "shakeButton", "shake");
            }
            if (shakeDialog == null) {
                shakeDialog = new ShakeDialog(this, R.style.ShakeDialog);
                shakeDialog.setCancelable(true);
                shakeDialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        shaking = false;
                    }
                });
            }
            shakeDialog.show();
            shaking = true;
            // 5 * 60000 ms is 300000 ms, which is five minutes. Example: a fix taken 4 minutes ago
            // shows the next cinema immediately. A fix taken 6 minutes ago requests a new
            // location, and locateListener calls showNextCinema once the final result arrives.
            if (System.currentTimeMillis() - location.getTime() < 5 * 60000) {
                showNextCinema();
            } else {
                mLocateHelper.requestLocation(locateListener);
            }
        }
    }

    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void loadCombos(long[] cinemaIds) {
        // getCombos may return null. In that case nothing is executed and pendingRequest stays
        // null.
        pendingRequest = mComboAccess.getCombos(cinemaIds);
        if (pendingRequest != null) {
            pendingRequest.setCallback(comboCallback).execute();
        }
    }
    
    /**
     * On success it converts the id strings to longs and requests their combos. On error it logs
     * shakeCinema and shows the next cinema from the current data after one second.
     */
    com.sankuai.common.net.RequestCallback<String[]> cinemaNamesCallback = new com.sankuai.common.net.RequestCallback<String[]>() {
        @Override
        public void start() {
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            ActivityTracker.onEvent(ShakeActivity.this, "shakeCinema");
            handler.sendEmptyMessageDelayed(MessageType.SHOW_FILM, 1000);
        }

        @Override
        public void done(String[] result) {
            // cinema ids arrive as strings
            long[] cinemaIds = new long[result.length];
            for (int index = 0; index < result.length; index++) {
                // Long.parseLong throws NumberFormatException on any id that is not numeric, which
                // stops the loop before loadCombos is reached.
                cinemaIds[index] = Long.parseLong(result[index]);
            }
            loadCombos(cinemaIds);
        }

    };
    
    com.sankuai.common.net.RequestCallback<JSONArray> comboCallback = new com.sankuai.common.net.RequestCallback<JSONArray>() {

        @Override
        public void start() {
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            ActivityTracker.onEvent(ShakeActivity.this, "shakeCinema");
            handler.sendEmptyMessageDelayed(MessageType.SHOW_FILM, 1000);
        }

        @Override
        public void done(JSONArray result) {
            pendingRequest = null;

            // The new data replaces the old, and the index is reset so the rotation starts again
            // at the first cinema. The next cinema is then shown after a one-second delay.
            mShakeData.setData(result);
            showIndex = 0;

            handler.sendEmptyMessageDelayed(MessageType.SHOW_FILM, 1000);
        }

    };

    private LocateListener locateListener = new LocateListener() {

        @Override
        public boolean onGetLocation(boolean success, Location location, boolean isFinal) {
            if (destroyed) {
                return false;
            }
            
            if (isFinal) {
                if (location == null) {
                    showToast("正在使用最后一次的定位信息进行摇一摇。");
                } else {
                    ShakeActivity.this.location = location;
                }
                
                showNextCinema();
            }

            return false;
        }
    };

    final void showNextCinema() {
        int showCount = mShakeData.getCinemaCount();
        
        // With zero cinemas it returns early. The modulo below would otherwise divide by zero.
        if (showCount == 0) {
            return;
        }

        // Example: with 3 cinemas and showIndex 4, this picks index 4 % 3 = 1, the second cinema,
        // and leaves showIndex at 5.
        Pair<?, ?> cinemaShows = (Pair<?, ?>) mShakeData.getCinemas().get(showIndex++ % showCount);

        final Cinema cinema = (Cinema) cinemaShows.first;

        nameView.setText(cinema.getNm());
        
        if (cinema.getImax() == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cinema_imax, 0);
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A rating is shown only when at least 5 ratings exist. The score is halved, so a score of
        // 8 gives 4.0 stars; fewer ratings give 0.
        if (cinema.getSnum() >= 5) {
            ratingBar.setRating(cinema.getS() / 2F);
        } else {
            ratingBar.setRating(0);
        }
        addrView.setText(cinema.getAddr());

        // splitDistance yields a unit in dis[0] and a number in dis[1]. The unit "m" gets the
        // metre suffix, any other non-empty unit gets the kilometre suffix, and an empty unit gets
        // no suffix.
        String[] dis = WindowInsetsUtils.splitDistance(MovieUtils.getDistance(location, cinema.getLat(), cinema.getLng()));
        String s = "";
        if (!TextUtils.isEmpty(dis[0])) {
            if (dis[0].equals("m")) {
                s = "米";
            } else {
                s = "千米";
            }
        }

        infoView.setText(dis[1] + s);

        // A new listener replaces the old one on each call and captures the cinema now on screen,
        // so a tap opens the schedule for that cinema.
        cinemaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent viewPlanIntent = new Intent(ShakeActivity.this, ShowActivity.class);
                viewPlanIntent.putExtra("cinema", cinema);
                startActivity(viewPlanIntent);
            }
        });


        // shakeShows.first holds the per-movie show lists passed to filterShows.
        // shakeShows.second.second is handed to the adapter unchanged.
        Pair<List<Pair<Movie, List<Show>>>, Pair<List<Pair<Movie, Show>>, List<Pair<Movie, Show>>>> shakeShows = mShakeData.getShows(cinema.getId());

        List<Pair<Movie, Show>> originShows = new ArrayList<Pair<Movie, Show>>();
        List<Pair<Movie, Show>> availableShows = new ArrayList<Pair<Movie, Show>>();
        int finallyResult = filterShows(
                shakeShows.first, 
                originShows,
                availableShows);
        ActivityTracker.trackEvent("shaked_cinema", String.valueOf(cinema.getId()), "", 0L);

        int availableSize = availableShows.size();
        int originSize = originShows.size();

        // The footer appears only when some shows are hidden, meaning originShows is non-empty but
        // smaller than availableShows. Example: 5 shows with 2 removed gives 3 against 5, so the
        // footer is added. It is always removed first so it is never attached twice.
        if (originSize == 0 || originSize == availableSize) {
            removeFooter();
        } else {
            removeFooter();
            listView.addFooterView(footerView);
        }

        cinemaAdapter = new CinemaAdapter(this, originShows, availableShows, shakeShows.second.second, finallyResult);

        listView.setAdapter(cinemaAdapter);
        listView.setSelection(0);
        dismissShakeDialog();
    }

    final void removeFooter() {
        // Guards against the list, the footer or an attached footer being absent, so the method
        // can be called at any time.
        if (listView != null && footerView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    final void dismissShakeDialog() {
        if (shakeDialog != null) {
            shakeDialog.dismiss();
        }
        // shaking is cleared even when no dialog was ever created, so a later shake is never
        // blocked.
        shaking = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        actionBar.requestFeatures();
        setContentView(R.layout.activity_shake);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        listView.setFooterDividersEnabled(true);
        notifier = NotifySettings.getInstance(this);
        // The footer is inflated once and reused. removeFooter and addFooterView attach and detach
        // this same view.
        footerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.show_all_movie_button, null);
        showAllText = (TextView) footerView.findViewById(R.id.show_all_text);
        showAllText.setText("查看该影院全部场次");
        footerView.setOnClickListener(footerClickListener);
        footerView.setVisibility(View.VISIBLE);
        mShakeController.setListener(this);
        Bundle bundle = this.getIntent().getExtras();
        // The location extra seeds the freshness check in startShake. It is later replaced by any
        // final fix from LocateHelper.
        location = (Location) bundle.getParcelable("location");
        if (!TextUtils.isEmpty(address)) {
            addressView.setText("当前位置：" + address);
        } else {
            addressView.setText("未找到您的位置");
        }
        // Location request timings are given in milliseconds: min time 2000, interval 1000,
        // timeout 10000.
        mLocateHelper.setMinTime(2000);
        mLocateHelper.setInterval(1000);
        mLocateHelper.setTimeout(10000);
        helper = RecentSectionStore.getInstance(this);
        // The first cinema is shown straight away from whatever ShakeData already holds, without a
        // shake.
        showNextCinema();
        
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (handler != null) {
            // Removing queued SHOW_FILM messages, together with the destroyed flag, keeps delayed
            // updates from running on a finished activity.
            handler.removeMessages(MessageType.SHOW_FILM);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shake detection runs only between onResume and onPause.
        mShakeController.stop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBar.setup();
        actionBar.setTitle(R.string.shake_title);
        actionBar.showBackButton();
        actionBar.setRightButton("换一家", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startShake(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShakeController.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop in onStop. A later startShake with a stale fix asks for a new one.
        mLocateHelper.stop();
    }
        
}
