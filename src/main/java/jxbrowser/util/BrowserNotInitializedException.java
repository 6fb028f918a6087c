package jxbrowser.util;

/**
 * Браузер не инициализирован: контекст браузера не создан.
 */
public class BrowserNotInitializedException extends Exception {
}
