/*
 * FlameOpt shader reload callback: re-runs SkullActor.setupTextures, rebinding the skull and noise
 * textures.
 */
package com.pritemex.firingskull;

final class TextureRefreshActionB extends a.a.b.e implements a.a.a.a_2 {
	private SkullActor skull;

	TextureRefreshActionB(SkullActor skull) {
		super(0);
		this.skull = skull;
	}

	@Override
	public final Object a() {
		SkullActor.refreshTextures(this.skull);
		return a.u.a_3;
	}
}
