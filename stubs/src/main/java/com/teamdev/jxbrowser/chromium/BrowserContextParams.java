// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class BrowserContextParams {
    private final String storageDirectory;
    private ProxyConfig proxyConfig;

    public BrowserContextParams(String storageDirectory) {
        this.storageDirectory = storageDirectory;
    }

    public String getStorageDirectory() {
        return storageDirectory;
    }

    public ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    public void setProxyConfig(ProxyConfig proxyConfig) {
        this.proxyConfig = proxyConfig;
    }
}
