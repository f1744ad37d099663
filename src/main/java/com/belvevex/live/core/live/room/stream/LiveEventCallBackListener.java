/*
 * Callbacks from the anchor's live room to its page, one per kind of event. A room holds one
 * listener, given through setLiveEventCallBackListener and cleared on release.
 */
package com.belvevex.live.core.live.room.stream;

import com.belvevex.live.core.room.live.event.AnchorUserListEvent;
import com.belvevex.live.core.room.live.event.LinkNoticeEvent;
import com.belvevex.live.core.room.live.event.LinkReplyEvent;
import com.belvevex.live.core.room.live.event.LinkStatsEvent;
import com.belvevex.live.media.event.StreamInfoEvent;

/** What the anchor's live room tells its page: permissions, the stream's start, links and PKs. */
public interface LiveEventCallBackListener {

    void onMicPermissionDenied();

    void onCameraPermissionDenied();

    void onLinkStopRequested();

    void onPkStopRequested();

    /**
     * Carries the stream's url and, when that url parses, its host and port, tagged "push".
     */
    void onLiveStarted(StreamInfoEvent event);

    void onRemoteUserJoined(String userId);

    void onLinkNotice(LinkNoticeEvent event);

    void onLinkReply(LinkReplyEvent event);

    void onLinkStats(LinkStatsEvent event);

    void onAnchorUserList(AnchorUserListEvent event);

    void onLinkError(String message);
}
