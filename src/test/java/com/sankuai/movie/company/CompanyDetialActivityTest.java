/*
 * Drives CompanyDetialActivity under Robolectric with a company id extra and inspects the
 * CompanyDetailDetailFragment it places in content_layout. The first test stops at the fragment's
 * id and resumed state. The second starts a local ApiServer and maps the mmdb host onto it through
 * ServerHostMapping. It then idles the main looper until the fragment's companyInfo arrives,
 * before checking the header texts, info panel and both lists. The finally block clears the
 * mapping and stops the server, so later tests see the default hosts.
 */
package com.sankuai.movie.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetialActivityTest {

    @Test
    public void theCompanyPageShowsTheDetailOfTheGivenCompany() {
        // The key is spelled "company_Id" with a capital I; 31 must come back out as the
        // fragment's companyId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetialActivity.class).putExtra("company_Id", 31L);
        CompanyDetialActivity activity = Robolectric.buildActivity(CompanyDetialActivity.class, intent).setup().get();

        CompanyDetailDetailFragment detail = (CompanyDetailDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(31L, detail.companyId);
        // isResumed shows setup carried the fragment through its whole lifecycle, not only that it
        // was attached.
        assertTrue(detail.isResumed());
    }

    @Test
    public void theCompanyPageShowsTheCompanysHeaderAndWorks() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests to the mmdb base path go to the local server, so the page loads fixture
            // data; the mapping is saved before the activity is built so its first request already
            // uses it.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetialActivity.class).putExtra("company_Id", 88L);
            CompanyDetialActivity activity = Robolectric.buildActivity(CompanyDetialActivity.class, intent).setup().get();
            CompanyDetailDetailFragment detail = (CompanyDetailDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Loading is asynchronous: each pass runs pending main-looper tasks and then sleeps 50
            // ms, for at most 600 passes (about 30 s), stopping as soon as companyInfo is set.
            for (int i = 0; i < 600 && detail.companyInfo == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // companies.json: company 88, with three movies among its works.
            assertEquals("远山影业", detail.nameText.getText().toString());
            assertEquals("Far Hills Pictures", detail.englishNameText.getText().toString());
            assertEquals("专注现实题材的电影公司", detail.shortIntroText.getText().toString());
            assertEquals("民营企业", ((TextView) detail.infoPanel.findViewById(R.id.tv_nature)).getText().toString());
            assertEquals(3, detail.movieList.getAdapter().getItemCount());
            // Its members: the casts of its movies in movies.json, each once (1001's three, 1002's three).
            assertEquals(View.VISIBLE, detail.memberLayout.getVisibility());
            assertEquals(6, detail.celebrityList.getAdapter().getItemCount());
        } finally {
            // Runs even when an assert fails, so a failed test doesn't leave the host mapped to a
            // stopped server.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
