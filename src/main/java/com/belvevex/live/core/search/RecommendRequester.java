package com.belvevex.live.core.search;

/**
 * The search pages' requester of keyword prompts and results. The built search view only holds
 * one; what it asks the live server is made by the pages that search (not in the build).
 */
public class RecommendRequester {
}
