/*
 * OrthographicCamera whose no-argument update() does nothing, so its matrices change only through
 * forceUpdate() or update(boolean).
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.graphics.OrthographicCamera;

public final class GameCamera extends OrthographicCamera {

  public final void forceUpdate() {
    super.update(true);
  }

  @Override
  public final void update() {}

  @Override
  public final void update(boolean updateFrustum) {
    super.update(updateFrustum);
  }

  static {
    a.a.b.g.a(GameCamera.class);
  }
}
