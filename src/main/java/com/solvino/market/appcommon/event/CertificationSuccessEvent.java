/*
 * An empty marker event with no fields; its type alone is the message.
 */
package com.solvino.market.appcommon.event;

public class CertificationSuccessEvent {
}
