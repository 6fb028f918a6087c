/*
 * Sets up a process-wide Chromium engine through JxBrowser and hands out browser instances built
 * on one shared BrowserContext. Logger levels are set once at class load; initialize then sets
 * Chromium switches and system properties, starts IPC and builds the context with direct or
 * proxied networking. Browsers are created synchronously or on a new BrowserCreator thread, under
 * the same lock that guards context creation, so creation never overlaps a context rebuild.
 * initialize must succeed before any create call; otherwise creation fails with
 * BrowserNotInitializedException. A synchronized registry of JxBrowser instances lets shutDownAll
 * dispose every registered browser.
 */
package jxbrowser.util;

import com.teamdev.jxbrowser.chromium.AuthRequiredParams;
import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.BrowserContext;
import com.teamdev.jxbrowser.chromium.BrowserContextParams;
import com.teamdev.jxbrowser.chromium.BrowserPreferences;
import com.teamdev.jxbrowser.chromium.BrowserType;
import com.teamdev.jxbrowser.chromium.CustomProxyConfig;
import com.teamdev.jxbrowser.chromium.DirectProxyConfig;
import com.teamdev.jxbrowser.chromium.LoggerProvider;
import com.teamdev.jxbrowser.chromium.internal.ChromiumBuild;
import com.teamdev.jxbrowser.chromium.internal.ipc.IPC;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;

