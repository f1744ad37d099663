package com.sankuai.movie.gallery.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * A horizontal strip of items with one selected in the middle; tells its listener when the
 * selected item changes, with the item left and the item reached.
 */
@SuppressWarnings("deprecation")
public class Gallery extends android.widget.Gallery {

    public interface OnUpSelect {
        void onPageChange(Gallery parent, View oldView, int oldPosition, View newView, int newPosition);
    }

    private View selectedView;
    private int selectedPosition = INVALID_POSITION;

    public Gallery(Context context) {
        super(context);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUpSelct(final OnUpSelect listener) {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                View oldView = selectedView;
                int oldPosition = selectedPosition;
                selectedView = view;
                selectedPosition = position;
                listener.onPageChange(Gallery.this, oldView, oldPosition, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
