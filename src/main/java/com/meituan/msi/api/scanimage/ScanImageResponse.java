package com.meituan.msi.api.scanimage;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * The codes scanCodeWithImage found.
 */
@MsiSupport
public class ScanImageResponse {
    public List<Item> result;

    /**
     * One code found in the image: its content and format.
     */
    @MsiSupport
    public static class Item {
        public String result;
        public String scanType;
    }
}
