package com.unionpay.mpay.net;

/**
 * Stand-in for the payment provider's network library: it holds the issuer and subject of the
 * server certificate that the pinned TLS check accepts, as its caller sets them.
 */
public final class HttpNative {
    private static final HttpNative instance = new HttpNative();

    private String issuer;
    private String subject;

    public static HttpNative a() {
        return instance;
    }

    public void setPinned(String issuer, String subject) {
        this.issuer = issuer;
        this.subject = subject;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getSubject() {
        return subject;
    }
}
