/*
 * Stage that draws one SkullActor through a NullSpriteBatch, becomes the input processor and
 * registers GameState with UpdateManager. Its GameCamera shows a view 2 units tall centred on the
 * origin, and touches reach the skull scaled to 0..1 by pointer id.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public final class GameStage extends Stage {

  private final SkullActor skull;
  private final GameCamera camera;

  public GameStage() {
    super(new ScalingViewport(Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera()), new NullSpriteBatch());
    new ClassInitHolder();
    this.skull = new SkullActor();
    this.camera = new GameCamera();
    this.addActor(this.skull);
    Gdx.input.setInputProcessor(this);
    UpdateManager.companion.getInstance().register(GameState.companion.getState());
    // Runs before setCamera so the GameCamera already has its projection when it replaces the
    // OrthographicCamera given to super.
    this.updateViewport();
    this.getViewport().setCamera(this.camera);
  }

  public final void updateViewport() {
    // Height is fixed at 2 units and width follows the aspect ratio: 1920x1080 gives 2 / (1080 /
    // 1920) ≈ 3.56.
    float viewportWidth = 2.0F / ((float)Gdx.graphics.getHeight() / (float)Gdx.graphics.getWidth());
    this.camera.setToOrtho(false, viewportWidth, 2.0F);
    // forceUpdate is needed because GameCamera.update() does nothing.
    this.camera.forceUpdate();
    // setToOrtho put the camera at (w/2, 1); shifting by (-w/2, -1) centres it so the view spans
    // -w/2..w/2 by -1..1, and the second forceUpdate applies that.
    this.camera.translate(-viewportWidth / 2.0F, -1.0F, 0.0F);
    this.camera.forceUpdate();
  }

  @Override
  public final void act(float delta) {
    super.act(delta);
  }

  @Override
  public final void draw() {
    int w = Gdx.graphics.getWidth();
    int h = Gdx.graphics.getHeight();
    Gdx.gl20.glViewport(0, 0, w, h);
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    Gdx.gl.glDepthFunc(GL20.GL_LESS);
    Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
    Gdx.gl.glDepthMask(false);
    super.draw();
  }

  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Scales to 0..1 of the screen, e.g. x 540 on width 1080 gives 0.5; y is not flipped, so 0 is
    // the top edge.
    Vector3 vector = new Vector3((float)screenX / (float)Gdx.graphics.getWidth(), (float)screenY / (float)Gdx.graphics.getHeight(), 0.0F);
    this.skull.addTouch(vector, pointer);
    return true;
  }

  @Override
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    Vector3 vector = new Vector3((float)screenX / (float)Gdx.graphics.getWidth(), (float)screenY / (float)Gdx.graphics.getHeight(), 0.0F);
    this.skull.addTouch(vector, pointer);
    return true;
  }

  @Override
  public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
    // Clears this pointer's touches before the Stage's normal handling.
    this.skull.clearTouches(pointer);
    return super.touchUp(screenX, screenY, pointer, button);
  }

  static {
    a.a.b.g.a(GameStage.class);
  }
}
