package com.drarevel.android.presentation.mc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;

/**
 * Hosts a share card in mc_container. By default the card is the short-comment share, built from
 * the launch URI or, without one, from the extras; subclasses replace loadFragment to show
 * another card.
 */
public class MYShareShortCommentActivity extends MovieCompatActivity {
    public Fragment shareFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.drarevel_mc_empty);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            loadFragment(intent);
        }
    }

    public void loadFragment(Intent intent) {
        if (intent.getData() != null) {
            this.shareFragment = MYShareShortCommentFragment.fromUri(intent.getData());
        } else if (intent.getExtras() != null) {
            this.shareFragment = MYShareShortCommentFragment.newInstance(new Bundle(intent.getExtras()));
        } else {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.mc_container, this.shareFragment, "SHORT_COMMENT_SHARE").commitAllowingStateLoss();
    }
}
