/*
 * Points ActivitySite's web view at the panel's promocoes.php page, under Config.ADMIN_PANEL_URL.
 */
package com.drarenia.radio.activities;

import com.drarenia.radio.Config;

/**
 * The admin panel's promocoes page.
 */
public class Promocoes extends ActivitySite {

    @Override
    protected String getUrl() {
        return Config.ADMIN_PANEL_URL + "promocoes.php";
    }
}
