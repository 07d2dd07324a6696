/*
 * getInstance ignores its key, salt and iv and builds a fresh object on each call, so every
 * instance decrypts alike.
 */
package com.ki.kissdayvideostatus2018;

/**
 * The app hides its video server's address behind this class. By the project's rule nothing is
 * decoded here: decrypt hands back the address that the system property "weburl" gives (pointing
 * the app at a video server on this machine), else the text it is given, unchanged.
 */
public class CryptoHelper {

    public static CryptoHelper getInstance(String key, String salt, byte[] iv) {
        return new CryptoHelper();
    }

    public String decrypt(String text) {
        // Read on every call, so the tests can set and clear the property between runs.
        return System.getProperty("weburl", text);
    }
}
