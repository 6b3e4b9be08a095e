// Stand-in for Firebase Cloud Messaging, which no registry serves here (README): the documented
// names, only the members that the app calls.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/** Records the topics that the app subscribes to, and logs each new one under the tag "FCM". */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the topic and returns nothing; Firebase subscribes on its server and returns a
     * Task.
     */
    public void subscribeToTopic(String topic) {
        if (topics.add(topic)) {
            Log.i("FCM", "Subscribed to topic " + topic);
        }
    }
}
