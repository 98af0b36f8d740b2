/*
 * Runs the app once against PanelServer with stubs/panel.properties, then prints each drawer item
 * as shown or hidden and whether the radio plays, and saves the window with the drawer open to
 * target/screen.png. NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap holds
 * the rendered screen.
 */
package com.drarenia.radio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drarenia.radio.activities.MainActivity;
import com.drarenia.radio.services.RadioManager;
import com.google.android.material.navigation.NavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import panel.PanelServer;

/**
 * Starts the app on its host, Robolectric, with the panel stand-in and stubs/panel.properties:
 * mvn -B test -Dtest=RunApp. Prints the drawer and the radio, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Listens on the port the http.proxyPort property names, so the app's panel request
        // reaches it.
        PanelServer.start("stubs/panel.properties", Integer.getInteger("http.proxyPort"));
        MainActivity activity = MainActivityTest.launch().get();
        // A fixed 2 s idle gives the panel answer time to reach the menu.
        PanelMenuTest.idleUntil(() -> false, 2000);

        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++)
            System.out.println((menu.getItem(i).isVisible() ? "shown:  " : "hidden: ") + menu.getItem(i).getTitle());
        System.out.println("Radio playing: " + RadioManager.with().isPlaying());

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation; idling lets the layout settle before drawing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Quality 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
