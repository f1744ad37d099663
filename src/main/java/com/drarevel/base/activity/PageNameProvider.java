/*
 * Lets a page report its name as a string.
 */
package com.drarevel.base.activity;

/**
 * 提供页面名的页面
 */
public interface PageNameProvider {
    String getPageName();
}
