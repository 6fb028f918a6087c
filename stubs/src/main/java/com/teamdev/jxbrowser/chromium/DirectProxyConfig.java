// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class DirectProxyConfig implements ProxyConfig {
}
