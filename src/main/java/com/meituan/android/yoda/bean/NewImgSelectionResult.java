/*
 * Turns the "prompt" map inside a YodaResult's data into an image-selection challenge with a
 * message, item list, hint digits, type and cn. The hint arrives encrypted and is decrypted with
 * the caller's token before getHintArray splits it into one int per character. Both type and cn
 * are read from the map as Double and truncated to int.
 */
package com.meituan.android.yoda.bean;

import android.text.TextUtils;

import com.meituan.android.yoda.xxtea.NineDiagramEncryption;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NewImgSelectionResult {

    public static final int ICON_CLICK = 1;
    public static final int LANGUAGE_CLICK = 2;
    public static final int WORD_CLICK = 3;
    public static final int SPACE_CLICK = 4;

    public String message;
    public int[] hint;
    public int type;
    public int cn;
    public List<String> items;

    public static NewImgSelectionResult parse(YodaResult yodaResult, String token) {
        //根元素
        Map<String, Object> root = (Map<String, Object>) yodaResult.data.get("prompt");
        if (root == null) return null;
        NewImgSelectionResult nisr = new NewImgSelectionResult();
        nisr.message = (String) root.get("message");
        nisr.items = (List<String>) root.get("items");

        // An empty or null decryption result leaves hint null instead of an empty array.
        String hintStr = NineDiagramEncryption.decrypt((String) root.get("hint"), token);
        if (!TextUtils.isEmpty(hintStr)) {
            nisr.hint = getHintArray(hintStr);
        } else {
            nisr.hint = null;
        }

        Double ty = (Double) root.get("type");
        nisr.type = ty.intValue();

        Double cn = (Double) root.get("cn");
        nisr.cn = cn.intValue();
        return nisr;
    }

    public static int[] getHintArray(String hint) {
        // Underscores are dropped and the rest is split into single characters, so "3_1_2" becomes
        // "312" and then "3", "1", "2".
        String[] splits = hint.trim().replace("_","").split("");
        String[] sp = Arrays.copyOfRange(splits, 1, splits.length);

        int[] hintResult;
        // Some Java versions put an empty first element in front of a split on "", so that element
        // is skipped by using the copy that starts at index 1.
        if(splits[0].isEmpty()){
            hintResult = new int[sp.length];

            for(int i = 0; i < hintResult.length; i ++){
                try{
                    // A character that is not a digit is skipped and leaves 0 in its slot.
                    hintResult[i] = Integer.parseInt(sp[i]);
                }catch (Exception e){                continue;            }
            }
        }else{
            hintResult = new int[splits.length];

            for(int i = 0; i < hintResult.length; i ++){
                hintResult[i] = Integer.parseInt(splits[i]);
            }
        }
        return hintResult;
    }

}
