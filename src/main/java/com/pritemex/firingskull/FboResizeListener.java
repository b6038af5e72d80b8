/*
 * Forwards update() to SkullActor.onResize, reallocating the actor's framebuffers when their
 * target size changed.
 */
package com.pritemex.firingskull;

public final class FboResizeListener implements Updatable {
	private SkullActor skullActor;

	FboResizeListener(SkullActor skullActor) {
		super();
		this.skullActor = skullActor;
	}

	@Override
	public void update() {
		SkullActor.onResize(skullActor);
	}
}
