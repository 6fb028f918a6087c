// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class NetworkService {
    private NetworkDelegate networkDelegate;

    public NetworkDelegate getNetworkDelegate() {
        return networkDelegate;
    }

    public void setNetworkDelegate(NetworkDelegate networkDelegate) {
        this.networkDelegate = networkDelegate;
    }
}
