package com.belvevex.live.core.room.pk.event;

/** A PK between the anchors was settled: the PK pages close on it. */
public class PkApplyEvent {
}
