/*
 * Lets a caller end edit mode or show or hide the edit menu.
 */
package com.sankuai.movie.mine.mine;

public interface EditModeListener {
    void exitEditMode();

    void setEditMenuVisible(boolean visible);
}
