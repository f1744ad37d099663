package com.belvevex.live.base.manager.web;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * What handles the commands that a live web page sends, for the page (activity) that shows it.
 * Which commands the pages send can't be told from the module, so it takes none: the pages' links
 * load as links.
 */
public class WebCmdHandler {

    private final WeakReference<Activity> activityRef;

    public WebCmdHandler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
