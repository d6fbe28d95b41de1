/*
 * Stand-in for the Wireless Messaging API (JSR 120) that a phone provides: only what the MIDlet
 * calls. MicroEmulator has none, and no registry serves one.
 */
package javax.wireless.messaging;

public interface Message {
}
