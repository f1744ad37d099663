package com.sankuai.common.checkupdate;

import android.view.View;

import com.sankuai.movie.R;

/**
 * The update dialog's buttons: confirm starts the download, cancel closes the dialog.
 */
final class UpdateClickListener implements View.OnClickListener {
    private final UpdateActivity activity;

    UpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            this.activity.onPrepare();
            UpdateActivity.startDownload(this.activity);
        } else {
            this.activity.finish();
        }
    }
}
