package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one SMS: the text, and the extra after a space when there is one. sent tells whether the
 * SMS centre took it.
 */
public class SmsTask {
    private String text;
    private String number;
    private String extra;
    public boolean sent;

    public SmsTask(String text, String number, String extra) {
        this.text = text;
        this.number = number;
        this.extra = extra;
    }

    public void start() {
        MessageConnection c = null;
        try {
            c = (MessageConnection) Connector.open("sms://" + number);
            TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
            m.setPayloadText(extra.length() > 0 ? text + " " + extra : text);
            c.send(m);
            sent = true;
        } catch (Exception e) {
            sent = false;
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                // closing a failed connection
            }
        }
    }
}
