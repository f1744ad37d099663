/*
 * Loads a font file from the page's temp folder through the font API and checks that the typeface
 * lands in the font provider's cache under its family name. MSI's static font provider is swapped
 * for a fresh MsiFontProvider and put back in finally, so typefaces cached here don't reach other
 * tests. A missing source answers 400 with status error and caches nothing.
 */
package com.meituan.msi.api.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FontApiTest {

    private static FontFaceParams font(String family, String source) {
        FontFaceParams p = new FontFaceParams();
        p.family = family;
        p.source = source;
        return p;
    }

    @Test
    public void loadsAFontFromTheContainersFolderAndAnswersAnErrorForAMissingOne() throws Exception {
        FontProvider before = Msi.fontProvider;
        Msi.fontProvider = new MsiFontProvider();
        try {
            MsiPage page = new MsiPage();
            File dir = new File(page.files.getTempDir());
            // The temp folder may not exist yet, so it is created before the font file is written.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "title.ttf"))) {
                out.write(new byte[]{0, 1, 0, 0});
            }

            new FontApi().loadFontFace(font("title", "msifile://temp/title.ttf"), page);
            assertEquals(0, page.code);
            assertEquals("loaded", ((FontFaceResponse) page.data).status);
            // The cache is looked up by family name, not by file path.
            assertNotNull(Msi.getFontProvider().getCachedTypeface("title"));

            new FontApi().loadFontFace(font("gone", "msifile://temp/gone.ttf"), page);
            // The page is reused, so these values come from the second call alone.
            assertEquals(400, page.code);
            assertEquals("error", ((FontFaceResponse) page.data).status);
            assertNull(Msi.getFontProvider().getCachedTypeface("gone"));
        } finally {
            Msi.fontProvider = before;
        }
    }
}
