package com.drarevel.android.presentation.base;

import java.util.Map;

/**
 * A page that supplies its mge page id (cid) and the extra values sent with its events.
 */
public interface MgeProvider {
    String getMgeCid();

    Map<String, Object> getValLab();
}
