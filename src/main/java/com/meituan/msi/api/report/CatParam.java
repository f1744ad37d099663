package com.meituan.msi.api.report;

import com.meituan.msi.BaseMtParam;
import com.meituan.msi.annotations.MsiSupport;

import java.util.ArrayList;
import java.util.Map;

/**
 * sendCatLog's request: the metric's tags (a value "$" takes the container config's value of that
 * key), its values, extra text, and the Meituan extras (_mt) with the caller's scene token.
 */
@MsiSupport
public class CatParam {
    public Map<String, String> tags;
    public Map<String, ArrayList<Float>> values;
    public String extra;
    public BaseMtParam _mt;
}
