/*
 * Checks that the document API opens a file in the page's temp folder through a view intent, and
 * refuses other paths. The test maps the pdf extension to a mime type and registers a viewer
 * activity whose filter matches that type, so a view intent for application/pdf has a target. It
 * then records started activities. A file inside the temp folder opens with code 0, a file in an
 * unrelated folder gets 401 and starts nothing, and a missing file inside the folder gets 400; the
 * same page is reused, so each check reads the latest code.
 */
package com.meituan.msi.api.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.MimeTypeMap;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class OpenDocumentApiTest {
    /**
     * A JUnit folder outside the page's folders, removed after the test; it holds the file that
     * must be refused.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f)) { w.write("%PDF-1.4"); }
        return f;
    }

    private static OpenDocumentParam param(String path, String type) {
        OpenDocumentParam p = new OpenDocumentParam();
        p.filePath = path;
        p.fileType = type;
        return p;
    }

    @Test
    public void opensATempFileInAViewerAndRefusesAFileOutsideTheContainersFolders() throws Exception {
        MsiPage page = new MsiPage();
        Context before = Msi.appContext;
        // The page's own application becomes MSI's context for the call, and finally puts the
        // earlier one back even if an assertion fails.
        Msi.appContext = page.activity.getApplication();
        // Mapping pdf to application/pdf gives the type that is asserted on the opened intent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        try {
            open(page);
        } finally {
            Msi.appContext = before;
        }
    }

    private void open(MsiPage page) throws Exception {
        File doc = write(new File(page.files.getTempDir()), "a.pdf");
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.Viewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        // The viewer must exist and its filter must match ACTION_VIEW, the default category and
        // the pdf type for the view intent to resolve.
        shadowOf(page.activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(page.activity.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        // Recording starts after the setup, so the only intents seen are the ones the API starts.
        StartedActivities starts = StartedActivities.record();

        // fileType pdf is given here, while the later calls pass null.
        new OpenDocumentApi().openDocument(param("msifile://temp/a.pdf", "pdf"), page);
        assertEquals(0, page.code);
        Intent opened = starts.next(page.activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        File outside = write(tmp.getRoot(), "b.pdf");
        // A path outside the container's folders is refused with 401, and no activity starts.
        new OpenDocumentApi().openDocument(param(outside.getPath(), null), page);
        assertEquals(401, page.code);
        assertNull(starts.next(page.activity));
        // This is the same folder as a.pdf, but gone.pdf was never written, so the call is refused
        // with 400.
        new OpenDocumentApi().openDocument(param(new File(doc.getParent(), "gone.pdf").getPath(), null), page);
        assertEquals(400, page.code);
    }
}
