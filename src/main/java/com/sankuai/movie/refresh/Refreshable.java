/*
 * Declares a single no-argument refresh() callback for implementers.
 */
package com.sankuai.movie.refresh;

public interface Refreshable {
    void refresh();
}
