/*
 * Plays one video full screen with a MediaController and keeps the screen on. The URL and film
 * name come from the url, nm and optional lch URI query parameters, or from the url and filmName
 * extras sent by VideoListActivity. A cancellable loading dialog covers preparation. It is
 * dismissed once the player is prepared, and both completion and cancelling it finish the
 * activity.
 */
package com.sankuai.movie.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sankuai.movie.R;


public class VideoPlayerActivity extends BaseFragmentActivity {
    
    VideoView videoView;
    ProgressDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_player);

        videoView = (VideoView) this.findViewById(R.id.video);
        String url = null;
        String filmName = null;
        if (null != getIntent()) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                url = uri.getQueryParameter("url");
                filmName = uri.getQueryParameter("nm");
                String lch = uri.getQueryParameter("lch");
                if (lch != null) {
                    ActivityTracker.onEvent(this, "jumpIntoVideo", lch);
                }
            } else {
                url = getIntent().getStringExtra("url");
                filmName = getIntent().getStringExtra("filmName");
            }
        }

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("正在加载...");
        loadingDialog.setMessage(filmName + "预告片马上开始");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // Cancelling the dialog, for example with Back during loading, finishes the activity.
        loadingDialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        loadingDialog.show();

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);

        videoView.setOnPreparedListener(new OnPreparedListener() {
            
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingDialog.dismiss();
            }
        });

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Dismissing again is harmless if onPrepared already did it. The activity closes
                // when playback ends.
                loadingDialog.dismiss();
                finish();
            }
        });

        videoView.setVideoURI(Uri.parse(url));
        // start is called before preparation ends; VideoView begins playback once the media is
        // prepared.
        videoView.start();

    }

}
