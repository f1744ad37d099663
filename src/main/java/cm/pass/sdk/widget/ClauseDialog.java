/*
 * Builds a dialog whose content is a scrollable text view, padded 16dp, that shows the terms
 * string looked up by name; a touch outside closes it.
 */
package cm.pass.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import cm.pass.sdk.utils.ResourceUtils;

/** Shows the operator sign-in's terms of service, which the user agrees to before signing in. */
public class ClauseDialog extends Dialog {
    public ClauseDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        // The string is found by name at runtime. An id of 0 is no resource, so the text is then
        // left empty.
        int clause = ResourceUtils.getStringId(context, "umcsdk_clause");
        if (clause != 0) {
            text.setText(clause);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
    }
}
