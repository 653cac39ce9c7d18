package eus.ehu.giigsi.abd.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/** A user name and the one-way hash of its password; the password itself is never kept. */
public class User {

    private final String username;
    private String encryptedPassword;

    public User(String username, String password) {
        this.username = username;
        this.encryptedPassword = encrypt(password);
    }

    /** A user whose password hash was stored before, kept as it is. */
    static User withEncryptedPassword(String username, String encryptedPassword) {
        User user = new User(username, "");
        user.encryptedPassword = encryptedPassword;
        return user;
    }

    /** SHA-256 of the password, in hexadecimal. */
    static String encrypt(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUsername() {
        return username;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }
}
