/*
 * SpriteBatch whose begin, end, setShader and both matrix setters do nothing, so those calls from
 * GameStage's Stage.draw have no effect.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public final class NullSpriteBatch extends SpriteBatch {

  @Override
  public final void begin() {}

  @Override
  public final void end() {}

  @Override
  public final void setShader(ShaderProgram shader) {}

  @Override
  public final void setProjectionMatrix(Matrix4 projection) {}

  @Override
  public final void setTransformMatrix(Matrix4 transform) {}

  static {
    a.a.b.g.a(NullSpriteBatch.class);
  }
}
