package com.sankuai.movie.order;

import android.content.Context;
import android.os.Bundle;

/**
 * The endorsement (ticket change) dialog of the order list: the endorsement texts, and an action
 * button that closes the dialog and starts the migration.
 */
public class EndorsementDialog extends MovieEndorseDescDialog {
    private Runnable onMigrateClick;

    public EndorsementDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnMigrateClick(Runnable onMigrateClick) {
        this.onMigrateClick = onMigrateClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mButtonAction.setOnClickListener(view -> {
            dismiss();
            if (this.onMigrateClick != null) {
                this.onMigrateClick.run();
            }
        });
    }
}
