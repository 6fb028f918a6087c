// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium.internal.ipc;

public class IPC {
    private static final IPC DEFAULT = new IPC();

    public static IPC getDefault() {
        return DEFAULT;
    }

    // запускать нечего: процесса движка нет
    public void start() {
    }
}
