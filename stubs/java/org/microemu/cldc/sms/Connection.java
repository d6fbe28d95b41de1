/*
 * Stand-in for the SMS centre, which MicroEmulator loads for "sms://" addresses. The numbers the
 * MIDlet sends to are premium billing codes, so the centre answers unpaid: every send fails, unless
 * a test sets paid. Sent messages are kept in sent as "number: text".
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    public static boolean paid = false;
    public static Vector sent = new Vector();
    private String number;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection c = new Connection();
        c.number = name.substring("sms://".length());
        return c;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            private String text;

            public void setPayloadText(String t) {
                text = t;
            }

            public String getPayloadText() {
                return text;
            }
        };
    }

    public void send(Message message) throws IOException {
        if (!paid) {
            throw new IOException("not paid");
        }
        sent.addElement(number + ": " + ((TextMessage) message).getPayloadText());
    }

    public void close() {
    }
}
