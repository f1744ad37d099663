/*
 * Checks that AppDeepLinkModule.intentWebMethod turns a web deep link, whose "to" parameter
 * carries an encoded address, into an intent for that address alone.
 */
package com.sankuai.deeplink;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDeepLinkModuleTest {

    @Test
    public void aWebLinkWithAFurtherParameterOpensJustTheAddressItCarries() {
        Bundle parameters = new Bundle();
        parameters.putString("deep_link_uri", "http://m.moviesite.example/asgard/app?to=https%3A%2F%2Fm.moviesite.example%2Fhelp&utm_source=push");

        Intent intent = AppDeepLinkModule.intentWebMethod(RuntimeEnvironment.getApplication(), parameters);

        // The "to" value arrives URL-decoded, and the sibling utm_source parameter does not carry
        // over.
        assertEquals("https://m.moviesite.example/help", intent.getData().toString());
    }
}
