package com.belvevex.live.core.live.model;

/** The live's CMS report, handed off the main thread. */
public class CmsReport {
}
