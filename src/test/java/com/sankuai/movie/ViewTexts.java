package com.sankuai.movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The tests' lookups of a text in a view tree. */
public final class ViewTexts {

    private ViewTexts() {
    }

    /** The first TextView under {@code view} (itself included) that holds exactly {@code text}, or null. */
    public static TextView find(View view, String text) {
        return find(view, text, false);
    }

    /** The first such TextView that is shown (it and its parents visible, attached), or null. */
    public static TextView findShown(View view, String text) {
        return find(view, text, true);
    }

    /** Whether a TextView that holds exactly {@code text} is shown under {@code view}. */
    public static boolean showsText(View view, String text) {
        return findShown(view, text) != null;
    }

    private static TextView find(View view, String text, boolean shown) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!shown || view.isShown())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
