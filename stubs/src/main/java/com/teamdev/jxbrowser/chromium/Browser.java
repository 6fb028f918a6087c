// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class Browser {
    private final BrowserContext context;
    private boolean disposed;

    /**
     * Ignores type and starts no Chromium process, unlike JxBrowser's Browser.
     */
    public Browser(BrowserType type, BrowserContext context) {
        this.context = context;
    }

    public void setPreferences(BrowserPreferences preferences) {
    }

    public BrowserContext getContext() {
        return context;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
