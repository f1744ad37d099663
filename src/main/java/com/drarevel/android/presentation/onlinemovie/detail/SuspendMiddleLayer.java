/*
 * Player layer that, on attach, wires the toolbar's navigation and share menu to the ShareListener
 * and turns the repeat button into a replay action on its own stream. It then follows the player's
 * events on the main thread: controls shown or hidden toggle the toolbar, and play state events
 * toggle the ended overlay. The title is bound whenever both the view and the combination exist,
 * so setCombination may come before or after attach.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 在线影片播放器中层：标题栏（返回、分享、片名）随控件显隐，播完显示重播
 */
public final class SuspendMiddleLayer implements Layer {

    public interface ShareListener {
        void onNavigationClicked(View view);

        void shareMovie();
    }

    /**
     * Required: toolbar clicks reach it with no null check.
     */
    private final ShareListener listener;
    /**
     * Being a PublishSubject, it drops replay taps made before anyone subscribes to getActions.
     */
    private final PublishSubject<VideoAction> actionSubject = PublishSubject.create();
    private Toolbar toolbar;
    private TextView titleView;
    private View endedLayer;
    /**
     * Last model given to setCombination; null until data arrives.
     */
    private CombinationModel combination;

    public SuspendMiddleLayer(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_online_exclusive_suspend;
    }

    @Override
    public void attach(PlayerView playerView, View view) {
        endedLayer = view.findViewById(R.id.ended_layer);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigationClicked(v);
            }
        });
        toolbar.inflateMenu(R.menu.drarevel_online_menu_share);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.share) {
                    listener.shareMovie();
                    return true;
                }
                return false;
            }
        });
        endedLayer.findViewById(R.id.play_repeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSubject.onNext(VideoAction.VideoActions.replay);
            }
        });
        // Covers a combination that arrived before attach, when titleView was still null.
        bindTitle();
        playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                if (event == PlayerEvent.EventConstants.controlsShownEvent || event == PlayerEvent.EventConstants.controlsHiddenEvent) {
                    // Only these two events touch the toolbar; every other event leaves its
                    // visibility as it was.
                    toolbar.setVisibility(event == PlayerEvent.EventConstants.controlsShownEvent ? View.VISIBLE : View.GONE);
                } else if (event instanceof PlayStateEvent) {
                    PlayStateEvent state = (PlayStateEvent) event;
                    // The overlay shows only for state 4 while not playing; any other play state
                    // hides it again.
                    endedLayer.setVisibility(state.state == 4 && !state.playing ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        // share() lets several subscribers read the same subject.
        return actionSubject.share();
    }

    public final void setCombination(CombinationModel model) {
        this.combination = model;
        bindTitle();
    }

    private void bindTitle() {
        // Without the view or the play info the title keeps its last text.
        if (titleView != null && combination != null && combination.playInfo != null) {
            titleView.setText(combination.playInfo.movieName);
        }
    }
}
