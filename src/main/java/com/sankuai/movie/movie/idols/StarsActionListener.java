package com.sankuai.movie.movie.idols;

/**
 * Told when the user asks to share from a star's page.
 */
public interface StarsActionListener {
    void onShare();
}
