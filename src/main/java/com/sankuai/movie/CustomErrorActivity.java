/*
 * Shows the crash screen that CustomActivityOnCrash opens after an uncaught exception: the stack
 * trace carried in the launching intent fills the error text, and the buttons are wired according
 * to whether the intent names an activity to restart.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomErrorActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView errorTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a patch redirect is installed and accepts this call, it runs instead and none of
        // the screen setup below happens.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);

            setContentView(2130903097);

            errorTextView = (TextView) findViewById(R.id.error_info);
            errorTextView.setText(CustomActivityOnCrash.getStackTraceFromIntent(getIntent()));

            Button restartButton = (Button) findViewById(R.id.restart_button);
            Button closeButton = (Button) findViewById(R.id.close_button);

            final Class restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());

            // With a restart target, the first button restarts into it and the second closes the
            // app; without one, the first button only closes and the second gets no listener here.
            if (restartActivityClass != null) {
                restartButton.setText(2131101331);
                restartButton.setOnClickListener(new RestartAppListener(this, restartActivityClass));

                closeButton.setOnClickListener(new CloseAppListener(this));
            } else {
                restartButton.setOnClickListener(new CloseAppOnlyListener(this));
            }
        }
    }
}
