/*
 * Checks MainActivity apart from the Graphics tab: toolbar and tab titles, the two-press exit,
 * interstitial ad handling, the placeholder page and DialogChangesPreference's attribute
 * constructor. Each test starts the activity through GraphicsTabTest.start, so startup work on the
 * main looper has already run.
 */
package lt.jalvazo.rr3graphicsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Start, exit, interstitial ad, placeholder page, preference. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsToolbarAndFourTabs() {
        MainActivity activity = GraphicsTabTest.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString().trim());
        assertNotNull(toolbar.getLogo());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        int[] titles = {R.string.tab_graphics, R.string.tab_useful, R.string.tab_faq, R.string.tab_about};
        // Titles are compared by position, so the tabs must stay in the order Graphics, Useful,
        // FAQ, About.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
    }

    @Test
    public void secondBackEndsTheApp() {
        MainActivity activity = GraphicsTabTest.start();
        // The first back press only shows the exit toast. The second kills the process, which
        // ShadowProcess records without ending the test run.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Counts show() calls and displays nothing, so the test can see when MainActivity decides to
     * show the ad.
     */
    static class CountingAd extends InterstitialAd {
        int shows;

        CountingAd(Context context) {
            super(context);
        }

        @Override
        public void show() {
            shows++;
        }
    }

    @Test
    public void adLoadsFirstThenShowsOnce() throws Exception {
        MainActivity activity = GraphicsTabTest.start();
        // mInterstitialAd is private, so reflection reads it and swaps in the counting ad.
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        // After sAdd2 the field holds an ad whose isLoaded() is true.
        activity.sAdd2();
        assertTrue(((InterstitialAd) field.get(activity)).isLoaded());

        CountingAd ad = new CountingAd(activity);
        field.set(activity, ad);
        activity.sAdd();
        // Before loadAd the counting ad is not loaded, and sAdd does not show it. After loading,
        // two sAdd calls produce only one show.
        assertEquals(0, ad.shows);
        ad.loadAd(null);
        activity.sAdd();
        activity.sAdd();
        assertEquals(1, ad.shows);
    }

    @Test
    public void placeholderShowsItsSectionNumber() {
        MainActivity activity = GraphicsTabTest.start();
        // newInstance(5) must end up as section_format filled with 5 in the section_label text.
        MainActivity.PlaceholderFragment fragment = MainActivity.PlaceholderFragment.newInstance(5);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(activity.getString(R.string.section_format, 5),
                ((TextView) fragment.getView().findViewById(R.id.section_label)).getText().toString());
    }

    @Test
    public void dialogChangesPreferenceTakesXmlAttributes() {
        MainActivity activity = GraphicsTabTest.start();
        DialogChangesPreference preference = new DialogChangesPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.title, "Changes").build());
        assertEquals("Changes", preference.getTitle());
    }
}
