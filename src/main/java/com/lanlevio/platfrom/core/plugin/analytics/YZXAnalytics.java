/*
 * Turns each game event into a map of the event name plus named values and passes it to YZXSDK's
 * post under the path "event". Every public method is a thin wrapper that fixes the event name and
 * the value names, so the server always receives keys such as level, task, orderID or item exactly
 * as spelled here. The one shared instance is created eagerly and keeps no state, so the calls may
 * come in any order.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

import com.lanlevio.platfrom.core.YZXSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts each game event to YZX's server.
 */
public class YZXAnalytics {
    private static final YZXAnalytics instance = new YZXAnalytics();

    public static YZXAnalytics getInstance() {
        return instance;
    }

    public void startLevel(String level) {
        event("startLevel", "level", level);
    }

    public void failLevel(String level) {
        event("failLevel", "level", level);
    }

    public void finishLevel(String level) {
        event("finishLevel", "level", level);
    }

    public void startTask(String level, String task) {
        event("startTask", "level", level, "task", task);
    }

    public void failTask(String task) {
        event("failTask", "task", task);
    }

    public void finishTask(String task) {
        event("finishTask", "task", task);
    }

    public void payRequest(String orderID, String item, double money, String source) {
        event("payRequest", "orderID", orderID, "item", item, "money", money, "source", source);
    }

    public void pay(String orderID, double coinNumber, int source) {
        event("pay", "orderID", orderID, "coinNumber", coinNumber, "source", source);
    }

    public void buy(String item, int num, double price) {
        event("buy", "item", item, "num", num, "price", price);
    }

    public void use(String item, int num, double price) {
        event("use", "item", item, "num", num, "price", price);
    }

    public void levelup(int level) {
        event("levelup", "level", level);
    }

    /**
     * Posts the event's name with its values, given as name, value pairs.
     */
    private void event(String name, Object... values) {
        // A fresh map is built for each call, and values keep their Java types, so money arrives
        // as a boxed Double and num as an Integer.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("event", name);
        // Values must come in name, value pairs: an odd count makes values[i + 1] run past the
        // end, and a name that is not a String fails the cast. A repeated name, or a pair named
        // event, overwrites the earlier entry. Example: startTask("3", "boss") gives
        // {event=startTask, level=3, task=boss}.
        for (int i = 0; i < values.length; i += 2) {
            params.put((String) values[i], values[i + 1]);
        }
        YZXSDK.getInstance().post("event", params);
    }
}
