/*
 * Checks the two preference singletons over shared storage. MyPreference setters and getters
 * round-trip and fall back to defaults when unset. AdPreference stores times, reads the count
 * MyPreference writes, and ClearPref resets keys of both classes.
 */
package com.drarenia.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.welrirel.AdPreference;
import app.welrirel.MyPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Both classes keep their first instance and its context for the whole run, so each test starts
 * from a wiped file.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private MyPreference myPreference;
    private AdPreference adPreference;

    @Before
    public void wipe() {
        // getInstance hands back the kept instance, so the ClearPref below is what isolates one
        // test from the next.
        myPreference = MyPreference.getInstance(application);
        adPreference = AdPreference.getInstance(application);
        adPreference.ClearPref();
    }

    @Test
    public void myPreferenceReadsBackWhatIsStoredAndDefaultsWhenUnset() {
        // Defaults after a wipe: count 1, preset 3, and the stream URL and title shown.
        assertEquals(1, myPreference.getCount());
        assertEquals(3, myPreference.GetSavedPreset());
        assertEquals("http://default-stream.example:8354/", myPreference.getLastAlbumURL());
        assertEquals("Panjabi Radio", myPreference.getLastAlbumURLTitle());

        myPreference.setCount(7);
        myPreference.savepreset(2);
        myPreference.setLastAlbumItemPos(4);
        myPreference.setLastAlbumURL("http://stream.test/");
        myPreference.setLastAlbumURLTitle("Title");
        myPreference.setLastAlbumURLImage("http://image.test/");
        myPreference.setMusicStopByCall(true);
        assertEquals(7, myPreference.getCount());
        assertEquals(2, myPreference.GetSavedPreset());
        assertEquals(4, myPreference.getLastAlbumItemPos());
        assertEquals("http://stream.test/", myPreference.getLastAlbumURL());
        assertEquals("Title", myPreference.getLastAlbumURLTitle());
        assertEquals("http://image.test/", myPreference.getLastAlbumURLImage());
        assertTrue(myPreference.getMusicStopByCall());
    }

    @Test
    public void adPreferenceStoresTimesSharesCountAndClearWipesEveryKey() {
        adPreference.save_time(30);
        // A value above the int range checks the time is stored as a long without narrowing.
        adPreference.save_prev_time(1234567890123L);
        assertEquals(30, adPreference.get_saved_time());
        assertEquals(1234567890123L, adPreference.get_prev_time());

        // Getcount defaults to 0 while MyPreference's getCount defaults to 1, yet a count of 5 set
        // through one is read through the other.
        assertEquals(0, adPreference.Getcount());
        myPreference.setCount(5);
        assertEquals(5, adPreference.Getcount());

        myPreference.setLastAlbumURLTitle("Title");
        // ClearPref wipes keys MyPreference set too, so both fall back to their defaults: count 1
        // and the default title.
        adPreference.ClearPref();
        assertEquals(1, myPreference.getCount());
        assertEquals("Panjabi Radio", myPreference.getLastAlbumURLTitle());
        assertEquals(0, adPreference.get_saved_time());
    }
}
