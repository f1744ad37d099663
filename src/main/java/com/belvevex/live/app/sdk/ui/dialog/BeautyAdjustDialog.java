/*
 * Builds a bottom dialog with one named 0 to 100 bar for each adjustment in ADJUSTS, then a
 * horizontal row of filters. A user drag on a bar becomes a BeautyAdjust, pairing the bar's name
 * resource with its progress, and goes to the adjust listener. Taps in the filter row go to the
 * adapter's own click listener. Both listeners are read when an event fires, so they can be set
 * after construction.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.BeautyAdjustAdapter;
import com.belvevex.live.media.beauty.model.BeautyAdjust;
import com.belvevex.live.media.beauty.model.BeautyFilter;

import java.util.ArrayList;

/**
 * Adjusts the custom beauty preset: a bar (0 to 100) for each adjustment (whitening, smoothing,
 * warmth, face slimming, eye frame, eyeballs) and the filters; each change tells its listener.
 */
public class BeautyAdjustDialog extends Dialog {

    /** Told of an adjustment's new strength. */
    public interface AdjustListener {
        void onAdjustChanged(BeautyAdjust beautyAdjust);
    }

    /**
     * The order of these ids is the order of the rows. Each id is also the value that names the
     * adjustment in the BeautyAdjust the listener receives.
     */
    private static final int[] ADJUSTS = {
            R.string.qiju_li_room_beauty_adjust_meibai,
            R.string.qiju_li_room_beauty_adjust_mopi,
            R.string.qiju_li_room_beauty_filter_nuansediao,
            R.string.qiju_li_room_beauty_adjust_shoulian,
            R.string.qiju_li_room_beauty_adjust_yankuang,
            R.string.qiju_li_room_beauty_adjust_yanqiu
    };

    /**
     * The adapter starts with an empty filter list.
     */
    private final BeautyAdjustAdapter adapter = new BeautyAdjustAdapter(new ArrayList<BeautyFilter>());
    private AdjustListener adjustListener;

    public BeautyAdjustDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The name resource is final so each bar's seek listener reports its own row's id.
        for (final int nameRes : ADJUSTS) {
            TextView name = new TextView(context);
            name.setText(nameRes);
            content.addView(name);
            SeekBar bar = new SeekBar(context);
            // Progress runs from 0 to 100 and is passed on unscaled. For example, dragging the
            // smoothing bar to its middle reports 50 with the smoothing id.
            bar.setMax(100);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress set from code has fromUser false and is not reported. Only drags
                    // and key moves by the user reach the listener.
                    if (fromUser && adjustListener != null) {
                        adjustListener.onAdjustChanged(new BeautyAdjust(nameRes, progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(bar);
        }
        RecyclerView filters = new RecyclerView(context);
        filters.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filters.setAdapter(adapter);
        content.addView(filters);
        setContentView(content);
        // The window exists once the content is set. Bottom gravity places the panel at the foot
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setItemClickListener(BeautyAdjustAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setAdjustListener(AdjustListener listener) {
        this.adjustListener = listener;
    }
}
