// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public interface NetworkDelegate {
    // true отменяет запрос учётных данных
    boolean onAuthRequired(AuthRequiredParams params);
}
