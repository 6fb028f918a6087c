/*
 * Turns the creation callback into a CompletableFuture: success completes it with the browser, and
 * failure makes get() throw an ExecutionException whose cause is the reported error.
 */
package jxbrowser.example;

import java.util.concurrent.CompletableFuture;

import jxbrowser.impl.JxBrowser;
import jxbrowser.impl.JxBrowserCreationCallback;

/**
 * Ожидание результата асинхронного создания браузера.
 */
public class BrowserFuture extends CompletableFuture<JxBrowser> implements JxBrowserCreationCallback {

    @Override
    public void browserCreated(JxBrowser browser) {
        complete(browser);
    }

    @Override
    public void browserCreationFailed(Throwable e) {
        completeExceptionally(e);
    }
}
