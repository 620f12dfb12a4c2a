/*
 * Callback that passes the entered greeting-card content string to be sent.
 */
package com.dorladex.zenggu.interfaces;

public interface SendGreetingCardListener {
    void sendCard(String cardContent);
}
