/*
 * Receives backend input events and stores them in static fields that screens poll. It forwards
 * touches to LevelPage's static handlers only while LevelPage.LevelPageTouch is set. The touch
 * flag is shared: MatrixTouch clears it and RenderMatrix sets it.
 */
package handlers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

import states.GameState;
import states.LevelPage;

/**
 * The input processor: keeps the last touch points, in screen coordinates, for the screens to
 * read, hands touches to the level map while it listens, and turns the back key into
 * GameState.backPress.
 */
public class MyInput extends InputAdapter {
    /**
     * These are screen pixels with y growing downward, as the backend reports them, not view
     * coordinates.
     */
    public static float Down_x, Down_y, Up_x, Up_y, Drag_x, Drag_y;
    /**
     * Whether the board takes a tap; false while broken blocks fall.
     */
    public static boolean touch = true;

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The point is stored before LevelPage is told, because its handler takes no arguments and
        // must read the point from these fields.
        Down_x = screenX;
        Down_y = screenY;
        if (LevelPage.LevelPageTouch) {
            LevelPage.touchDown();
        }
        // Returning true marks every event as handled.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Up_x = screenX;
        Up_y = screenY;
        if (LevelPage.LevelPageTouch) {
            LevelPage.touchUp();
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Drag_x = screenX;
        Drag_y = screenY;
        if (LevelPage.LevelPageTouch) {
            LevelPage.touchDragged();
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Escape is the back key on the desktop.
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            GameState.backPress = true;
        }
        return true;
    }
}
