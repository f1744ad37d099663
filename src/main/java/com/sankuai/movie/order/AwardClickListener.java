package com.sankuai.movie.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.movie.R;

/**
 * The buttons of the award dialog: the single button opens the award's url; every button then
 * closes the dialog.
 */
final class AwardClickListener implements View.OnClickListener {
    final AwardDialogFragment fragment;

    AwardClickListener(AwardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_single && fragment.awardInfo != null && !TextUtils.isEmpty(fragment.awardInfo.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.awardInfo.url));
            intent.setPackage(view.getContext().getPackageName());
            fragment.startActivity(intent);
        }
        fragment.dismissAllowingStateLoss();
    }
}
