// Stand-in for the maker's web container SDK (com.dianping.titans.widget): the plain title bar, whose title is one line of text.
package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

public class DefaultTitleBar extends BaseTitleBar {

    public DefaultTitleBar(Context context) {
        super(context);
    }

    @Override
    public ITitleContent createTitleContentView() {
        return new TitleText(getContext());
    }

    static final class TitleText extends TextView implements ITitleContent {
        TitleText(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.END);
        }

        @Override
        public String getTitleText() {
            return getText() == null ? "" : getText().toString();
        }

        @Override
        public void setTitleText(String title) {
            setText(title);
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
        }

        @Override
        public int getCalculatedWidth() {
            return getMeasuredWidth();
        }
    }
}
