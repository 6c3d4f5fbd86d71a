/*
 * Checks ValueParser's fallbacks: zero for bad numbers, an empty array for null list text and an
 * empty map for text that is not JSON.
 */
package helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ValueParserTest {
    @Test
    public void numbersMissingOrNotNumbersAreZero() {
        assertEquals(0, ValueParser.parseInt(null));
        assertEquals(0, ValueParser.parseLong("abc"));
    }

    @Test
    public void exTypeIsAList() {
        assertArrayEquals(new int[]{1, 3}, ValueParser.parseExType("1,3"));
        // Null takes the empty-text branch and never reaches split, so no exception occurs.
        assertArrayEquals(new int[0], ValueParser.parseExType(null));
    }

    @Test
    public void transDataIsAMapOrEmpty() {
        assertEquals(Collections.singletonMap("k", "v"), ValueParser.parseTransData("{\"k\":\"v\"}"));
        // JSONObject throws JSONException for this text, and parseTransData swallows it.
        assertTrue(ValueParser.parseTransData("not json").isEmpty());
    }
}
