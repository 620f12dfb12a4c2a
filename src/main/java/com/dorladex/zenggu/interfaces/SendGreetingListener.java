package com.dorladex.zenggu.interfaces;

/**
 * Confirms a greeting with the three values entered or decoded.
 */
public interface SendGreetingListener {
    void sendConfirmGreet(String first, String second, String third);
}
