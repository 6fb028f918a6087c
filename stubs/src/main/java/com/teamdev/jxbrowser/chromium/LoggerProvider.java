// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

import java.util.logging.Logger;

public class LoggerProvider {
    // в полях: JUL держит логгеры слабо
    private static final Logger BROWSER = Logger.getLogger("jxbrowser.browser");
    private static final Logger IPC = Logger.getLogger("jxbrowser.ipc");
    private static final Logger CHROMIUM_PROCESS = Logger.getLogger("jxbrowser.chromium");

    public static Logger getBrowserLogger() {
        return BROWSER;
    }

    public static Logger getIPCLogger() {
        return IPC;
    }

    public static Logger getChromiumProcessLogger() {
        return CHROMIUM_PROCESS;
    }
}
