/*
 * Checks how the panel's menu answer changes the drawer and Config. Each test writes a settings
 * file, serves it with PanelServer on the port in the http.proxyPort system property, launches the
 * app and idles the looper until the answer is applied. A status of true or TRUE shows an item,
 * while false, no or a missing status hides it, and links replace Config URLs; no server or an
 * empty answer leaves the menu and URLs unchanged.
 */
package com.drarenia.radio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.drarenia.radio.activities.MainActivity;
import com.drarenia.radio.services.RadioManager;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;

/**
 * The app's panel request reaches stubs/panel through the proxy that surefire's argLine sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelMenuTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer panel;

    @After
    public void stop() {
        // panel stays null in runs that start no server.
        if (panel != null)
            panel.stop(0);
        RadioManager.with().stopServices();
    }

    /** Idles the main looper, where Volley delivers, until done or the time is up. */
    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // Sleeps between idles so the network thread can answer; the loop ends as soon as done
        // holds or once millis have passed.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Menu startWithPanel(String settings) throws Exception {
        // A null settings value starts no server, so the app's request finds no panel.
        if (settings != null) {
            File file = folder.newFile();
            Files.writeString(file.toPath(), settings);
            panel = PanelServer.start(file.getPath(), Integer.getInteger("http.proxyPort"));
        }
        MainActivity activity = MainActivityTest.launch().get();
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    @Test
    public void statusesShowOrHideItemsAndLinksReplaceConfigUrls() throws Exception {
        Menu menu = startWithPanel("tv_status=true\ntv_link=http://tv.test/live.m3u8\n"
                + "programacao_status=false\nnoticias_status=TRUE\nrecados_status=no\n"
                + "site_status=true\nsite_link=http://site.test/\nwhatsapp_status=true\nwhatsapp_link=http://wa.test/\n"
                + "facebook_status=true\nfacebook_link=http://fb.test/\ntwitter_status=true\ntwitter_link=http://tw.test/\n"
                + "instagram_status=true\ninstagram_link=http://ig.test/\n");
        // Promocoes has no status line, so its item turning hidden shows that the answer has been
        // applied.
        idleUntil(() -> !menu.findItem(R.id.drawer_promocoes).isVisible(), 5000);

        for (int item : new int[] {R.id.drawer_tv, R.id.drawer_noticias, R.id.drawer_site, R.id.drawer_whatsapp,
                R.id.drawer_facebook, R.id.drawer_twitter, R.id.drawer_instagam, R.id.drawer_home})
            assertTrue(menu.findItem(item).isVisible());
        for (int item : new int[] {R.id.drawer_progamacao, R.id.drawer_mural, R.id.drawer_promocoes})
            assertFalse(menu.findItem(item).isVisible());
        assertEquals(List.of("http://tv.test/live.m3u8", "http://site.test/", "http://wa.test/", "http://fb.test/",
                        "http://tw.test/", "http://ig.test/"),
                List.of(Config.TV_URL, Config.SITE_URL, Config.WHATSAPP_URL, Config.FACEBOOK_URL,
                        Config.TWITTER_URL, Config.INSTAGRAM_URL));
    }

    @Test
    public void noPanelOrAnEmptyAnswerChangesNothing() throws Exception {
        for (String settings : new String[] {null, ""}) {
            // URLs are captured before launch so any change the panel made would show in the
            // comparison.
            List<String> urls = List.of(Config.TV_URL, Config.SITE_URL, Config.WHATSAPP_URL);
            Menu menu = startWithPanel(settings);
            // Nothing signals completion here, so the looper is idled for the full 1.5 seconds.
            idleUntil(() -> false, 1500);

            for (int i = 0; i < menu.size(); i++)
                assertTrue(menu.getItem(i).isVisible());
            assertEquals(urls, List.of(Config.TV_URL, Config.SITE_URL, Config.WHATSAPP_URL));
        }
    }
}
