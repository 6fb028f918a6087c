/*
 * Carries the proxy settings an application hands over, as six final values fixed by the
 * constructor and read back through getters. Nothing is checked, so a null host, port 0 or null
 * credentials are kept as given. The tests and the example use ProxyConfig(false, null, 0, false,
 * null, null) for a direct connection.
 */
package jxbrowser.util;

/**
 * Параметры proxy, передаваемые приложением.
 */
public class ProxyConfig {

    /**
     * Shares its simple name with the engine's com.teamdev.jxbrowser.chromium.ProxyConfig
     * interface, so code using both must qualify one of them.
     */
    private final boolean useProxy;
    private final String proxyHost;
    private final int proxyPort;
    private final boolean useProxyAuth;
    private final String userName;
    private final String password;

    public ProxyConfig(boolean useProxy, String proxyHost, int proxyPort,
                       boolean useProxyAuth, String userName, String password) {
        this.useProxy = useProxy;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.useProxyAuth = useProxyAuth;
        this.userName = userName;
        this.password = password;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public boolean isUseProxyAuth() {
        return useProxyAuth;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
