/*
 * Holds a phone number fixed when the object is made; it has no setter.
 */
package unnamed;

/**
 * The user's stored details.
 */
public class UserInfo {
    private String phoneNumber;

    UserInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
