package com.belvevex.live.app.sdk.ui.audio;

import com.belvevex.live.core.live.model.AnchorSeat;

/** Told of the anchor's audio seats: a seat tapped, its remove button tapped, a seat changed. */
public interface AnchorSeatListener {

    void onAnchorClick(AnchorSeat seat);

    void onAnchorRemoveClick(AnchorSeat seat);

    void onAnchorUpdate(AnchorSeat seat);
}
