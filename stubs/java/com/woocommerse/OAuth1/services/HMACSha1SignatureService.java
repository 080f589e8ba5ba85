// Stand-in for the OAuth1 HMACSha1SignatureService: hands the HMAC-SHA1 signing to org.scribe's service.
package com.woocommerse.OAuth1.services;

public class HMACSha1SignatureService {

    private final org.scribe.services.HMACSha1SignatureService service = new org.scribe.services.HMACSha1SignatureService();

    public String getSignature(String baseString, String apiSecret, String tokenSecret) {
        return service.getSignature(baseString, apiSecret, tokenSecret);
    }
}
