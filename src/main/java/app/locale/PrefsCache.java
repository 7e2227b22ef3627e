/*
 * Process-wide holder for a private SharedPreferences file and its Editor. getInstance lazily
 * creates the single instance under a static lock; prefs and editor stay null until init runs, and
 * editor also stays null if prefs is null.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private static PrefsCache instance;
    
	private Context context;
    
	private static final Integer lock = 1;


	public static PrefsCache getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new PrefsCache();
			}
		}
        
		return instance;
	}

	public void init(final Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("WLCACHEFILE", Context.MODE_PRIVATE);
        
		if (prefs != null) {
			this.editor = prefs.edit();
		}
	}

}
