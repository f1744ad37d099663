/*
 * Click handler that checks for a newer app version: without a network it only shows a toast;
 * otherwise it records that a check was made, shows a progress dialog and asks the activity's
 * update checker, whose callback closes the progress and either opens the update dialog or reports
 * the version is current.
 */
package com.sankuai.movie.activity;

import android.view.View;
import android.widget.Toast;

import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.movie.R;
import com.meituan.movie.model.datarequest.update.bean.VersionInfo;

import rx.functions.Action1;

/**
 * Asks whether a newer version exists: a newer one gets the update dialog, otherwise the user is told the version is current.
 */
final class CheckUpdateClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	CheckUpdateClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.hasChecked = true;
		activity.showProgress(activity.getString(R.string.update_progress));
		activity.mUpdateChecker.checkUpdate(new Action1<VersionInfo>() {
			@Override
			public void call(VersionInfo versionInfo) {
				activity.dismissProgress();
				// A null answer counts as no update.
				if (versionInfo == null || !versionInfo.isUpdated()) {
					Toast.makeText(activity, R.string.current_version_is_lastest, Toast.LENGTH_SHORT).show();
				} else {
					activity.mUpdateChecker.showUpdateDialog(versionInfo);
				}
			}
		});
	}
}
