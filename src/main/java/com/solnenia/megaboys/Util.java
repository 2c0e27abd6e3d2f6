/*
 * Stateless helper over java.util.UUID; calls need no instance and may come in any order.
 */
package com.solnenia.megaboys;

import java.util.UUID;

public class Util {

    /**
     * A new random string on each call; NotificationUtils stores it as a channel id.
     */
    public static String geraStringRandom() {
        return UUID.randomUUID().toString();
    }
}
