package com.sankuai.movie.listener;

import com.sankuai.movie.payseat.model.SeatSelectInfo;

/**
 * Hears each seat that the seat plan selects or deselects.
 */
public interface SelectChangeListener {
    void onSelectChange(SeatSelectInfo seatSelectInfo);
}
