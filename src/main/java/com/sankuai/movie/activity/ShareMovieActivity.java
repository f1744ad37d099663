/*
 * Lets the user edit a share text and preview a poster before posting to one of two targets chosen
 * by shareData.type (1 or 4). onCreate reads the share extra, derives two resized poster URLs when
 * the source is a movie, fills the editor (replacing "*" with a per-target mention) and keeps a
 * live count against a 140-character limit. The share button rejects text that is too long. It
 * posts directly when the target is authorized and starts authorization otherwise.
 * onActivityResult posts when a result with request code 1 and RESULT_OK comes back.
 */
package com.sankuai.movie.activity;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.share.ShareData;
import com.sankuai.common.utils.ImageLoadListener;
import com.sankuai.common.utils.ImagePool;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import roboguice.inject.InjectView;

public class ShareMovieActivity extends BaseFragmentActivity {

    @InjectView(R.id.img)
    private ImageView posterImage;
    @InjectView(R.id.edit_content)
    EditText contentEdit;
    @InjectView(R.id.words_counter)
    TextView wordsCounter;
    @InjectView(R.id.button_share)
    private Button shareButton;
    @Inject
    private ImagePool mImagePool;

    ShareHelper shareHelper;

    ShareData shareData;
    String largeImageUrl;
    private String smallImageUrl;
    
    /**
     * Kept in sync by textWatcher and by onCreate. The share button compares it with 140.
     */
    int wordCount = 0;
    private TitleBarHelper actionBar;

    /**
     * Example: 57 characters show as "57/140".
     */
    private final String counterFormat = "%d/140";

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Counts every character, spaces included. Above 140 the counter turns red; exactly
            // 140 stays black and can still be shared.
            wordCount = s.length();
            wordsCounter.setText(String.format(counterFormat, wordCount));
            if (s.length() > 140) {
                wordsCounter.setTextColor(Color.RED);
            } else {
                wordsCounter.setTextColor(Color.BLACK);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Posts the trimmed editor text with the large image URL. Any type other than 1 or 4 is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            switch (shareData.type) {
            case 1:
                shareHelper.shareToSina(contentEdit.getText().toString().trim(), largeImageUrl);
                break;
            case 4:
                shareHelper.shareToTencent(contentEdit.getText().toString().trim(), largeImageUrl);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        actionBar.requestFeatures();
        setContentView(R.layout.activity_share_movie);
        shareHelper = new ShareHelper(this);
        Bundle bundle = this.getIntent().getExtras();
        shareData = (ShareData) bundle.getSerializable("share");
        // Without a share extra, onCreate stops here, so no image, text or click listener is set
        // up.
        if (shareData == null) {
            return;
        }
        // Both URLs come from the same source URL. The 420x560 size is sent when posting, and the
        // 120x181 size is shown as the preview.
        if ("movie".equals(bundle.getString("from"))) {
            String url = shareData.url;
            largeImageUrl = ImageUrlUtils.getResizedUrl(url, 420, 560);
            smallImageUrl = ImageUrlUtils.getResizedUrl(url, 120, 181);
        }
        // Whatever loadDrawable returns is shown at once. The listener replaces it when
        // onImageLoaded fires.
        posterImage.setImageDrawable(mImagePool.loadDrawable(smallImageUrl, posterImage, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, ImageView view, Drawable drawable) {
                view.setImageDrawable(drawable);
            }
        }));
        // Because the watcher is attached before setText, setting the initial content also runs
        // onTextChanged.
        contentEdit.addTextChangedListener(textWatcher);
        String content = shareData.content;
        // "*" is a placeholder replaced by a per-target mention. Other types keep the content
        // unchanged.
        switch (shareData.type) {
        case 1:
            content = content.replace("*", "@ExampleFilm");
            break;
        case 4:
            content = content.replace("*", "@examplefilm");
            break;
        }
        contentEdit.setText(content);
        wordCount = content.length();
        // Puts the cursor at the end of the prefilled text.
        contentEdit.setSelection(wordCount);
        wordsCounter.setText(String.format(counterFormat, wordCount));
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 141 characters show the overhead_comment toast, and nothing is shared
                // or logged.
                if (wordCount > 140) {
                    Toast.makeText(ShareMovieActivity.this,
                            getString(R.string.overhead_comment), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                ActivityTracker.onEvent(ShareMovieActivity.this, "shareFromActivity");
                switch (shareData.type) {
                case 1:
                    if (shareHelper.isSinaAuthorized()) {
                        shareHelper.shareToSina(contentEdit.getText().toString().trim(),
                                largeImageUrl);
                    } else {
                        shareHelper.authorizeSina(ShareMovieActivity.this);
                    }
                    break;
                case 4:
                    if (shareHelper.isTencentAuthorized()) {
                        shareHelper.shareToTencent(contentEdit.getText().toString().trim(),
                                largeImageUrl);
                    } else {
                        shareHelper.authorizeTencent(ShareMovieActivity.this);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBar.setup();
        // Type 1 and type 4 each get their own title; any other type falls back to share_text.
        actionBar
                .setTitle(shareData.type == 1 ? getString(R.string.share_movie_sina)
                        : (shareData.type == 4 ? getString(R.string.share_movie_tencent)
                                : getString(R.string.share_text)));
        actionBar.showBackButton();
    }
}
