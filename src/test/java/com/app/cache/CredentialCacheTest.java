/*
 * Checks that CredentialCache saves a credential under the "history" key of the "app_cache"
 * preferences without the plain password in the stored text, and loads the same user name and
 * password back. The store starts empty, so the first load returns null.
 */
package com.app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialCacheTest {

    @Test
    public void savedCredentialsAreStoredEncryptedAndLoadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(CredentialCache.loadCredentials(context));

        CredentialCache.saveCredentials(context, new CredentialCache.Credential("13800000000", "pa55=word"));

        // Reads the raw preference value directly instead of going through CredentialCache, so the
        // assertion sees what the preferences really hold; the "" default keeps contains() from
        // failing when the key is missing.
        String stored = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE).getString("history", "");
        assertFalse(stored.contains("pa55=word"));
        CredentialCache.Credential loaded = CredentialCache.loadCredentials(context);
        assertEquals("13800000000", loaded.userName);
        assertEquals("pa55=word", loaded.password);
    }
}
