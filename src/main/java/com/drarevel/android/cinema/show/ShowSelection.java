package com.drarevel.android.cinema.show;

import com.drarevel.android.cinema.model.Show;

/**
 * The show chosen on a cinema page, null when none is.
 */
public class ShowSelection {
    public final Show show;

    public ShowSelection(Show show) {
        this.show = show;
    }
}
