/*
 * Final screen pass, run inside the chosen flame shader's renderWith: applies the shared flame
 * uniforms, points u_screenTexture at unit 2, where draw bound the framebuffer just written, adds
 * the two colour settings and draws the quad.
 */
package com.pritemex.firingskull;

import static com.pritemex.firingskull.Setting.MAIN_COLOR;
import static com.pritemex.firingskull.Setting.SECOND_COLOR;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

final class ScreenPassAction extends a.a.b.e implements a.a.a.a_2 {
	private SkullActor skull;

	ScreenPassAction(SkullActor skull) {
		super(0);
		this.skull = skull;
	}

	@Override
	public final Object a() {
		ShaderProgram program = SkullActor.currentFlameShaderOf(this.skull).getProgram();
		SkullActor.applyFlameUniforms(this.skull);
		program.setUniformi("u_screenTexture", 2);
		program.setUniform3fv("u_mainColor", MAIN_COLOR.getFloatArray(), 0, 3);
		program.setUniform3fv("u_secondColor", SECOND_COLOR.getFloatArray(), 0, 3);
		this.skull.getMesh().render(program, GL20.GL_TRIANGLES);
		return a.u.a_3;
	}
}
