package com.sankuai.movie.movie.search.searchvideoresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoResultActivityTest {

    @Test
    public void showsTheKeywordAndTheVideoResultList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoResultActivity.class);
        intent.putExtra("keyword", "star");

        SearchVideoResultActivity activity = Robolectric.buildActivity(SearchVideoResultActivity.class, intent).setup().get();

        assertEquals("star", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SearchVideoResultFragment.class.getName()));
    }

    // A result title (SearchVideoResultAdapter) colours the keyword's letters in any case and across
    // the punctuation or spaces between them; the separators stay plain.
    @Test
    public void aTitleColoursTheKeywordAcrossCaseAndSeparators() {
        SpannableString title = TextFormatUtils.highlightKeyword("Star-Wars trailer", "starwars");

        StringBuilder coloured = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            if (title.getSpans(i, i + 1, ForegroundColorSpan.class).length > 0) {
                coloured.append(title.charAt(i));
            }
        }
        assertEquals("StarWars", coloured.toString());
    }
}
