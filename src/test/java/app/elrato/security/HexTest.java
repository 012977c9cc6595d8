/*
 * Checks the UTF-16 hex codec in both directions: every char becomes exactly four hex digits, and
 * decoding refuses input that is not whole four-digit groups of hex.
 */
package app.elrato.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.apache.commons.codec.DecoderException;
import org.junit.Test;

import di.SettingsUtils;

/** Titles go to the panel as four hex digits per UTF-16 char, and its replies bring them back so. */
public class HexTest {

    @Test
    public void nonLatinTitleSurvivesTheRoundTripAndWrongHexIsRefused() throws Exception {
        String title = "\u062f\u0631 A";
        String hex = SettingsUtils.encodeHexUtf16(title);
        // The title has four chars (two non-Latin letters, a space and A), so it encodes to 16
        // digits.
        assertEquals("062f063100200041", hex);
        assertEquals(title, SettingsUtils.decodeHexString(hex));
        // Five digits is not a whole number of four-digit groups, and "062g" fails on the non-hex
        // g.
        assertThrows(DecoderException.class, () -> SettingsUtils.decodeHexString("062f0"));
        assertThrows(DecoderException.class, () -> SettingsUtils.decodeHexString("062g"));
    }
}
