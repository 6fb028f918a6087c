// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

/**
 * All setters are empty here, unlike JxBrowser, where they change browser or Chromium settings.
 */
public class BrowserPreferences {
    public static void setChromiumSwitches(String... switches) {}
    public void setDefaultEncoding(String encoding) {}
    public void setJavaScriptEnabled(boolean enabled) {}
    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {}
    public void setLoadsImagesAutomatically(boolean enabled) {}
    public void setImagesEnabled(boolean enabled) {}
    public void setPluginsEnabled(boolean enabled) {}
    public void setLocalStorageEnabled(boolean enabled) {}
    public void setDatabasesEnabled(boolean enabled) {}
    public void setWebAudioEnabled(boolean enabled) {}
    public void setApplicationCacheEnabled(boolean enabled) {}
    public void setAllowDisplayingInsecureContent(boolean enabled) {}
    public void setUnifiedTextcheckerEnabled(boolean enabled) {}
}
