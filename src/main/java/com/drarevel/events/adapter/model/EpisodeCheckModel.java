/*
 * Event payload naming an episode by id, its list position and its episode number, all set by the
 * constructor.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class EpisodeCheckModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long episodeId;
    public int position;
    public int episode;

    public EpisodeCheckModel(int position, long episodeId, int episode) {
        // Arguments are ordered position, episodeId, episode, unlike the field order; swapping the
        // two ints would compile silently. episodeId is boxed as Long for the patch array.
        if (PatchProxy.isSupport(new Object[]{position, new Long(episodeId), episode}, this, changeQuickRedirect, 1305844)) {
            PatchProxy.accessDispatch(new Object[]{position, new Long(episodeId), episode}, this, changeQuickRedirect, 1305844);
            return;
        }
        this.position = position;
        this.episodeId = episodeId;
        this.episode = episode;
    }
}
