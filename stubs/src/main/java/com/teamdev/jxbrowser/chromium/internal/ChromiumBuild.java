// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium.internal;

public class ChromiumBuild {
    public static String version() {
        return "1.0";
    }
}
