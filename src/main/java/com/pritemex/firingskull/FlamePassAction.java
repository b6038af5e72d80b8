/*
 * Sets the fbo shader's time, ratio, size and direction uniforms from SkullActor and draws the
 * quad; renderFire runs it inside fboShader.renderWith with the destination framebuffer bound.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

final class FlamePassAction extends a.a.b.e implements a.a.a.a_2 {
	private SkullActor skull;
	private float[] directions;

	FlamePassAction(SkullActor skull,  float[] directions) {
		super(0);
		this.skull = skull;
		this.directions = directions;
	}

	@Override
	public final Object a() {
		// Wrapping at 100000 ms keeps u_time under 100 s: 1234567 ms gives 34.567.
		float wrappedMillis = (float) (SkullActor.getCurrentMillisOf(this.skull) % 100000L);
		float time = wrappedMillis / 1000.0F;
		ShaderProgram program = this.skull.getFboShader().getProgram();
		program.setUniformf("u_time", time);
		// Unit 2 holds the source framebuffer bound by renderFire.
		program.setUniformi("u_texture", 2);
		program.setUniform2fv("u_ratio", this.skull.getFboRatio().getComponents(), 0, 2);
		program.setUniform4fv("u_sizes", this.skull.getFireFactors(), 0, this.skull.getFireFactors().length);
		program.setUniform2fv("u_directions", this.directions, 0, this.directions.length);
		this.skull.getMesh().render(program, GL20.GL_TRIANGLES);
		return a.u.a_3;
	}
}
