package jxbrowser.impl;

import com.teamdev.jxbrowser.chromium.AuthRequiredParams;
import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.NetworkDelegate;

import jxbrowser.util.JxBrowserUtils;

/**
 * Экземпляр браузера, зарегистрированный в {@link JxBrowserUtils}.
 */
public class JxBrowser {

    private final Browser browser;

    public JxBrowser(Browser browser) {
        this.browser = browser;
        JxBrowserUtils.registerBrowser(this);
    }

    public Browser getBrowser() {
        return browser;
    }

    /**
     * Отключение браузера и отмена его регистрации.
     */
    public void dispose() {
        browser.dispose();
        JxBrowserUtils.unregisterBrowser(this);
    }

    /**
     * Делегат сети, отменяющий любой запрос учётных данных без диалога.
     */
    public static class SilentNetworkDelegate implements NetworkDelegate {
        @Override
        public boolean onAuthRequired(AuthRequiredParams params) {
            return true;
        }
    }
}
