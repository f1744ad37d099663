/*
 * Builds, on each tap in the app list, a dialog filled from the tapped app: its introduction,
 * icon, name, version, size and detail. The dialog's ok button closes it and starts a view intent
 * for the app's download url, and the dialog is also stored on the activity.
 */
package com.sankuai.movie.otherapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.OtherApp;
import com.sankuai.common.utils.ImageLoadListener;
import com.sankuai.movie.R;

/**
 * A tapped app opens a dialog with its details; its button opens the app's download link.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final OtherAppsActivity activity;

    ItemClickListener(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's apps list directly, so that list must be in the same
        // order as the rows shown.
        final OtherApp item = activity.apps.get(position);
        ViewGroup content = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.otherapps_dialog, null);
        ((TextView) content.findViewById(R.id.otherapps_download_popup_title)).setText(item.getIntroduction());
        ImageView photo = (ImageView) content.findViewById(R.id.otherapps_photo);
        // The drawable the pool returns is set at once, and the listener later sets the drawable
        // passed to onImageLoaded on the image view it is given.
        photo.setImageDrawable(activity.mImagePool.loadDrawable(item.getIconurl(), photo, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, ImageView imageView, Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }
        }));
        ((TextView) content.findViewById(R.id.otherapps_appname)).setText(item.getName());
        ((TextView) content.findViewById(R.id.otherapps_version)).setText(item.getVersion());
        ((TextView) content.findViewById(R.id.otherapps_size)).setText(item.getSize());
        ((TextView) content.findViewById(R.id.otherapps_detail)).setText(item.getDetail());
        // Declared final so the ok button's listener can dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.mShareDialog);
        content.findViewById(R.id.otherapps_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The url comes from the tapped item, which is captured as final for this
                // listener.
                MovieIntents.startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppurl())));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(content);
        activity.dialog = dialog;
        dialog.show();
    }
}
