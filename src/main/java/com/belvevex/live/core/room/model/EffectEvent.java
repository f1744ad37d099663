package com.belvevex.live.core.room.model;

/** A face effect chosen on the effects panel: the gift id that carries it. */
public class EffectEvent {
    public String effectId;

    public EffectEvent(String effectId) {
        this.effectId = effectId;
    }
}
