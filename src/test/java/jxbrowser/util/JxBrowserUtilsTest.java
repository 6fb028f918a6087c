/*
 * Initializes the engine once for the whole class in a temporary folder, then checks the shared
 * utility state. The tests cover the engine folders and system property, and the registration and
 * shutdown of browsers from both creation paths sharing one context. They also cover a proxy
 * update applied to later browsers together with its network delegate, and the engine log levels.
 * Every test shares that one initialization, so state one leaves behind, such as proxy settings or
 * disposed browsers, carries into the next; JUnit fixes no method order.
 */
package jxbrowser.util;

import static org.junit.Assert.*;

import com.teamdev.jxbrowser.chromium.AuthRequiredParams;
import com.teamdev.jxbrowser.chromium.BrowserContext;
import com.teamdev.jxbrowser.chromium.CustomProxyConfig;
import com.teamdev.jxbrowser.chromium.DirectProxyConfig;
import com.teamdev.jxbrowser.chromium.LoggerProvider;
import com.teamdev.jxbrowser.chromium.NetworkDelegate;
import com.teamdev.jxbrowser.chromium.internal.ChromiumBuild;

import java.io.File;
import java.util.logging.Level;

import jxbrowser.example.BrowserFuture;
import jxbrowser.impl.JxBrowser;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JxBrowserUtilsTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static boolean initialized;

    @BeforeClass
    public static void initialize() {
        initialized = JxBrowserUtils.initialize(folder.getRoot(), new ProxyConfig(false, null, 0, false, null, null));
    }

    @Test
    public void initializeCreatesEngineFolders() {
        assertTrue(initialized);
        assertTrue(JxBrowserUtils.isInitialized());
        // Expected layout is root/jxbrowser-chromium-<build version>, for example
        // jxbrowser-chromium-1.0 with the build shown here, and it must hold a data subfolder.
        File dir = new File(folder.getRoot(), "jxbrowser-chromium-" + ChromiumBuild.version());
        assertEquals(dir.getAbsolutePath(), System.getProperty("jxbrowser.chromium.dir"));
        assertTrue(new File(dir, "data").isDirectory());
    }

    @Test
    public void createdBrowsersAreRegisteredAndShutDown() throws Exception {
        BrowserFuture created = new BrowserFuture();
        JxBrowserUtils.createBrowser(created);
        JxBrowser async = created.get();
        JxBrowser sync = JxBrowserUtils.createBrowser();
        // Both creation paths are expected to use the very same BrowserContext instance, not
        // merely equal ones.
        assertSame(context(async), context(sync));

        // shutDownAll must dispose every registered browser, whichever path created it.
        JxBrowserUtils.shutDownAll();
        assertTrue(async.getBrowser().isDisposed());
        assertTrue(sync.getBrowser().isDisposed());
    }

    @Test
    public void proxyConfigurationAppliesToLaterBrowsers() {
        JxBrowserUtils.updateProxyConfiguration(new ProxyConfig(true, "H", 8080, true, "user", "secret"));
        BrowserContext context = context(JxBrowserUtils.createBrowser());
        CustomProxyConfig proxy = (CustomProxyConfig) context.getParams().getProxyConfig();
        // With host H and port 8080, each of http, https, ftp and socks is expected to point at
        // H:8080, with "<local>" as the exception list.
        assertEquals("http=H:8080;https=H:8080;ftp=H:8080;socks=H:8080", proxy.getProxyRules());
        assertEquals("<local>", proxy.getExceptions());
        NetworkDelegate delegate = context.getNetworkService().getNetworkDelegate();
        // A request flagged as proxy gets the configured user and password and false, meaning not
        // cancelled; a server request (flag false) gets true and no username.
        AuthRequiredParams proxyAuth = new AuthRequiredParams(true);
        assertFalse(delegate.onAuthRequired(proxyAuth));
        assertEquals("user", proxyAuth.getUsername());
        assertEquals("secret", proxyAuth.getPassword());
        AuthRequiredParams serverAuth = new AuthRequiredParams(false);
        assertTrue(delegate.onAuthRequired(serverAuth));
        assertNull(serverAuth.getUsername());

        // Turning the proxy off must give later browsers a DirectProxyConfig and a delegate that
        // cancels even proxy requests; this also leaves the shared state without a proxy for the
        // other tests.
        JxBrowserUtils.updateProxyConfiguration(new ProxyConfig(false, null, 0, false, null, null));
        context = context(JxBrowserUtils.createBrowser());
        assertTrue(context.getParams().getProxyConfig() instanceof DirectProxyConfig);
        assertTrue(context.getNetworkService().getNetworkDelegate().onAuthRequired(new AuthRequiredParams(true)));
    }

    @Test
    public void logLevelComesFromSystemProperty() {
        // Nothing in this class sets a level, so FINE has to come from initialize or from the
        // run's configuration.
        assertEquals(Level.FINE, LoggerProvider.getBrowserLogger().getLevel());
        assertEquals(Level.FINE, LoggerProvider.getIPCLogger().getLevel());
        assertEquals(Level.FINE, LoggerProvider.getChromiumProcessLogger().getLevel());
    }

    private static BrowserContext context(JxBrowser browser) {
        return browser.getBrowser().getContext();
    }
}
