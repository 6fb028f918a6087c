/*
 * Command-line walk-through that initializes the engine in the folder given as the first argument
 * with the proxy off, then creates a browser asynchronously and waits for it. When a host and port
 * follow, it switches the proxy on, creates another browser and prints the proxy rules and what
 * the network delegate does with a proxy credential request. It ends by shutting down all
 * browsers.
 */
package jxbrowser.example;

import com.teamdev.jxbrowser.chromium.AuthRequiredParams;
import com.teamdev.jxbrowser.chromium.BrowserContext;
import com.teamdev.jxbrowser.chromium.CustomProxyConfig;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jxbrowser.impl.JxBrowser;
import jxbrowser.util.JxBrowserUtils;
import jxbrowser.util.ProxyConfig;

/**
 * Пример приложения: папка [proxy-хост порт [пользователь пароль]].
 */
public class JxBrowserExample {

    public static void main(String[] args) throws Exception {
        boolean initialized = JxBrowserUtils.initialize(new File(args[0]), new ProxyConfig(false, null, 0, false, null, null));
        System.out.println("initialize: " + initialized + ", " + System.getProperty("jxbrowser.chromium.dir"));

        BrowserFuture created = new BrowserFuture();
        JxBrowserUtils.createBrowser(created);
        JxBrowser browser;
        try {
            // get() blocks until the callback fires; a failure, including one from a failed
            // initialize, arrives as an ExecutionException and ends main before shutdown.
            browser = created.get();
        } catch (ExecutionException e) {
            System.out.println("browser creation failed: " + e.getCause());
            return;
        }
        System.out.println("browser data: " + browser.getBrowser().getContext().getParams().getStorageDirectory());

        if (args.length > 2) {
            // Credentials are used only with five or more arguments; with "folder H 8080 user",
            // auth stays off and args[3] is ignored.
            boolean auth = args.length > 4;
            JxBrowserUtils.updateProxyConfiguration(new ProxyConfig(true, args[1], Integer.parseInt(args[2]),
                    auth, auth ? args[3] : null, auth ? args[4] : null));
            BrowserContext context = JxBrowserUtils.createBrowser().getBrowser().getContext();
            System.out.println("proxy rules: " + ((CustomProxyConfig) context.getParams().getProxyConfig()).getProxyRules());
            // запрос учётных данных от proxy, как его задал бы движок
            AuthRequiredParams params = new AuthRequiredParams(true);
            // The delegate is called directly with a proxy-flagged request; the tests expect it to
            // fill in the configured credentials and return false, or to return true when none are
            // set.
            boolean cancelled = context.getNetworkService().getNetworkDelegate().onAuthRequired(params);
            System.out.println("proxy auth: cancelled " + cancelled + ", user " + params.getUsername() + ", password " + params.getPassword());
        }

        JxBrowserUtils.shutDownAll();
        // The first browser is still referenced here, so this shows that shutDownAll disposed it
        // as well.
        System.out.println("browsers disposed: " + browser.getBrowser().isDisposed());
    }
}
