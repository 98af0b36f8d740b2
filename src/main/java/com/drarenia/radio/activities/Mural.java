package com.drarenia.radio.activities;

import com.drarenia.radio.Config;

/**
 * The admin panel's recados page.
 */
public class Mural extends ActivitySite {

    @Override
    protected String getUrl() {
        return Config.ADMIN_PANEL_URL + "recados.php";
    }
}
