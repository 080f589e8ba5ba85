// Stand-in for Firebase's RemoteMessage: a push message's sender and data map.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    /**
     * Firebase builds messages with RemoteMessage.Builder; this stub takes a plain map.
     */
    public RemoteMessage(Map<String, String> data) {
        this(null, data);
    }

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }
}
