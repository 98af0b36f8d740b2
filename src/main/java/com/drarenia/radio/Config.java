package com.drarenia.radio;

/**
 * The non-final String fields are fallbacks; MainActivity.carregarMenu overwrites them from the
 * panel response, so reads before it arrives see these values.
 */
public class Config {

    //TODO CONFIGURAR SITE AQUI
    //URL DO PAINEL QUE FICARÁ OS DADOS DOS MENUS
    public final static String ADMIN_PANEL_URL = "http://radio-panel.example/app/";
    /**
     * MainActivity.carregarMenu writes its request URL out in full and reads neither this flag nor
     * ADMIN_PANEL_URL.
     */
    public final static boolean ENABLE_ADMIN_PANEL = true; //ATIVADO

      //TODO CONFIGURAR URL DE STREAM
    public final static String RADIO_STREAM_URL = "http://radio-stream.example:6156/";

    //TODO ATENÇÃO NAS URLS PRINCIPAIS
    public static String POLITICA_URL = "http://apps-maker.example/politica.html";
    /**
     * Replaced by "site_link" when the panel reports site_status "true".
     */
    public static String SITE_URL = "https://church-site.example/";
    public static String TV_URL = "http://tv-stream.example/live/live/playlist.m3u8";

    //TODO CONFIGURAR REGRAS GERAIS
    public  final static int SPLASH_SCREEN_DURATION = 3000; // SPLASH DE TELA
    public final static int DEFAULT_VOLUME = 8;
    public final static boolean ENABLE_AUTO_PLAY = true; // INICIA COM PLAY

    //TODO CONFIGURAR ITENS DO MENU INICIAL
    public final static boolean EXIBIR_BT_PROGAMACAO = true;
    public final static boolean EXIBIR_BT_NOTICIA = true;
    public final static boolean EXIBIR_BT_MURAL = true;
    public final static boolean EXIBIR_BT_TV = true;
    public final static boolean EXIBIR_BT_SITE = true;


  //TODO CONFIGURAR ICONE
    public final static boolean ENABLE_ALBUM_ART = true; // FOTO RADIO
    public final static boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = true;
    public final static int ALBUM_ART_BORDER_WIDTH = 8;
    public final static int ALBUM_ART_CORNER_RADIUS = 90;


    //TODO CONFIGURAÇÕES BOTOES REDES SOCIAIS
    public static final boolean EXIBIR_BT_WHATSAPP = true;
    public static String WHATSAPP_URL = "http://api.whatsapp.com/send?1=pt_BR&phone=+5500000000000";

    public final static boolean EXIBIR_BT_FACEBBOK = true;
    public static String FACEBOOK_URL = "https://www.facebook.com/examplechurch/";

    public final static boolean EXIBIR_BT_TWITTER = true;
    public static String TWITTER_URL = "https://twitter.com/exampleradio";

    public final static boolean EXIBIR_BT_INSTAGRAM = true;
    public static String INSTAGRAM_URL = "https://www.instagram.com/examplechurch/";


    //DESATIVADO
    public final static boolean ENABLE_VISUALIZER = false;
    public final static boolean ENABLE_VOLUME_BAR = false;
    /**
     * MainActivity's ad methods never read these flags; they only log and hide the banner view.
     */
    public final static boolean ENABLE_ADMOB_BANNER = false;
    public final static boolean ENABLE_ADMOB_INTERSTITIAL_ON_LOAD = false;
    public final static boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    public final static boolean ENABLE_ADMOB_INTERSTITIAL_ON_DRAWER_SELECTION = false;
    public final static int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;

}
