/*
 * Implemented by CustomActionBar to fade its title, subtitle and divider by alpha.
 */
package com.sankuai.common.actionbar;

public interface TitleAlphaTarget {
    void setTitleAlpha(float f);
}
