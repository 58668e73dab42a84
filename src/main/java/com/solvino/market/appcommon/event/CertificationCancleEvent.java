/*
 * An empty marker event; its class alone is the message.
 */
package com.solvino.market.appcommon.event;

public class CertificationCancleEvent {
}
