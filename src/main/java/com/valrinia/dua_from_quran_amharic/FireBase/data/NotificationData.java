/*
 * Reads each field from the wrapped data map on demand, so a getter returns null when the sender
 * left that key out. The map is kept as given, so later changes to it show through the getters.
 */
package com.valrinia.dua_from_quran_amharic.FireBase.data;

import java.util.Map;

/**
 * The fields of a pushed message, read from its data keys title, message, iconUrl, action,
 * destination and action_act_url.
 */
public class NotificationData {
    private final Map<String, String> data;

    public NotificationData(Map<String, String> data) {
        this.data = data;
    }

    public String getMessage() {
        return data.get("message");
    }

    public String getTitle() {
        return data.get("title");
    }

    public String getIconUrl() {
        return data.get("iconUrl");
    }

    public String getAction() {
        return data.get("action");
    }

    public String getDestination() {
        return data.get("destination");
    }

    public String getActionDestination() {
        return data.get("action_act_url");
    }
}
