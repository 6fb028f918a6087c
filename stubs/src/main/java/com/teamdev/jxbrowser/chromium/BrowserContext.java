// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

import java.io.File;

public class BrowserContext {
    private final BrowserContextParams params;
    private final NetworkService networkService = new NetworkService();

    public BrowserContext(BrowserContextParams params) {
        File dir = new File(params.getStorageDirectory());
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IllegalStateException("Cannot create " + dir);
        this.params = params;
    }

    public BrowserContextParams getParams() {
        return params;
    }

    public NetworkService getNetworkService() {
        return networkService;
    }
}
