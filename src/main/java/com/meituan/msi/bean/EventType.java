package com.meituan.msi.bean;

/**
 * Where an MSI event goes: to every listener of the container, or to one view's listeners.
 */
public enum EventType {
    COMMON_EVENT,
    VIEW_EVENT
}
