/*
 * Keeps the game's sound and music settings in one shared GameData instance. The settings are
 * stored in the private "GAME" preferences file. init must run first: it opens the preferences,
 * keeps one editor in static fields and loads three flags into memory. The getters read only the
 * in-memory copy. The setters write to memory and commit to preferences.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
    public final static String MYPREFS = "GAME";
    public static SharedPreferences gamePreferences;
    public static SharedPreferences.Editor editor;
    /* Sound key */
    private final static String SOUND_KEY = "soundKey";
    private final static String SOUND_SWITCH = "soundswitch";
    private final static String MUSIC_SWITCH = "musicswitch";

    private static GameData INSTANCE = null;
    private boolean mSoundEnabled;

    private boolean mSoundSwitch = true;
    private boolean mMusicSwitch = true;


    public int type;
    /**
     * Lazily creates the single instance; synchronized, so concurrent first calls cannot create
     * two.
     */
    public static synchronized GameData getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }

    public synchronized void init(final Context pContext) {
        // Runs only the first time, when gamePreferences is still null; later calls keep the
        // values already loaded, even if a different Context is passed.
        if (gamePreferences == null) {
            gamePreferences = pContext.getSharedPreferences(MYPREFS,
                    Context.MODE_PRIVATE);
            editor = gamePreferences.edit();
            // Each flag reads as true when it was never saved.
            mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
            mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
            mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
            type = 0;
        }
    }


    /**
     * Returns the value stored under soundKey as is.
     */
    public synchronized boolean isSoundMuted() {
        return mSoundEnabled;
    }
    public synchronized boolean getmSoundSwitch()
    {
    	return mSoundSwitch;
    }
    public synchronized boolean getmMusicSwitch()
    {
    	return mMusicSwitch;
    }
    
    /**
     * Each setter must run after init, because it writes through the static editor; commit writes
     * to storage before returning.
     */
    public synchronized void setSoundMuted(final boolean pEnableSound) {
        mSoundEnabled = pEnableSound;

        GameData.editor.putBoolean(SOUND_KEY, mSoundEnabled);
        GameData.editor.commit();
    }
    public synchronized void setmSoundSwitch(boolean sound)
    {
    	mSoundSwitch = sound;
	    GameData.editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
	    GameData.editor.commit();
    }
    public synchronized void setmMusicSwitch(boolean music)
    {
    	mMusicSwitch = music;
    	GameData.editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
	    GameData.editor.commit();
    }
}
