package com.belvevex.live.core.live.model;

/** The answer to setting the anchor's sticker label: code 0 set. */
public class LabelSetResult {
    public int code;
}
