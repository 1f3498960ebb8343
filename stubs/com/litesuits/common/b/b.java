package com.litesuits.common.b;

/**
 * Stand-in for litesuits-common's call state (PhoneReceiver.CallState) under its shrunk name.
 */
public enum b {
    Outgoing, OutgoingEnd, IncomingRing, Incoming, IncomingEnd
}
