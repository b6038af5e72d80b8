/*
 * Creates the GameStage in create() and keeps it in store under stageKeys[0]. render() and
 * resize() fetch it from there, so they rely on create() having run first. Each render paces
 * frames, runs UpdateManager's update, then draws the stage.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

public class FiringSkullGame extends ApplicationAdapter {

  private final boolean paused;
  private static final a.n[] stageKeys;
  private final a.b.c store;
  private long lastFrameTime;

  public FiringSkullGame(boolean startPaused) {
    // The static block has already set enabled to true; this call overwrites it with paused, which
    // every Android host passes as false.
    this.paused = startPaused;
    DebugFlags.setEnabled(this.paused);
    this.store = a.b.a_2.a();
    new FrameLimiter(30);
    this.lastFrameTime = TimeUtils.nanoTime();
  }

  private GameStage getStage() {
    return (GameStage)this.store.a(stageKeys[0]);
  }

  @Override
  public void create() {
    GameStage stage = new GameStage();
    this.store.a(stageKeys[0], stage);
  }

  @Override
  public void render() {
    double target = 1.0E9 / Setting.TARGET_FPS.doubleValue();
    long now = TimeUtils.nanoTime();
    // With TARGET_FPS 30 the target is 33,333,333 ns. If the last frame started 20 ms ago, diff is
    // about 13.3 ms and the sleep truncates to 13 ms. A zero or negative diff skips sleeping.
    double diff = target + this.lastFrameTime - now;
    if (diff > 0.0D) {
      try {
        Thread.sleep((long)(diff / 1000000));
      } catch (InterruptedException e) {
        // Rethrows the interruption unchecked, since render() cannot declare it.
        throw sneakyThrow(e);
      }
    }

    // Taken after the sleep, so the next wait also covers this frame's update and draw time.
    this.lastFrameTime = TimeUtils.nanoTime();
    UpdateManager.companion.getInstance().update();
    Gdx.gl20.glClearDepthf(0.5F);
    Gdx.gl20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    this.getStage().draw();
  }

  @Override
  public void resize(int width, int height) {
    super.resize(width, height);
    this.getStage().updateViewport();
    SkullActor.noop();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final DebugFlags debugFlags;
  public static boolean enabled;

  static {
    a.a.b.g.a(FiringSkullGame.class);
    debugFlags = new DebugFlags((byte)0);
    enabled = true;
    stageKeys = new a.n[]{new a.o("stage")};
  }
}
