/*
 * Checks that SerialisationHelper turns a list of strings, including a non-ASCII and an empty
 * entry, into a string and back into an equal list, and that non-serialised text yields null.
 */
package com.taltarel.android.backup;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerialisationHelperTest {

    @Test
    public void roundTrip() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "ü", ""));
        assertEquals(list, SerialisationHelper.stringToObject(SerialisationHelper.objectToString(list)));
    }

    @Test
    public void garbageGivesNull() {
        assertNull(SerialisationHelper.stringToObject("no object here"));
    }
}
