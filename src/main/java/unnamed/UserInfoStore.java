package unnamed;

import java.io.IOException;

/**
 * Reads the user info kept in the record store "userinfo": the phone number as a String.
 */
public final class UserInfoStore {
    public static UserInfo getUserInfo() {
        try {
            Object stored = new Storage().get("userinfo");
            return stored instanceof String ? new UserInfo((String) stored) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
