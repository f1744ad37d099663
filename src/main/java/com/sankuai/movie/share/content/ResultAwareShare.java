package com.sankuai.movie.share.content;

import android.content.Intent;

/**
 * A share whose channel answers through the page's onActivityResult.
 */
public interface ResultAwareShare {
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
