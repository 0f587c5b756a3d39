/*
 * Checks the exact callback sequence CloudSaveExample records, for a full run and for a declined
 * sign-in.
 */
package com.cyvitix.cloudsave;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveProxyTest {

    private final CloudSaveExample _game = new CloudSaveExample();

    @Test
    public void downloadFailsUntilAnUploadThenReturnsNonAsciiTextUnchanged() {
        String doc = "{\"Gr\u00f6\u00dfe\":\"\u6d77 \ud83c\udf0a\"}";
        _game.Run(doc);
        // With no save yet, the first download fails, and its doc prints as empty text rather than
        // "null".
        assertEquals(List.of("OnServiceAvailable()", "OnLoadComplete(false, )", "OnSaveComplete(true)",
                "OnLoadComplete(true, " + doc + ")"), _game._calls);
    }

    @Test
    public void declinedSignInReportsUnavailableAndUploadFails() {
        System.setProperty("playgames.declineSignIn", "true");
        _game.Initialize();
        // Cleared straight after Initialize so the property cannot leak into other tests in the
        // same JVM.
        System.clearProperty("playgames.declineSignIn");
        _game.Play(() -> _game._proxy.UploadSave("doc"));
        assertEquals(List.of("OnServiceUnavailable()", "OnSaveComplete(false)"), _game._calls);
    }
}
