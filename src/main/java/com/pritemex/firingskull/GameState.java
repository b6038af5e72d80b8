package com.pritemex.firingskull;

/**
 * The game state, updated with the other Updatables.
 */
public final class GameState implements Updatable {
    private static final String TAG = "FS:GameState";
    public static final StateAccessor companion;
    private static final GameState INSTANCE;

    static {
        a.a.b.g.a(GameState.class);
        companion = new StateAccessor((byte) 0);
        INSTANCE = new GameState();
    }

    public static GameState getInstance() {
        return INSTANCE;
    }

    public static String stateName() {
        return TAG;
    }

    @Override
    public void update() {
        // Nothing reads any state from here, so there is nothing to bring up to date.
    }
}
