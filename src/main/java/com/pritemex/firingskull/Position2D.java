/*
 * Holds a Vector2 and a float array copied from its x and y at construction; getters return these
 * same objects, so changing the vector leaves the array unchanged.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.math.Vector2;

public final class Position2D {

  private final Vector2 vector;
  private final float[] components;

  public Position2D(float x, float y) {
    this.vector = new Vector2(x, y);
    this.components = new float[]{this.vector.x, this.vector.y};
  }

  public final Vector2 getVector() {
    return this.vector;
  }

  public final float[] getComponents() {
    return this.components;
  }

  static {
    a.a.b.g.a(Position2D.class);
  }
}
