// Stand-in for AndEngine: owns the sounds of a game; with nothing heard, it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
