/*
 * Contract TransitActivity drives: flag bits pick which results reach handleResult.
 */
package com.sankuai.movie.transit;

import android.content.Intent;

public interface TransitCallback {
    int getFlags();

    boolean attach(TransitActivity transitActivity);

    boolean handleResult(TransitActivity transitActivity, int i, int i2, Intent intent);
}
