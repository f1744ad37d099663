package com.drarevel.android.vpublish;

import java.util.Map;

/**
 * A page of the video publishing flow: its title, the text and enabled state of the host's next
 * action, and the page id and params that the page logger reports.
 */
public interface PublishPage {
    CharSequence getTitle();

    CharSequence getActionName();

    boolean getActionEnable();

    String getCid();

    Map<String, Object> getValLab();
}
