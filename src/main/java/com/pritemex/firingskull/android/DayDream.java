/*
 * Runs the game as a daydream screen saver: once attached to a window it turns off interaction,
 * then starts the game with the GLSurfaceView20API18 option enabled.
 */
package com.pritemex.firingskull.android;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidDaydream;

public class DayDream extends AndroidDaydream{
	@Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        setInteractive(false);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGLSurfaceView20API18 = true;
        initialize(new AndroidFiringSkullGame(), cfg);
    }
}
