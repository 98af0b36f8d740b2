/*
 * Points ActivitySite's web view at the panel's programacao.php page, under
 * Config.ADMIN_PANEL_URL.
 */
package com.drarenia.radio.activities;

import com.drarenia.radio.Config;

/**
 * The admin panel's programacao page.
 */
public class Progamacao extends ActivitySite {

    @Override
    protected String getUrl() {
        return Config.ADMIN_PANEL_URL + "programacao.php";
    }
}
