package com.litesuits.common.b;

/**
 * Stand-in for litesuits-common's PhoneListener under its shrunk name: told each call state.
 */
public interface c {

    void a(b state, String phoneNumber);
}
