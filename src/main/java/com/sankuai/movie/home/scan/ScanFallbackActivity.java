/*
 * Puts the text passed to start into a single selectable TextView that is built in code, with no
 * layout file.
 */
package com.sankuai.movie.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.utils.DimensionUtils;

/**
 * Shows scanned text that no page opens; the text can be selected and copied.
 */
public class ScanFallbackActivity extends AppCompatActivity {
    /**
     * Both start and onCreate use this key, so the text written by one is the text read by the
     * other.
     */
    public static final String EXTRA_CONTENT = "scan_content";

    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, ScanFallbackActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contentView = new TextView(this);
        // Turns 16dp into pixels, so the margin scales with screen density.
        int padding = DimensionUtils.dpToPx(16.0f);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setTextIsSelectable(true);
        // If the extra is missing, getStringExtra returns null and the view shows no text.
        contentView.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        setContentView(contentView);
    }
}
