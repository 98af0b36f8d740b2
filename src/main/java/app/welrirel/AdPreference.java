/*
 * Singleton wrapper over the app's default SharedPreferences that saves an int under "time" and a
 * long under "prev", and reads "count". Each save opens a fresh editor and commits before
 * returning. ClearPref wipes the whole default file, including keys other classes write there,
 * such as MyPreference's.
 */
package app.welrirel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreference {

	private static AdPreference instance=null;
	Context context;

    private AdPreference (Context context){
        if(context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * Builds a new instance when none exists or the held one got a null context, so a later call
     * with a real context replaces it.
     */
    public static AdPreference getInstance(Context context){
		if(instance==null||instance.context==null)
			instance = new AdPreference(context);
		return instance;
	}
    
    private SharedPreferences mPreferences;
    
	private SharedPreferences.Editor editor;
	
	
	public void ClearPref() {
		editor = mPreferences.edit();
    	editor.clear();
    	editor.commit();
}
	public void save_time(int time)
{
	editor= mPreferences.edit();
	editor.putInt("time", time);
	editor.commit();
}
	
	public int get_saved_time()
	{
		return  mPreferences.getInt("time", 0);
	}
	
    public void save_prev_time(long time)
    {
    	editor= mPreferences.edit();
    	editor.putLong("prev", time);
    	editor.commit();
    }

	
	public long get_prev_time()
	{
		
		return  mPreferences.getLong("prev", 0);
	}

	 public int Getcount(){
	    	return mPreferences.getInt("count", 0);
	    }
	 
	 
	   
}
