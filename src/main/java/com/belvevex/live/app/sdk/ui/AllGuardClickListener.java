package com.belvevex.live.app.sdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * The guard board's "all guards" button: opens the anchor's full guard list for a result (request
 * 1), with the anchor's name, picture and whether the viewer is the anchor, as the list reads them;
 * back there answers RESULT_OK and the board reloads.
 */
public class AllGuardClickListener implements View.OnClickListener {

    private final GuardListActivity activity;

    public AllGuardClickListener(GuardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GuardRoomActivity.class);
        intent.putExtra("user_naem", activity.userName);
        intent.putExtra("anchor_head", activity.anchorHeadUrl);
        intent.putExtra("isAnchor", activity.getIntent().getBooleanExtra("isAnchor", false));
        activity.startActivityForResult(intent, 1);
    }
}
