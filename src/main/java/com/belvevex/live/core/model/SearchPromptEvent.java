package com.belvevex.live.core.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/** The keywords the server prompts for what was typed ({@code keyword}). */
public class SearchPromptEvent extends RequestEvent {
    public String keyword;
    public ArrayList<String> keywords;
}
