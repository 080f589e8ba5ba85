package com.mivemex.emenuliveorders.utils;

import android.util.Log;

import com.woocommerse.OAuth1.services.HMACSha1SignatureService;
import com.woocommerse.OAuth1.services.TimestampServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static form of ItemCatageryFragment.getOAuth01Method: signs a GET on the kitchens endpoint with
 * OAuth 1.0 HMAC-SHA1 and keeps the oauth_ parameters as JSON text in UtilityClass.Oauth_responce.
 */
public class OAuth01 {

    /**
     * The parameters are listed in alphabetical order, as the base string requires. The token
     * secret is passed empty. The result is written on a separate thread, so it may not be set yet
     * when this method returns.
     */
    public static void getOAuth01Method(final String COSTUMER_KEY, final String SECRETE_KEY) {

        String UrlEndPoint = UtilityClass.serverURL + "/kitchens";
        final String nonce = new TimestampServiceImpl().getNonce();
        final String timestamp = new TimestampServiceImpl().getTimestampInSeconds();
        Log.d("nonce", nonce);
        Log.d("time", timestamp);
        String firstEncodedString = "GET&" + encodeUrl(UrlEndPoint);

        String OAuth_plugin = "oauth_consumer_key=" + COSTUMER_KEY +
                "&oauth_nonce=" + nonce +
                "&oauth_signature_method=HMAC-SHA1" +
                "&oauth_timestamp=" + timestamp +
                "&oauth_version=1.0";

        String secondEncodedString = "&" + encodeUrl(OAuth_plugin);
        String baseString = firstEncodedString + secondEncodedString;
        Log.d("baseString", baseString);
        final String finalSignature = new HMACSha1SignatureService().getSignature(baseString, SECRETE_KEY, "");
        Log.d("finalSignature", finalSignature);
        new Thread() {
            @Override
            public void run() {
                super.run();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("oauth_consumer_key", COSTUMER_KEY);
                    jsonObject.put("oauth_nonce", nonce);
                    jsonObject.put("oauth_signature_method", "HMAC-SHA1");
                    jsonObject.put("oauth_timestamp", timestamp);
                    jsonObject.put("oauth_version", "1.0");
                    jsonObject.put("oauth_signature", finalSignature);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("OAUTH01", jsonObject.toString());
                UtilityClass.Oauth_responce = jsonObject.toString();
            }
        }.start();
    }

    /**
     * Form-encodes the value as UTF-8, e.g. "a=b&c" becomes "a%3Db%26c".
     */
    private static String encodeUrl(String url) {
        String encodedURLKeys = "";
        try {
            encodedURLKeys = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedURLKeys;
    }
}
