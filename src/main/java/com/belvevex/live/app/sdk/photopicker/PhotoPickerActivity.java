/*
 * Shows every picture in the media store in a grid and lets the user choose some of them, up to a
 * limit, then returns the chosen ones as the activity result. onCreate reads the limit (9 by
 * default) and the column count (3 by default) from the intent, builds the layout in code, fills
 * paths from the media store and sets up the done button. A tap adds a photo to selected or
 * removes it; the adapter reads selected to dim chosen cells, and updateDone reads it for the
 * button's label and enabled state. The done button puts selected into a bundle as the result and
 * finishes.
 */
package com.belvevex.live.app.sdk.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvevex.live.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo picker page: the device's pictures, newest first, in a grid of the columns asked for;
 * a tap chooses or unchooses one, up to the count asked for, and the done button hands the
 * chosen ones back as {@link PhotoPicker} says.
 */
public class PhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Paths of all pictures, newest first; grid positions index straight into this list.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Chosen photos, in the order they were tapped; onItemClick adds one only while the size is
     * below photoCount.
     */
    private final ArrayList<PhotoItem> selected = new ArrayList<>();
    private int photoCount;
    private PhotoAdapter adapter;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 9 when the caller never called setPhotoCount.
        photoCount = getIntent().getIntExtra(PhotoPicker.EXTRA_PHOTO_COUNT, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(getIntent().getIntExtra(PhotoPicker.EXTRA_COLUMN_COUNT, 3));
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // A height of 0 with weight 1 lets the grid take all the height the done button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(this);
        root.addView(doneButton);
        setContentView(root);
        // Runs after the adapter is set, because loadPhotos calls notifyDataSetChanged on it;
        // updateDone needs doneButton, which is already made.
        loadPhotos();
        updateDone();
    }

    private void loadPhotos() {
        // Only the DATA column is asked for, so column 0 of each row is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, and the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A linear search by path; -1 means not chosen. getView calls it for each cell, so drawing
     * costs more as the selection grows.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        // The label gets the chosen count and the limit, for example 2 and 9.
        doneButton.setText(getString(R.string.qiju_li_photo_picker_done, selected.size(), photoCount));
        // Disabled while nothing is chosen, so the button never returns an empty list.
        doneButton.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        int index = indexOf(path);
        // A chosen photo is unchosen by a tap. A new one is added only below the limit, so with
        // photoCount 9 and 9 chosen the tap is ignored.
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < photoCount) {
            selected.add(new PhotoItem(path));
        }
        // Redraws the cells so their dimming matches the new selection.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Puts the list itself in the bundle as a Serializable; its PhotoItem elements are
        // Serializable.
        bundle.putSerializable(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
        setResult(RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_BUNDLE, bundle));
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            // Makes each cell square, for example 1080 / 3 = 360 px. Math.max keeps the division
            // safe for a count of 0, and before layout the width is 0, so the cell falls back to
            // WRAP_CONTENT.
            int size = parent.getWidth() / Math.max(1, ((GridView) parent).getNumColumns());
            image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Draws chosen cells at half opacity.
            image.setAlpha(indexOf(paths.get(position)) >= 0 ? 0.5f : 1f);
            Glide.with(PhotoPickerActivity.this).load(new File(paths.get(position))).into(image);
            return image;
        }
    }
}
