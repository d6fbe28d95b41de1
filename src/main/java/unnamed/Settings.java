/*
 * Plain holder for stored settings with no logic of its own: values go in through setters and come
 * out through getters, except expiry, which has a setter only. Numbers start at 0 and enabled
 * starts false.
 */
package unnamed;

/**
 * Stored settings; version is the id of the newest notice received.
 */
public class Settings {
    /**
     * Text fields start as empty strings, so their getters return "" rather than null until they
     * are set.
     */
    private String name = "";
    private String url = "";
    private int port;
    private boolean enabled;
    private int version;
    private String sender = "";
    private int expiry;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }
}
