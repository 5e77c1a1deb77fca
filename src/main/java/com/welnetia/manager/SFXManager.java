/*
 * Loads the game's sound effects and plays them through static methods, honouring a sound-mute
 * flag that is kept in step with GameData. The singleton is built when the class is first
 * initialised, and its constructor reads the engine, activity and context from ResourcesManager,
 * so ResourcesManager.prepareManager must run before any SFXManager member is touched. Every play
 * method goes through playSound, which does nothing while sound is muted; the fuse and bang-more
 * sounds loop and have stop, pause and resume companions.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {
	// ===========================================================
	// Fields
	// ===========================================================
	private static final SFXManager INSTANCE = new SFXManager();

	/**
	 * These initial values are overwritten in the constructor from the saved GameData switches.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;

	/**
	 * Static, yet assigned by the instance constructor, so they are null until INSTANCE has been
	 * created.
	 */
	private static Sound mClick;
	private static Sound sFuseShortSound;
	private static Sound sBangSound;
	private static Sound sFuseSound;
	private static Sound sBangMoreSound;
	private static Sound sShootSound;

	// ===========================================================
	// Constructors
	// ===========================================================

	public static SFXManager getInstance()
	{
		return INSTANCE;
	}

	public SFXManager() 
	{
		// Asset names below resolve under sfx/.
		SoundFactory.setAssetBasePath("sfx/");
		// An IOException from any asset is logged; that sound and every later one in the list stay
		// null.
		try
		{
			mClick = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity, "click.ogg");

			sFuseShortSound = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(),ResourcesManager.getInstance().activity, "fuseshort.ogg");
			sBangSound = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(),ResourcesManager.getInstance().activity, "bang.ogg");
			sFuseSound = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(),ResourcesManager.getInstance().activity, "fuse.ogg");
			sBangMoreSound = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(),ResourcesManager.getInstance().activity, "bangmore.ogg");
			sShootSound = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(),ResourcesManager.getInstance().activity, "shoot.ogg");
		}
		catch (IOException e) 
		{
			Debug.e(e);
		}
		// GameData is initialised with the context before its switches are read; a true switch
		// means enabled, so each muted flag is the inverse of its switch.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if(GameData.getInstance().getmMusicSwitch())
		{
			mMusicMuted = false;
		}
		else
			mMusicMuted = true;

		if(GameData.getInstance().getmSoundSwitch())
		{
			mSoundsMuted = false;
		}
		else
			mSoundsMuted = true;
	}


	/**
	 * Applies one volume to all six sounds; playSound later overrides each sound's volume with its
	 * own argument.
	 */
	private static void setVolumeForAllSounds(final float pVolume) 
	{
		mClick.setVolume(pVolume);
		sFuseShortSound.setVolume(pVolume);
		sBangSound.setVolume(pVolume);
		sFuseSound.setVolume(pVolume);
		sBangMoreSound.setVolume(pVolume);
		sShootSound.setVolume(pVolume);
	}


	// ===========================================================
	// Setters
	// ===========================================================
	public static boolean isSoundMuted() 
	{
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted) 
	{
		getInstance().mSoundsMuted = pMuted;
		// Mute maps to volume 0 and unmute to 1, and the inverse of the muted flag is saved back
		// to GameData.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}

	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		// Returns the new state, e.g. true right after sound has been switched off.
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted()
	{
		return getInstance().mMusicMuted;
	}


	public static void playClick(float pRate, float pVolume)
	{
		playSound(mClick, pRate,pVolume);
	}

	public static void playsFuseShortSound(float pRate , float pVolume)
	{
		playSound(sFuseShortSound, pRate,pVolume);

	}

	public static void playsBangSound(float pRate , float pVolume)
	{
		playSound(sBangSound, pRate,pVolume);
	}
	public static void playsShootSound(float pRate , float pVolume)
	{
		playSound(sShootSound, pRate,pVolume);
	}

	public static void playsFuseSound(float pRate , float pVolume)
	{
		// Looping is set before each play, so the fuse keeps sounding until it is stopped or
		// paused.
		sFuseSound.setLooping(true);
		playSound(sFuseSound, pRate,pVolume);
	}
	public static void stopsFuseSound(float pRate , float pVolume)
	{
		sFuseSound.stop();
	}
	public static void pausesFuseSound(float pRate, float pVolume)
	{
		sFuseSound.pause();
	}
	public static void resumesFuseSound(float pRate, float pVolume)
	{
		sFuseSound.resume();
	}


	public static void playsBangMoreSound(float pRate , float pVolume)
	{
		sBangMoreSound.setLooping(true);
		playSound(sBangMoreSound,pRate,pVolume);
	}
	public static void stopsBangMoreSound(float pRate , float pVolume)
	{
		sBangMoreSound.stop();
	}
	public static void pausesBangMoreSound(float pRate , float pVolume)
	{
		sBangMoreSound.pause();
	}
	public static void resumesBangMoreSound(float pRate , float pVolume)
	{
		sBangMoreSound.resume();
	}
	// ===========================================================
	// Methods
	// ===========================================================
	private static void playSound(Sound pSound, float pRate, float pVolume)
	{
		// When muted the call returns without playing; otherwise rate and volume are applied
		// first, e.g. playClick(1f, 0.5f) plays at normal speed and half volume.
		if(!isSoundMuted())
		{
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
