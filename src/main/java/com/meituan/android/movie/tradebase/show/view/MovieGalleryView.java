package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.selection.ListSelector;

import rx.Observable;

/**
 * The movie gallery of the show page in flow mode: besides the carousel it offers a switch that
 * expands every movie at once, from which one can be picked.
 */
public interface MovieGalleryView<T> {

    /**
     * Emits true when the expanded list opens and false when it closes.
     */
    Observable<Boolean> expandChanges();

    /**
     * Emits the list with the picked position each time a movie is picked in the expanded list.
     */
    Observable<ListSelector> selections();

    /**
     * The movies and the current position; null clears the list.
     */
    void setData(ListSelector<T> data);

    void setFlowModeEnabled(boolean enabled);

    boolean isExpanded();

    boolean isSwitching();

    void setExpandedPosition(int position);

    View getSwitchIcon();

    void setSwitchIconOffset(float offset);
}
