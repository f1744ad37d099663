package com.belvevex.live.app.ui.home;

import android.os.Bundle;
import android.widget.EditText;

import com.belvevex.live.R;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;

/**
 * The live module's search page, opened from the follow lists' right button: its search box,
 * which a search view fills with the keyword it searches for.
 */
public class SearchActivity extends LiveBaseFragmentActivity {

    private EditText searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_search);
        searchBox = (EditText) findViewById(R.id.et_search);
    }

    /** Puts the keyword into the search box, the cursor after it. */
    public void setSearchBoxText(String keyword) {
        searchBox.setText(keyword);
        searchBox.setSelection(searchBox.getText().length());
    }
}
