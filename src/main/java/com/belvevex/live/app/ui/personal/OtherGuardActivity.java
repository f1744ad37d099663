/*
 * Hosts a guardian list for the user id passed in the intent, and finishes at once when no
 * positive id arrives.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belvevex.live.R;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

public class OtherGuardActivity extends BaseFragmentActivity {

    private LinearLayout guardLayout;
    private long userId;
    private MyGuardianFragment guardFragment;


    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.qiju_li_activity_other_guard);
        setTitle(getString(R.string.qiju_li_room_guard));
        Intent intent = getIntent();
        // Without the extra, userId keeps its default of 0, so the check below closes the
        // activity.
        if (intent.hasExtra("userId")) {
            userId = intent.getLongExtra("userId", 0l);
        }
        if(userId <= 0) {
            finish();
            // Returning here keeps initViews from building a list for an invalid id.
            return;
        }
        Logger.log("OtherGuardActivity", "onCreate()" + ",userId:" + userId);
        initViews();
    }

    private void initViews(){
        guardLayout = (LinearLayout) findViewById(R.id.layout_other_guard);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The guardian list is a view here, added as a child that fills the layout; type 0 and the
        // id go straight to the base class.
        guardFragment = new MyGuardianFragment(this, 0, userId);
        guardFragment.setLayoutParams(params);
        guardLayout.addView(guardFragment);
    }

}
