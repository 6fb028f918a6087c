// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class CustomProxyConfig implements ProxyConfig {
    private final String proxyRules;
    private final String exceptions;

    public CustomProxyConfig(String proxyRules, String exceptions) {
        this.proxyRules = proxyRules;
        this.exceptions = exceptions;
    }

    public String getProxyRules() {
        return proxyRules;
    }

    public String getExceptions() {
        return exceptions;
    }
}
