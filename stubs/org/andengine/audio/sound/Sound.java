// Stand-in for AndEngine: a sound effect. Nothing is heard; it keeps its state (playing, looping, volume,
// rate) so that it can be read that it played.
package org.andengine.audio.sound;

public class Sound {
    private boolean mPlaying, mPaused, mLooping;
    private float mVolume = 1, mRate = 1;

    public void play() {
        mPlaying = true;
        mPaused = false;
    }

    public void stop() {
        mPlaying = false;
        mPaused = false;
    }

    public void pause() {
        mPaused = mPlaying;
        mPlaying = false;
    }

    public void resume() {
        mPlaying = mPlaying || mPaused;
        mPaused = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public float getRate() {
        return mRate;
    }

    public void setRate(float pRate) {
        mRate = pRate;
    }
}
