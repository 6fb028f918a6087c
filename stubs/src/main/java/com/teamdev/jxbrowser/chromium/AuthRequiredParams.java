// Заглушка движка, см. README.
package com.teamdev.jxbrowser.chromium;

public class AuthRequiredParams {
    private final boolean proxy;
    private String username;
    private String password;

    public AuthRequiredParams(boolean proxy) {
        this.proxy = proxy;
    }

    public boolean isProxy() {
        return proxy;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
