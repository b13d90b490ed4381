/*
 * Covers the screens beyond the Graphics tab: the Useful list, the WebActivity it starts, the FAQ
 * and About tabs, and the refresh menu item. showTab switches the ViewPager and finds the added
 * fragment by class. openPage builds WebActivity from an intent carrying NO and LINK, as
 * MainActivity sends it. assertLinksLeaveThePage checks that a page's WebViewClient hands mailto
 * and web links to other apps instead of loading them.
 */
package lt.jalvazo.rr3graphicsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Useful list, WebActivity, the FAQ and About pages and refresh. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    static <T extends Fragment> T showTab(MainActivity activity, int tab, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(tab);
        // Idling lets the pager's fragment commit run before the search. The first fragment of the
        // requested class wins, and the method throws if none was added.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void usefulTabListsEightPagesAndOpensTheTappedOne() {
        MainActivity activity = GraphicsTabTest.start();
        MenuFragment menu = showTab(activity, 1, MenuFragment.class);
        ListAdapter adapter = menu.getListAdapter();
        String[] names = activity.getResources().getStringArray(R.array.menu);
        // Eight entries, each named from R.array.menu in order. Only the last row, index 7, hides
        // mod_eng_textView, and every row shows an image.
        assertEquals(8, adapter.getCount());
        View third = null;
        for (int i = 0; i < 8; i++) {
            View row = adapter.getView(i, null, menu.getListView());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.mod_name_textView)).getText().toString());
            assertEquals(i == 7 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.mod_eng_textView).getVisibility());
            assertNotNull(((ImageView) row.findViewById(R.id.mod_foto_imageView)).getDrawable());
            // The row at index 2 is kept for the click. Its intent must carry NO 2 and link_daily,
            // and WebActivity loads that link in a plain WebView because 2 is neither 0 nor 1.
            if (i == 2) third = row;
        }
        third.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("NO", -1));
        assertEquals(activity.getString(R.string.link_daily), started.getStringExtra("LINK"));
    }

    static WebActivity openPage(int no, int link) {
        // Sets the same extras MainActivity sends, so WebActivity can be checked without going
        // through the menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("NO", no).putExtra("LINK", GraphicsTabTest.text(link));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void webActivityShowsThePageUnderItsName() {
        // NO 0 hosts TeamFragment and NO 1 hosts SalesFragment. The title is R.array.menu at index
        // NO, so 0 gives Teams and 5 gives Cars.
        WebActivity teams = openPage(0, R.string.link_teams);
        assertEquals("Teams", teams.getTitle().toString());
        TeamFragment team = (TeamFragment) teams.getSupportFragmentManager().getFragments().get(0);
        assertEquals(teams.getString(R.string.link_teams), shadowOf(team.wv).getLastLoadedUrl());
        assertLinksLeaveThePage(teams, team.wv);

        WebActivity salesPage = openPage(1, R.string.link_sales);
        SalesFragment sales = (SalesFragment) salesPage.getSupportFragmentManager().getFragments().get(0);
        assertEquals(sales.getString(R.string.link_sales), shadowOf(sales.wv).getLastLoadedUrl());
        assertLinksLeaveThePage(salesPage, sales.wv);

        WebActivity cars = openPage(5, R.string.link_cars);
        assertEquals("Cars", cars.getTitle().toString());
        // Index 5 takes the else branch, so the page is loaded in the layout's WebView with id wv.
        assertEquals(cars.getString(R.string.link_cars), shadowOf((WebView) cars.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    static void assertLinksLeaveThePage(Activity activity, WebView wv) {
        // A true return means the WebView does not load the link itself. The mailto link is sent
        // out as ACTION_SENDTO and the web link as ACTION_VIEW.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mailto:help@pages.example"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://pages.example/other.html"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // With no app installed for a link, the tap is dropped and the app keeps running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity handles fails, yet the
        // client still returns true. The setting is turned off again so later starts on the same
        // application behave as before.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mailto:help@pages.example"));
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://pages.example/other.html"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void faqAndAboutLoadTheirPagesAndSendLinksOut() {
        MainActivity activity = GraphicsTabTest.start();
        // Tab 2 is FAQ and tab 3 is About; each loads its own link string.
        FaqFragment faq = showTab(activity, 2, FaqFragment.class);
        assertEquals(activity.getString(R.string.link_faq), shadowOf(faq.wv).getLastLoadedUrl());
        assertLinksLeaveThePage(activity, faq.wv);

        AboutFragment about = showTab(activity, 3, AboutFragment.class);
        assertEquals(activity.getString(R.string.link_about), shadowOf(about.wv).getLastLoadedUrl());
        assertLinksLeaveThePage(activity, about.wv);
    }

    @Test
    public void refreshReloadsOnlyFaqAndAbout() {
        MainActivity activity = GraphicsTabTest.start();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // On the Graphics tab, refresh reloads nothing and shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        FaqFragment faq = showTab(activity, 2, FaqFragment.class);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // With FAQ on screen, refresh reloads the FAQ WebView once and toasts msg_refresh.
        assertEquals(1, shadowOf(faq.wv).getReloadInvocations());
        assertEquals(activity.getString(R.string.msg_refresh), ShadowToast.getTextOfLatestToast());

        AboutFragment about = showTab(activity, 3, AboutFragment.class);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(1, shadowOf(about.wv).getReloadInvocations());
        // With About on screen, only About reloads and the FAQ count stays at 1, so refresh acts
        // on the visible page only.
        assertEquals(1, shadowOf(faq.wv).getReloadInvocations());
    }
}
