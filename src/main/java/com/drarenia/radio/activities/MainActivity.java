/*
 * Runs the app's main screen, a navigation drawer whose items open web pages, feature activities,
 * store links or the TV player, with a radio fragment added on first creation. On start it posts
 * to the admin panel, and the reply decides which drawer items show. The reply also overwrites the
 * shared Config URLs that the item handlers read later. The drawer toggle exists only after a
 * caller passes a toolbar to setupNavigationDrawer. Back presses go first to the drawer, then to
 * an optional registered listener, and the ad methods only hide the banner or log.
 */
package com.drarenia.radio.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.drarenia.radio.Config;
import com.drarenia.radio.R;
import com.drarenia.radio.fragments.FragmentRadioAdminPanel;
import com.drarenia.radio.services.RadioManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static String FRAGMENT_CLASS = "transation_target";
    public static String FRAGMENT_DATA = "transaction_data";

    private static final String SELECTED_TAG = "selected_index";

    private RadioManager radioManager;

    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar";

    private static final int COLLAPSING_TOOLBAR = 0;
    /**
     * Static, so the value outlives this activity instance; it is only set to COLLAPSING_TOOLBAR
     * here and is saved in onSaveInstanceState.
     */
    private static int selectedIndex;

    private DrawerLayout drawerLayout;

    private NavigationView navigationView;
    private ActionBarDrawerToggle actionBarDrawerToggle;


    /**
     * Set by setOnBackClickListener; while it stays null, back presses fall through to the default
     * behaviour.
     */
    private OnBackClickListener onBackClickListener;

    private InterstitialAd interstitialAd;
    private AdView adView;
    private long currentTime;
    private boolean isAdShown = false;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The request is only queued here; Volley delivers its reply later on the main thread, and
        // by then navigationView below has been assigned.
        carregarMenu();
        loadInterstitialAd();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        // Unlocked, so the toolbar's toggle can open the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // On recreation the fragment manager restores the fragment itself, so only the checked
        // drawer item is restored, using the index saved under SELECTED_TAG.
        if (savedInstanceState != null) {
            navigationView
                    .getMenu()
                    .getItem(savedInstanceState.getInt(SELECTED_TAG))
                    .setChecked(true);
        } else {
            // Fresh start: reset the index to 0 and add FragmentRadioAdminPanel once into
            // fragment_container under COLLAPSING_TOOLBAR_FRAGMENT_TAG.
            selectedIndex = COLLAPSING_TOOLBAR;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container,
                            new FragmentRadioAdminPanel(), COLLAPSING_TOOLBAR_FRAGMENT_TAG)
                    .commit();
        }

        // Each new layout's banner is hidden again, also after recreation.
        loadAdMobBannerAd();
    }


    /**
     * Posts the menu request to the panel and, on reply, toggles ten drawer items and refreshes
     * six Config URLs. Network errors do nothing, so the menu stays as inflated and Config keeps
     * its compiled values.
     */
    private void carregarMenu() {
        StringRequest request = new StringRequest(Request.Method.POST, "http://radio-panel.example/app/ApiRadio.php?get_menu=true", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Only the first object of the array is read; an empty array or a non-JSON
                    // body throws JSONException, which is caught below, and nothing changes.
                    JSONArray jArray = new JSONArray(response);
                    JSONObject json_data = jArray.getJSONObject(0);

                    // optString gives an empty string for a missing key, so an absent status hides
                    // the item; the match ignores case, so "TRUE" also shows it.
                    if (json_data.optString("tv_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_tv)
                                .setVisible(true);

                        // get throws if tv_link is missing, which jumps to the catch and leaves
                        // every later item untouched; appending an empty string turns any JSON
                        // value, such as a number, into its text form.
                        Config.TV_URL = json_data.get("tv_link") +"";

                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_tv)
                                .setVisible(false);
                    }


                    if (json_data.optString("programacao_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_progamacao)
                                .setVisible(true);
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_progamacao)
                                .setVisible(false);
                    }


                    if (json_data.optString("noticias_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_noticias)
                                .setVisible(true);
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_noticias)
                                .setVisible(false);
                    }


                    if (json_data.optString("recados_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_mural)
                                .setVisible(true);
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_mural)
                                .setVisible(false);
                    }



                    if (json_data.optString("site_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_site)
                                .setVisible(true);
                        // The same pattern holds for each link: the URL is replaced only when its
                        // item is shown, so a hidden item keeps the previous URL.
                        Config.SITE_URL = json_data.get("site_link") +"";
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_site)
                                .setVisible(false);
                    }





                    if (json_data.optString("whatsapp_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_whatsapp)
                                .setVisible(true);
                        // This link is later opened with a plain view intent, not inside
                        // ActivitySite.
                        Config.WHATSAPP_URL = json_data.get("whatsapp_link") +"";
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_whatsapp)
                                .setVisible(false);
                    }


                    if (json_data.optString("facebook_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_facebook)
                                .setVisible(true);
                        Config.FACEBOOK_URL = json_data.get("facebook_link") +"";
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_facebook)
                                .setVisible(false);
                    }



                    if (json_data.optString("twitter_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_twitter)
                                .setVisible(true);
                        Config.TWITTER_URL = json_data.get("twitter_link") +"";
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_twitter)
                                .setVisible(false);
                    }


                    if (json_data.optString("instagram_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_instagam)
                                .setVisible(true);
                        Config.INSTAGRAM_URL = json_data.get("instagram_link") +"";
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_instagam)
                                .setVisible(false);
                    }


                    if (json_data.optString("promocao_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_promocoes)
                                .setVisible(true);
                    } else {
                        navigationView.getMenu()
                                .findItem(R.id.drawer_promocoes)
                                .setVisible(false);
                    }




                } catch (JSONException e) {
                    // Parse failures are only logged; items already processed keep their new
                    // visibility.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("get_MenuApp", "get_MenuApp");


                return params;
            }
        };

        // A new queue is created on each call and stopped in onDestroy.
        queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is assigned in carregarMenu, which onCreate always calls, so it is set by the time
        // this runs.
        queue.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static index so onCreate can re-check that drawer item after recreation.
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No action bar items are handled here; every tap goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true marks the tapped item as selected; each launch is followed by
        // showInterstitialAd, which only logs.
        switch (menuItem.getItemId()) {
            case R.id.drawer_home:
                // Home just closes the drawer and starts nothing.
                drawerLayout.closeDrawer(Gravity.START);
                return true;


            case R.id.drawer_site:
                // ActivitySite receives the page through the "url" extra; the site, social and
                // privacy entries all reuse it with the matching Config value, read at tap time so
                // values from the panel reply apply.
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.SITE_URL));
                showInterstitialAd();
                return true;





            case R.id.drawer_progamacao:
                startActivity(new Intent(getApplicationContext(), Progamacao.class));
                showInterstitialAd();
                return true;



            case R.id.drawer_instagam:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.INSTAGRAM_URL));
                showInterstitialAd();
                return true;


            case R.id.drawer_twitter:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.TWITTER_URL));
                showInterstitialAd();
                return true;


            case R.id.drawer_facebook:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.FACEBOOK_URL));
                showInterstitialAd();
                return true;

            case R.id.drawer_noticias:
                startActivity(new Intent(getApplicationContext(), Noticias.class));
                showInterstitialAd();
                return true;


            case R.id.drawer_mural:
                startActivity(new Intent(getApplicationContext(), Mural.class));
                showInterstitialAd();
                return true;

            case R.id.drawer_promocoes:
                startActivity(new Intent(getApplicationContext(), Promocoes.class));
                showInterstitialAd();
                return true;


            case R.id.drawer_tv:
                // Radio playback is stopped before the TV activity starts, so the two streams do
                // not play at once.
                radioManager = RadioManager.with();
                if (radioManager.isPlaying()) {
                    radioManager.stopServices();
                }
                startActivity(new Intent(getApplicationContext(), Tv.class));
                showInterstitialAd();
                return true;


            case R.id.drawer_whatsapp:
                // Handed to whatever app handles the link, through an implicit view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.WHATSAPP_URL)));
                showInterstitialAd();
                return true;


            case R.id.drawer_about:
                startActivity(new Intent(getApplicationContext(), ActivityAbout.class));
                showInterstitialAd();
                return true;

            case R.id.drawer_privacy:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.POLITICA_URL));
                showInterstitialAd();
                return true;

            case R.id.drawer_more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps))));
                showInterstitialAd();
                return true;
            case R.id.drawer_rate:
                Intent playStoreIntent;
                String applicationPackageName = getPackageName();
                // Tries the market: scheme first; if no store app handles it,
                // ActivityNotFoundException switches to the web store URL. For a package
                // com.example.app, the fallback opens the details page with id=com.example.app.
                try {
                    playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + applicationPackageName));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + applicationPackageName));
                    startActivity(playStoreIntent);
                }
                showInterstitialAd();

                return true;
            // Unknown items return false, so the view does not mark them selected.
            default:

                return false;
        }
    }

    /**
     * No toggle exists until a caller passes a toolbar here; the toggle links that toolbar's
     * navigation icon to the drawer, and syncState sets the icon to match whether the drawer is
     * open.
     */
    public void setupNavigationDrawer(Toolbar toolbar) {
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close) {
            // These overrides only delegate to the base toggle, which updates the icon.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Implemented by screens that want the back press; returning true means the press was
     * consumed.
     */
    public static interface OnBackClickListener {
        boolean onBackClick();
    }

    @Override
    public void onBackPressed() {
        // An open drawer always takes the press first; only then is the listener asked, and the
        // default back handling runs only if no listener exists or it returns false.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (onBackClickListener == null || !onBackClickListener.onBackClick())
                super.onBackPressed();
        }
    }

    /**
     * Hides the banner view with GONE so it takes no layout space; no ad is requested.
     */
    private void loadAdMobBannerAd() {
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        Log.d("Log", "Admob Banner is Disabled");
    }

    /**
     * Only logs; no interstitial is loaded, so interstitialAd stays null.
     */
    private void loadInterstitialAd() {
        Log.d("INFO", "AdMob Interstitial is Disabled");
    }

    /**
     * Only logs, so every drawer action that calls it just opens its target.
     */
    private void showInterstitialAd() {
        Log.d("INFO", "AdMob Interstitial is Disabled");
    }
}
