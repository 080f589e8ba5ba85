// Stand-in for the OAuth1 TimestampServiceImpl: hands nonces and timestamps to org.scribe's service.
package com.woocommerse.OAuth1.services;

public class TimestampServiceImpl {

    private final org.scribe.services.TimestampServiceImpl service = new org.scribe.services.TimestampServiceImpl();

    public String getNonce() {
        return service.getNonce();
    }

    public String getTimestampInSeconds() {
        return service.getTimestampInSeconds();
    }
}
