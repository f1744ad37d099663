package com.meituan.metrics;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

/**
 * The texts of the safe-mode screen, read from a safe-mode XML: each {@code <text name="...">}
 * element gives the text of the field of that name; a text the XML leaves out keeps its value.
 */
public final class LongValueAction2 {
    public static String title;
    public static String note;
    public static String solution1Label;
    public static String solution2Link;
    public static String solution2Fallback;
    public static String phoneNumber;
    public static String restartLabel;
    public static String exitLabel;
    public static String upgradeLabel;
    public static String upgradeNote;
    public static String restartNote;
    public static String leftFlowNote;
    public static String errorMessage;

    private LongValueAction2() {
    }

    /**
     * Reads the texts of the given safe-mode XML (the app's file, or the bundled resource).
     */
    public static void owner(Context application, XmlPullParser parser) throws Exception {
        String name = null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "text".equals(parser.getName())) {
                name = parser.getAttributeValue(null, "name");
                text.setLength(0);
            } else if (event == XmlPullParser.TEXT && name != null) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG && "text".equals(parser.getName()) && name != null) {
                set(name, text.toString().trim());
                name = null;
            }
        }
    }

    private static void set(String name, String value) {
        switch (name) {
            case "title": title = value; break;
            case "note": note = value; break;
            case "solution1Label": solution1Label = value; break;
            case "solution2Link": solution2Link = value; break;
            case "solution2Fallback": solution2Fallback = value; break;
            case "phoneNumber": phoneNumber = value; break;
            case "restartLabel": restartLabel = value; break;
            case "exitLabel": exitLabel = value; break;
            case "upgradeLabel": upgradeLabel = value; break;
            case "upgradeNote": upgradeNote = value; break;
            case "restartNote": restartNote = value; break;
            case "leftFlowNote": leftFlowNote = value; break;
            case "errorMessage": errorMessage = value; break;
            default: break;
        }
    }
}
