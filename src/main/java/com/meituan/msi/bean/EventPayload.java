package com.meituan.msi.bean;

/**
 * The data that comes with a page's lifecycle event (created, started, resumed, paused, stopped,
 * destroyed); the container passes it along to every API and view that listens to the page.
 */
public class EventPayload {
}
