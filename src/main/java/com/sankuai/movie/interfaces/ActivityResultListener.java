package com.sankuai.movie.interfaces;

import android.content.Intent;

/**
 * Told the result of a screen that its host started for it: the result code and the returned data.
 */
public interface ActivityResultListener {
    void onActivityResult(int resultCode, Intent data);
}
