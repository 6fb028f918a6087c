/*
 * Checks that initialize returns false, and the utility stays uninitialized, when it is given a
 * regular file instead of a folder, and that both ways of creating a browser are then refused.
 */
package jxbrowser.util;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutionException;

import jxbrowser.example.BrowserFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JxBrowserUtilsNotInitializedTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initializeInRegularFileFailsAndBrowsersAreRefused() throws Exception {
        assertFalse(JxBrowserUtils.initialize(folder.newFile(), new ProxyConfig(false, null, 0, false, null, null)));
        assertFalse(JxBrowserUtils.isInitialized());

        // Synchronous creation must throw a RuntimeException whose cause is
        // BrowserNotInitializedException.
        try {
            JxBrowserUtils.createBrowser();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof BrowserNotInitializedException);
        }

        // Asynchronous creation must not throw. It reports the refusal through
        // browserCreationFailed, and get() rethrows that inside an ExecutionException.
        BrowserFuture created = new BrowserFuture();
        JxBrowserUtils.createBrowser(created);
        try {
            created.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof BrowserNotInitializedException);
        }
    }
}
