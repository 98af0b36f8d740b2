package com.drarenia.radio.activities;

import com.drarenia.radio.Config;

/**
 * The admin panel's noticias page.
 */
public class Noticias extends ActivitySite {

    @Override
    protected String getUrl() {
        return Config.ADMIN_PANEL_URL + "noticias.php";
    }
}