import jxbrowser.impl.JxBrowser;
import jxbrowser.impl.JxBrowserCreationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JxBrowserUtils {

    private static final Logger LOG = LoggerFactory.getLogger(JxBrowserUtils.class);

    // Объект синхронизации доступа к контексту браузера
    private static final Object BROWSER_CONTEXT_SYNC = new Object();

    // Список экземпляров браузера
    private static final Set<JxBrowser> browsers = Collections.synchronizedSet(new HashSet<>());
    // Ошибка инициализации
    private static Throwable initError = null;
     // Инстанс контекста
    private static volatile BrowserContext browserContext = null;
    // Путь к папке данных
    private static String dataDirPath = null;
    // Разрешена ли повторная попытка создания браузера
    private static boolean tryAgain = true;

    static {
        // When the browserLogLevel property is absent, WARNING is used; Level.parse accepts level
        // names such as FINE or numeric values, and one level is applied to the browser, IPC and
        // Chromium process loggers.
        String logLevelProperty = System.getProperty("browserLogLevel");
        Level logLevel = logLevelProperty != null ? Level.parse(logLevelProperty) : Level.WARNING;
        LoggerProvider.getBrowserLogger().setLevel(logLevel);
        LoggerProvider.getIPCLogger().setLevel(logLevel);
        LoggerProvider.getChromiumProcessLogger().setLevel(logLevel);
    }

    /**
     * Асинхронное создание инстанса {@link JxBrowser}.
     */
    public static void createBrowser(JxBrowserCreationCallback callBack) {
        // Each call starts its own thread, so the callback runs on that new thread and not on the
        // caller's.
        BrowserCreator creator = new BrowserCreator(callBack);
        creator.start();
    }

    /**
     * Синхронное создание инстанса {@link JxBrowser}.
     */
    public static JxBrowser createBrowser() {
        try {
            // create declares Throwable, so every failure, including
            // BrowserNotInitializedException, reaches the caller wrapped in a RuntimeException.
            return BrowserCreator.create();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Регистрация браузера.
     */
    public static void registerBrowser(JxBrowser browser) {
        boolean added = browsers.add(browser);
        // The assertion only runs with -ea; without it, a duplicate add is silently ignored by the
        // set.
        assert added : "Browser already added";
    }

    /**
     * Отмена регистрации браузера.
     */
    public static void unregisterBrowser(JxBrowser browser) {
        boolean removed = browsers.remove(browser);
        assert removed : "Browser already removed";
    }

    /**
     * Отключение всех зарегистрированных  браузеров.
     */
    public static void shutDownAll() {
        // Collections.synchronizedSet requires holding the set's own lock while traversing; the
        // copy lets the set change during dispose without disturbing the loop, and the lock is
        // reentrant for the same thread.
        synchronized (browsers) {
            new HashSet<>(browsers).stream()// перебор копии набора
                    .filter(Objects::nonNull)
                    .forEach(JxBrowser::dispose);
        }
    }

    /**
     * Инициализация.
     *
     * @param applicationDir Путь к папке для распаковки браузера
     * @param proxyConfig    Значения параметров proxy
     * @return true, if initialisation successful
     */
    public static boolean initialize(File applicationDir, ProxyConfig proxyConfig) {
        assert browserContext == null : "Already initialized";
        // установка глобальных атрибутов.
        BrowserPreferences.setChromiumSwitches(
                "--automation-reinitialize-on-channel-error",
                "--no-default-browser-check",
                "--no-experiments",
                "--allow-cross-origin-auth-prompt",
                "--disable-gpu");

        // For example, applicationDir /opt/app gives /opt/app/jxbrowser-chromium-<build version>,
        // with the data folder below it at /opt/app/jxbrowser-chromium-<build version>/data.
        String browserPath = applicationDir.getAbsolutePath() + File.separator + "jxbrowser-chromium-" + ChromiumBuild.version();
        System.setProperty("jxbrowser.chromium.dir", browserPath);
        System.setProperty("jxbrowser.ipc.external", "true");
        // dataDirPath is stored because updateProxyConfiguration reuses it, so that method only
        // works after initialize has run.
        dataDirPath = browserPath + File.separator + "data";

        // If IPC start throws, no context is built; either failure is kept in initError, which
        // keeps isInitialized false.
        try {
            // инициализация интервейс IPC
            IPC.getDefault().start();

            // создание browser context с настройками прокси
            browserContext = createBrowserContext(dataDirPath, proxyConfig);
        } catch (Throwable e) {
            initError = e;
            LOG.error("Failed create browser", e);
            return false;
        }

        LOG.info("Browser dir {}", browserPath);
        return true;
    }

    /**
     * Обновление конфигурации прокси.
     */
    public static void updateProxyConfiguration(ProxyConfig proxyConfig) {
        // The new context replaces the shared one; browsers created earlier keep the context they
        // were built with, and only later create calls use this one.
        browserContext = createBrowserContext(dataDirPath, proxyConfig);
    }

    private static BrowserContext createBrowserContext(String dataDirPath, ProxyConfig proxyConfig) {
        // синхронизация с созданием браузеров
        synchronized (BROWSER_CONTEXT_SYNC) {
            BrowserContextParams browserContextParams = new BrowserContextParams(dataDirPath);
            initProxyConfig(browserContextParams, proxyConfig);

            // The proxy mode must be on the params before this constructor, while the auth
            // delegate needs the built context's network service.
            BrowserContext browserContext = new BrowserContext(browserContextParams);
            initProxyAuthConfig(browserContext, proxyConfig);
            return browserContext;
        }
    }

    private static void initProxyConfig(BrowserContextParams browserContextParams, ProxyConfig proxyConfig) {
        if (proxyConfig.isUseProxy()) {
            // With host proxy.example and port 3128 every scheme gets proxy.example:3128; the
            // <local> entry is the bypass list passed alongside.
            browserContextParams.setProxyConfig(new CustomProxyConfig(buildProxiesStr(proxyConfig.getProxyHost(), proxyConfig.getProxyPort()), "<local>"));
        } else {
            browserContextParams.setProxyConfig(new DirectProxyConfig());
        }
    }

    private static void initProxyAuthConfig(BrowserContext browserContext, ProxyConfig proxyConfig) {
        if (proxyConfig.isUseProxyAuth()) {
            browserContext.getNetworkService().setNetworkDelegate(new JxBrowser.SilentNetworkDelegate() {
                @Override
                public boolean onAuthRequired(AuthRequiredParams params) {
                    // Only proxy challenges get the stored user name and password; other
                    // authentication requests take the second branch.
                    if (params.isProxy()) {
                        params.setUsername(proxyConfig.getUserName());
                        params.setPassword(proxyConfig.getPassword());
                        return false;
                    } else return true;
                }
            });
        } else {
            browserContext.getNetworkService().setNetworkDelegate(new JxBrowser.SilentNetworkDelegate());
        }
    }

    private static String buildProxiesStr(String proxyHost, int proxyPort) {
        // For example, host h and port 8080 produce
        // http=h:8080;https=h:8080;ftp=h:8080;socks=h:8080.
        String proxy = proxyHost + ":" + proxyPort;
        return new StringBuilder().append("http=").append(proxy).append(";")
                .append("https=").append(proxy).append(";")
                .append("ftp=").append(proxy).append(";")
                .append("socks=").append(proxy).toString();
    }

    public static boolean isInitialized() {
        // Both checks are needed: a failed initialize leaves initError set, and a context is only
        // present after a successful build.
        return initError == null && browserContext != null;
    }

    private static class BrowserCreator extends Thread {
        private JxBrowserCreationCallback callBack;

        BrowserCreator(JxBrowserCreationCallback callBack) {
            this.callBack = callBack;
        }

        @Override
        public void run() {
            try {
                // A null callback is allowed; the browser is then created and the result is
                // dropped.
                JxBrowser jxBrowser = BrowserCreator.create();
                if (callBack != null)
                    callBack.browserCreated(jxBrowser);
            } catch (Throwable e) {
                LOG.error("", e);
                if (callBack != null) {
                    try {
                        // The callback's own exception is caught and logged so that it does not
                        // propagate out of run.
                        callBack.browserCreationFailed(e);
                    } catch (Exception e1) {
                        LOG.error("", e1);
                    }
                }
            }
        }

        private static JxBrowser create() throws Throwable {
            synchronized (BROWSER_CONTEXT_SYNC) {
                // The check is made under the lock, so it sees whichever context initialize or
                // updateProxyConfiguration last set.
                if (browserContext == null)
                    throw new BrowserNotInitializedException();

                try {
                    Browser browser = new Browser(BrowserType.LIGHTWEIGHT, browserContext);
                    browser.setPreferences(createBrowserPreferences());
                    return new JxBrowser(browser);
                } catch (Throwable e) {
                    // единственная повторная попытка
                    if (tryAgain) {
                        tryAgain = false;
                        return create();
                    } else
                        throw e;
                }
            }
        }

        /**
         * Создать настройки Browser
         */
        private static BrowserPreferences createBrowserPreferences() {
            // A fresh preferences object is built for every browser, so settings are not shared
            // between instances.
            BrowserPreferences browserPreferences = new BrowserPreferences();
            browserPreferences.setDefaultEncoding("UTF-8");
            browserPreferences.setJavaScriptEnabled(true);
            browserPreferences.setJavaScriptCanOpenWindowsAutomatically(true);
            browserPreferences.setLoadsImagesAutomatically(true);
            browserPreferences.setImagesEnabled(true);
            browserPreferences.setPluginsEnabled(true);
            browserPreferences.setLocalStorageEnabled(true);
            browserPreferences.setDatabasesEnabled(true);
            browserPreferences.setWebAudioEnabled(true);
            browserPreferences.setApplicationCacheEnabled(true);
            browserPreferences.setAllowDisplayingInsecureContent(true);
            browserPreferences.setUnifiedTextcheckerEnabled(true);

            return browserPreferences;
        }

    }
}
