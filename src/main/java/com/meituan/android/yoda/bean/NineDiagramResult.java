package com.meituan.android.yoda.bean;

import android.text.TextUtils;

import com.meituan.android.yoda.xxtea.NineDiagramEncryption;

import java.util.List;
import java.util.Map;

/**
 * The nine-diagram captcha's prompt: its two captions, its pictures (the base64 puzzle and colour
 * tip) and the hint that says how the puzzle's strips are laid back, read as
 * {@link NewImgSelectionResult} reads its own.
 */
public class NineDiagramResult {

    public String[] message;
    public int[] hint;
    public List<String> items;

    /** Null when data has no "prompt" map. */
    public static NineDiagramResult parse(YodaResult yodaResult, String token) {
        Map<String, Object> root = (Map<String, Object>) yodaResult.data.get("prompt");
        if (root == null) return null;
        NineDiagramResult result = new NineDiagramResult();
        List<String> message = (List<String>) root.get("message");
        result.message = message == null ? null : message.toArray(new String[0]);
        result.items = (List<String>) root.get("items");
        String hintStr = NineDiagramEncryption.decrypt((String) root.get("hint"), token);
        result.hint = TextUtils.isEmpty(hintStr) ? null : NewImgSelectionResult.getHintArray(hintStr);
        return result;
    }
}
