package com.pritemex.firingskull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Loads and caches a shader program loaded from text files. The program is
 * rebuilt whenever the update manager calls update().
 */
public final class ReloadableShader implements Updatable {
	private final String vertexShaderPath;
	private final String fragmentShaderPath;
	private final a.a.a.a_2 onReload;
	private final String logTag = "FS:ReloadableShader";
	private boolean loaded;
	private final a.b.c programProperty = a.b.a_2.a_3.a();

	public ReloadableShader(String vertexShaderPath, String fragmentShaderPath, a.a.a.a_2 onReload) {
		super();
		this.vertexShaderPath = vertexShaderPath;
		this.fragmentShaderPath = fragmentShaderPath;
		this.onReload = onReload;

		update();
		UpdateManager.companion.getInstance().register(this);
	}

	public ShaderProgram getProgram() {
		return (ShaderProgram)programProperty.a(PROPERTY_KEYS[0]);
	}

	@Override
	public void update() {
		// The first call comes from the constructor, when there is no previous program. Later
		// calls free the old program before replacing it.
		if (loaded) {
			getProgram().dispose();
		}

		ShaderProgram.pedantic = false;

		programProperty.a(PROPERTY_KEYS[0], new ShaderProgram(
				Links.resolveFile(Gdx.files, vertexShaderPath),
				Links.resolveFile(Gdx.files, fragmentShaderPath)
		));

		// A failed compile is only logged. The uncompiled program is still stored and returned by
		// getProgram().
		if (!getProgram().isCompiled()) {
			Gdx.app.log(logTag, "=== Error in " + vertexShaderPath + " \n " + getProgram().getLog());
		}

		// The callback runs only on reloads, never on the initial load from the constructor.
		if (loaded) {
			onReload.a();
		}

		loaded = true;
	}

	/**
	 * Call this to bind the shader and draw things using it. The parameter f
	 * should set up the uniforms for the shader and also invoke render() on the
	 * mesh.
	 */
	public void renderWith(a.a.a.a_2 f) {
		// f runs between begin() and end(), so any uniforms it sets go to this program.
		getProgram().begin();
		f.a();
		getProgram().end();
	}

	private static final a.n[] PROPERTY_KEYS = {
			new a.o("shaderProgram")
	};
}
