/*
 * Loads four short sound effects into one SoundPool and plays them by raw resource id, mapping
 * each id to the sound id that load returned. After release frees the pool, the player cannot be
 * used.
 */
package com.w.ball3d;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPoolPlayerRec {
    private SoundPool mShortPlayer= null;
    private HashMap mSounds = new HashMap();

    public SoundPoolPlayerRec(Context pContext)
    {
        // setup Soundpool
        this.mShortPlayer = new SoundPool(4,  AudioManager.STREAM_MUSIC, 0);

        mSounds.put(R.raw.coin03, this.mShortPlayer.load(pContext, R.raw.coin03, 1));
        mSounds.put(R.raw.falling2, this.mShortPlayer.load(pContext, R.raw.falling2, 1));
        mSounds.put(R.raw.powerup08, this.mShortPlayer.load(pContext, R.raw.powerup08, 1));
        mSounds.put(R.raw.button01a, this.mShortPlayer.load(pContext, R.raw.button01a, 1));
    }

    public void playShortResource(int piResource)
    {
        // An id not loaded above gives null, and unboxing it throws NullPointerException. Playback
        // is at 0.99 volume, with no loop and normal rate.
        int iSoundId = (Integer) mSounds.get(piResource);
        mShortPlayer.play(iSoundId, 0.99f, 0.99f, 0, 0, 1);
    }

    // Cleanup
    public void release()
    {
        this.mShortPlayer.release();
        this.mShortPlayer = null;
    }
}
