package com.sankuai.titans.widget.getresult;

import android.content.Intent;

/**
 * Callback of GetResultFragment: receives the result data of the activity it started.
 */
public interface LoginStatusEvent {
    void onResult(Intent data);
}
