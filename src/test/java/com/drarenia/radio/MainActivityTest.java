/*
 * Drives MainActivity under Robolectric. Each test launches the app with the radio stream
 * registered, idles the main looper, and stops the shared RadioManager afterwards so the next test
 * starts silent. The tests cover the start screen and recreation, the play button, drawer toggling
 * and back handling, the activity each drawer item starts and the URL or stream it loads, and
 * outside links including the rate fallback.
 */
package com.drarenia.radio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.drarenia.radio.activities.ActivityAbout;
import com.drarenia.radio.activities.ActivitySite;
import com.drarenia.radio.activities.MainActivity;
import com.drarenia.radio.activities.Progamacao;
import com.drarenia.radio.activities.Tv;
import com.drarenia.radio.fragments.FragmentRadioAdminPanel;
import com.drarenia.radio.services.RadioManager;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    /** Registers the stream with the device's player, as the start does, then opens the app. */
    static ActivityController<MainActivity> launch() {
        // Without media info for the stream URL the shadow player cannot prepare it, so auto-play
        // would never reach isPlaying; here the stream lasts 60000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Config.RADIO_STREAM_URL),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Before
    public void startApp() {
        controller = launch();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
        // Lets posted work run, such as the prepared callback that starts the stream.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stopRadio() {
        // RadioManager is a static singleton, so a player left running would carry over into the
        // next test.
        RadioManager.with().stopServices();
    }

    @Test
    public void startsOnTheRadioScreenAndKeepsOneAfterRecreation() {
        Fragment radio = activity.getSupportFragmentManager().findFragmentByTag("collapsing_toolbar");
        assertTrue(radio instanceof FragmentRadioAdminPanel);
        assertEquals(R.id.fragment_container, radio.getId());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        // Recreation must not add a second radio fragment; exactly one is counted after it.
        activity = controller.recreate().get();
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        assertTrue(navigationView.getMenu().getItem(0).isChecked());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FragmentRadioAdminPanel).count());
    }

    @Test
    public void radioPlaysAtStartAndItsButtonStopsAndRestartsIt() {
        assertTrue(RadioManager.with().isPlaying());
        Button play = activity.findViewById(R.id.play);
        assertEquals(activity.getString(R.string.stop), play.getText());

        // The first tap calls stopServices, which releases the player at once, so no idle is
        // needed before the check.
        play.performClick();
        assertFalse(RadioManager.with().isPlaying());
        assertEquals(activity.getString(R.string.play), play.getText());

        play.performClick();
        // Restarting goes through prepareAsync, so the looper must run before the player reports
        // playing.
        shadowOf(getMainLooper()).idle();
        assertTrue(RadioManager.with().isPlaying());
    }

    @Test
    public void toggleOpensTheDrawerAndBackClosesItThenKeepsOrLeavesTheRadio() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The drawer toggle is the toolbar's navigation ImageButton; clicking it opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back closes the open drawer instead of leaving the screen.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // With the radio playing, back reaches the fragment's onBackClick, which moves the task
        // back instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(RadioManager.with().isPlaying());

        // Once the radio is stopped, onBackClick returns false, so back finishes the activity.
        activity.findViewById(R.id.play).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Robolectric draws no frames, so the drawer's slide is moved on by hand. */
    private void settleDrawer() {
        // Advances the clock past the slide animation, then computeScroll applies the scroller's
        // final offset.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    private Intent select(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        // The item must be reported as handled; the intent it started is then taken from the
        // shadow application.
        assertTrue(activity.onNavigationItemSelected(navigationView.getMenu().findItem(itemId)));
        return shadowOf(application).getNextStartedActivity();
    }

    /** Selects a page item, checks the screen it starts and returns the URL that screen loads. */
    private String loadedPage(int itemId, Class<? extends ActivitySite> screen) {
        Intent intent = select(itemId);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target activity from the captured intent so its extras, such as url, reach
        // getUrl().
        WebView webView = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void webPageItemOpensActivitySiteOnConfigsUrl() {
        assertEquals(Config.FACEBOOK_URL, loadedPage(R.id.drawer_facebook, ActivitySite.class));
    }

    @Test
    public void panelPageItemOpensItsPanelPage() {
        assertEquals(Config.ADMIN_PANEL_URL + "programacao.php", loadedPage(R.id.drawer_progamacao, Progamacao.class));
    }

    @Test
    public void tvStopsTheRadioAndPlaysTheTvStream() {
        Intent intent = select(R.id.drawer_tv);
        // Selecting TV stops the radio before the video screen starts.
        assertFalse(RadioManager.with().isPlaying());
        assertEquals(Tv.class.getName(), intent.getComponent().getClassName());
        Tv tv = Robolectric.buildActivity(Tv.class, intent).setup().get();
        VideoView videoView = tv.findViewById(R.id.video);
        assertEquals(Config.TV_URL, shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void aboutShowsItsText() {
        Intent intent = select(R.id.drawer_about);
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
        TextView text = about.findViewById(R.id.about_text);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void outsideLinksOpenTheirAddressesAndRateFallsBackToTheWeb() {
        assertEquals(Uri.parse(Config.WHATSAPP_URL), select(R.id.drawer_whatsapp).getData());
        assertEquals(Uri.parse(activity.getString(R.string.play_more_apps)), select(R.id.drawer_more).getData());

        // The rate item must end on this web address: the resolve info makes it resolvable, and
        // checkActivities(true) makes startActivity throw for intents nothing resolves, so an
        // unresolvable store intent cannot be the one recorded.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(application).checkActivities(true);
        Intent rate = select(R.id.drawer_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(web, rate.getData());
    }

    @Test
    public void homeClosesTheDrawerAndUnknownItemsAreNotSelected() {
        drawer.openDrawer(GravityCompat.START, false);
        select(R.id.drawer_home);
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // An id that is not a drawer item, here R.id.play, is not selected.
        assertFalse(activity.onNavigationItemSelected(new RoboMenuItem(R.id.play)));
        // onCreateOptionsMenu must return true for the menu to be shown.
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }
}
