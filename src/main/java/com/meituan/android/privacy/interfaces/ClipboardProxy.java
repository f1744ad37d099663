/*
 * Clipboard access that names the requester both when setting and when reading the primary clip.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ClipData;

public interface ClipboardProxy {

    void setPrimaryClip(String requesterName, ClipData clip);

    ClipData getPrimaryClip(String requesterName);
}
