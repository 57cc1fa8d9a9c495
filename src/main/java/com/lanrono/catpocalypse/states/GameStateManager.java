package com.lanrono.catpocalypse.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Holds the game's screens as a stack; only the top state is updated and drawn.
 * Each state reads its own input from its update.
 */
public class GameStateManager {

    private Stack<State> states;

    public GameStateManager() {
        states = new Stack<State>();
    }

    public void push(State state) {
        states.push(state);
    }

    /**
     * Replaces the top state and frees the one it replaces.
     */
    public void set(State state) {
        // Pops before pushing, so the replaced state is disposed before the new one goes on; on an
        // empty stack pop throws.
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt) {
        // update and render need at least one pushed state; peek on an empty stack throws.
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
