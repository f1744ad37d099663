package com.sankuai.waimai.alita.core.datadownload;

/**
 * Hears how a resource download ends.
 */
public interface DownloadListener2 {
}
