/*
 * Shows an overlay with the estimated video size over the player and emits continuePlay when its
 * continue button is tapped. attach must run first. It stores the player and the view, wires the
 * button, and subscribes to start, pause and loading events on the main thread. Each of those
 * events updates dismissed or sizeBytes and then calls refreshVisibility. That call either shows
 * the overlay, hides it and shows a snackbar alert, or just hides it. Actions leave through
 * getActions, which exposes the one shared subject.
 */
package com.drarevel.android.video.layer;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.R;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.utils.SnackbarUtils;

import java.text.DecimalFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class CellularWarnLayer implements Layer {
    /**
     * Receives continuePlay from the button; subscribers reach it through getActions.
     */
    public PublishSubject<VideoAction> actionSubject = PublishSubject.create();

    public View warnView;
    public TextView sizeText;
    public PlayerView playerView;
    /**
     * Set true by playStartEvent and false by playPauseEvent. refreshVisibility combines it with
     * the player's playing state.
     */
    public boolean dismissed = false;
    /**
     * Read from the current video info on each loadingEvent. A value of zero or less hides the
     * size text and selects the alert without a size.
     */
    public long sizeBytes;

    @Override
    public final int getLayoutId() {
        return R.layout.drarevel_video_layer_cellular_warn;
    }

    @Override
    public final void attach(PlayerView playerView, final View contentView) {
        this.playerView = playerView;
        this.warnView = contentView;
        sizeText = (TextView) contentView.findViewById(R.id.size);
        View continueButton = contentView.findViewById(R.id.continue_play);
        // The layout may lack this button; without it, this class emits no continuePlay action.
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warnView.setVisibility(View.GONE);
                    actionSubject.onNext(VideoAction.VideoActions.continuePlay);
                }
            });
        }
        // Only these three events reach the handler. It is moved to the main thread because it
        // changes view visibility and text.
        this.playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
            @Override
            public Boolean call(PlayerEvent event) {
                return event == PlayerEvent.EventConstants.playStartEvent ||
                        event == PlayerEvent.EventConstants.playPauseEvent ||
                        event == PlayerEvent.EventConstants.loadingEvent;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.<PlayerEvent>createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                if (event == PlayerEvent.EventConstants.playStartEvent) {
                    dismissed = true;
                } else if (event == PlayerEvent.EventConstants.playPauseEvent) {
                    dismissed = false;
                } else {
                    // Given the filter above, only loadingEvent can reach this branch.
                    sizeBytes = CellularWarnLayer.this.playerView.getCurrentVideoInfo().size;
                    updateSizeText();
                }
                refreshVisibility();

            }
        }));
    }

    /**
     * Returns early until attach has set both fields. Otherwise there are three outcomes:
     * dismissed while playing shows the overlay, dismissed while not playing hides it and alerts,
     * and not dismissed hides it.
     */
    public final void refreshVisibility() {
        if(playerView == null || warnView == null){
            return;
        }
        if(dismissed && playerView.isPlaying()){
            warnView.setVisibility(View.VISIBLE);
        } else if(dismissed){
            warnView.setVisibility(View.GONE);
            showNotWifiAlert();
        } else {
            warnView.setVisibility(View.GONE);
        }
    }
    private void updateSizeText(){

        if(sizeText == null)
            return;

        // Example: 3,145,728 bytes is exactly 3 MiB, which the #.# pattern formats as 3 with no
        // fraction.
        if(sizeBytes > 0){
            SpannableString span = new SpannableString(String.format("约 %s M",sizeFormat.format(((double)sizeBytes/1024d/1024d))));
            // The span starts at index 1, so the first character keeps the TextView's own style
            // while the rest takes the size style.
            span.setSpan(new TextAppearanceSpan(sizeText.getContext(), R.style.drarevel_video_cellular_warn_size), 1, span.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sizeText.setText(span);
            sizeText.setVisibility(View.VISIBLE);
        } else {
            sizeText.setVisibility(View.GONE);
        }
    }

    private void showNotWifiAlert(){
        String alertText;
        // Uses the same size test and MiB conversion as updateSizeText, so the alert and the size
        // text agree.
        if(sizeBytes > 0){
            alertText = warnView.getContext().getString(R.string.drarevel_video_not_wifi_alert_size, sizeFormat.format(((double)sizeBytes/1024d/1024d)));
        } else {
            alertText = warnView.getContext().getString(R.string.drarevel_video_not_wifi_alert);
        }
        SnackbarUtils.show(warnView.getContext(), alertText);
    }

    /**
     * Shows at most one fraction digit and drops a zero fraction. It is used by both the size text
     * and the alert.
     */
    public DecimalFormat sizeFormat = new DecimalFormat("#.#");
    @Override
    public final Observable<VideoAction> getActions() {
        // Hands out the subject as an Observable, so callers of this method subscribe without
        // being given onNext.
        return actionSubject.share();
    }
}
