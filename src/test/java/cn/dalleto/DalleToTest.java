/*
 * Round-trips values through DalleTo's static store, keyed by user and name. The stored form is a
 * 32-character cipher, the plaintext comes back only with the insert's key, and a later insert
 * under the same pair replaces the value, including non-ASCII text.
 */
package cn.dalleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** plain JVM test: the native stand-in is loaded from java.library.path (set by the pom) */
public class DalleToTest {

    @Test
    public void insertedTextIsKeptEncryptedAndComesBackOnlyWithItsKey() {
        DalleTo.insertCiphertext("user1", "card", "6222021234567890", "k3y", "salt1");
        String cipher = DalleTo.getCiphertext("user1", "card");
        assertNotNull(cipher);
        assertEquals(32, cipher.length());
        assertNotEquals("36323232303231323334353637383930", cipher);

        assertEquals("6222021234567890", DalleTo.selectCiphertext("user1", "card", "k3y"));
        // A wrong key yields null rather than garbled text, and an unknown name also yields null.
        assertNull(DalleTo.selectCiphertext("user1", "card", "wrong"));
        assertNull(DalleTo.getCiphertext("user1", "none"));

        DalleTo.insertCiphertext("user1", "card", "张三", "k3y", "salt2");
        assertEquals("张三", DalleTo.selectCiphertext("user1", "card", "k3y"));
    }
}
