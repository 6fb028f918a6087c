package jxbrowser.impl;

/**
 * Результат асинхронного создания {@link JxBrowser}.
 */
public interface JxBrowserCreationCallback {

    void browserCreated(JxBrowser browser);

    void browserCreationFailed(Throwable e);
}
