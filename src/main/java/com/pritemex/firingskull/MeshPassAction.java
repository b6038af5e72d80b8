/*
 * Draws the touch polyline mesh with the touch shader inside renderWith, and does nothing when no
 * mesh has been built yet.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;

final class MeshPassAction extends a.a.b.e implements a.a.a.a_2 {
	private SkullActor skull;

	MeshPassAction(SkullActor skull) {
		super(0);
		this.skull = skull;
	}

	@Override
	public final Object a() {

		Mesh mesh = this.skull.getFieldMesh();
		if (mesh != null) {
			mesh.render(this.skull.getTouchShader().getProgram(), GL20.GL_TRIANGLES);
			return a.u.a_3;
		} else {
			return a.u.a_3;
		}
	}
}
