/*
 * Keeps radio playback state in the app's default SharedPreferences through a lazily created
 * singleton: a counter, the last album position, the last stream URL, title and image, a flag for
 * music stopped by a call, and a preset position. Each setter opens a new editor and calls commit,
 * which writes before returning. Getters fall back to fixed defaults when a key is absent.
 */
package app.welrirel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyPreference {

	private int count = 0;
    private static MyPreference instance=null;
    private Context context;

    private MyPreference (Context context){
        if(context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * A new instance is built only when none exists or the held one has a null context; otherwise
     * the given context is ignored.
     */
    public static MyPreference getInstance(Context context){
		if(instance==null||instance.context==null)
			instance = new MyPreference(context);
		return instance;
	}
    
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor editor;
    

    public final String PRESET_POSITION = "preset_position";
    
   /**
    * Shares the "count" key with AdPreference in the same file; an unset key reads as 1 here but 0
    * there.
    */
   public int getCount() {
	return mPreferences.getInt("count", 1);
	
}
public void setCount(int count) {
	
	editor = mPreferences.edit();
	editor.putInt("count", count);
	editor.commit();
}
   
   
    public void setLastAlbumItemPos(int pos) {
        editor = mPreferences.edit();
        editor.putInt("last_album_pos", pos);
        editor.commit();
    }

    public int getLastAlbumItemPos() {
        return mPreferences.getInt("last_album_pos", 0);
    }
    
    

    public void setMusicStopByCall(boolean flag) {
        editor = mPreferences.edit();
        editor.putBoolean("music_stop_by_call", flag);
        editor.commit();
    }

    public boolean getMusicStopByCall() {
        return mPreferences.getBoolean("music_stop_by_call", false);
    }

    public void setLastAlbumURL(String url) {
        editor = mPreferences.edit();
        editor.putString("last_album_url", url);
        editor.commit();
    }

    public String getLastAlbumURL() {
        return mPreferences.getString("last_album_url", "http://default-stream.example:8354/");
    }

    //////// Save Title and Image URL to Preference
    public void setLastAlbumURLTitle(String title) {
        editor = mPreferences.edit();
        editor.putString("last_album_url_title", title);
        editor.commit();
    }

    public String getLastAlbumURLTitle() {
        return mPreferences.getString("last_album_url_title", "Panjabi Radio");
    }

    public void setLastAlbumURLImage(String image) {
        editor = mPreferences.edit();
        editor.putString("last_album_url_image", image);
        editor.commit();
    }

    /**
     * An absent image key yields an empty string rather than null.
     */
    public String getLastAlbumURLImage() {
        return mPreferences.getString("last_album_url_image", "");
    }
    
    

    public void savepreset(int position) {
        editor = mPreferences.edit();
        editor.putInt(PRESET_POSITION, position);
        editor.commit();
    }

    /**
     * Stored under PRESET_POSITION; returns 3 until savepreset has run.
     */
    public int GetSavedPreset() {
        return mPreferences.getInt(PRESET_POSITION, 3);
    }

}
