/*
 * Owns the current GameState and forwards each frame's update and render to it. Screens switch by
 * passing an int id to setState. The constructor opens the Menu screen, and each screen gets this
 * manager, whose game() reaches MyGame.
 */
package handlers;

import com.gamecity.pandasaviour.MyGame;

import states.About;
import states.Exit;
import states.GameState;
import states.Help;
import states.LevelComplete;
import states.LevelFail;
import states.LevelPage;
import states.Menu;
import states.Play;
import states.Settings;

/**
 * Holds the one screen that runs; setState replaces it by the screen of a state id.
 */
public class GameStateManager {
    private MyGame game;
    private GameState gameState;

    public GameStateManager(MyGame game) {
        this.game = game;
        setState(83774392);
    }

    public MyGame game() {
        return game;
    }

    public void update(float dt) {
        gameState.update(dt);
    }

    public void render() {
        gameState.render();
    }

    public void setState(int state) {
        if (gameState != null) {
            // The old screen is disposed before getState runs, so it is finished before the new
            // screen's constructor starts.
            gameState.dispose();
        }
        gameState = getState(state);
    }

    private GameState getState(int state) {
        switch (state) {
            case 83774392: return new Menu(this);
            case -9238732: return new LevelPage(this);
            case 764376: return new Settings(this);
            case 76457547: return new Help(this);
            case 54678: return new About(this);
            case 65765: return new Exit(this);
            case 388031654: return new Play(this);
            case 8732: return new LevelComplete(this);
            case 388031: return new LevelFail(this);
            // An id with no case throws here, which leaves the manager still holding the screen it
            // has just disposed.
            default: throw new IllegalArgumentException("No state " + state);
        }
    }
}
