/*
 * Holds a set of temporary access credentials: key id, key secret, security token and expiration.
 * All four are strings, set and returned unchanged, and toString prints every one of them.
 */
package com.briverex.itime.api.result;

public class Credentials {
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Stored as text as given; nothing here parses it or compares it with the current time.
     */
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, token first and
        // expiration last, with each value in single quotes.
        return "Credentials{" +
                "securityToken='" + securityToken + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", expiration='" + expiration + '\'' +
                '}';
    }
}
