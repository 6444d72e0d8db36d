/*
 * Tests saved progress, the particle file chosen on level complete, the back keys and reopening
 * the level map. Some tests set static fields on LevelPage, Play, Settings and GameState directly
 * and call their static methods. Others go through the screen and input processor provided by
 * GameTestBase. Each test first sets the static fields it later reads.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import states.GameState;
import states.LevelPage;
import states.Menu;
import states.Play;
import states.Settings;

/** Saved progress, the level-complete effect band, the back key and the map at the last level. */
class ProgressAndInputTest extends GameTestBase {

    @Test
    void savestateStoresTheFurtherOfGameLevelAndLevelNoWithScoreAndSound() {
        // With gameLevel 5 and levelNo 3, the first save stores 5. After levelNo rises to 7, the
        // save stores 7 but leaves the gameLevel field itself at 5.
        LevelPage.gameLevel = 5;
        Play.levelNo = 3;
        LevelPage.score = 120;
        Settings.gameSound = false;
        LevelPage.savestate();
        assertEquals(5, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));
        Play.levelNo = 7;
        LevelPage.savestate();
        assertEquals(7, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));
        assertEquals(5, LevelPage.gameLevel);
        // Score and sound are changed before getState, so the asserts can only pass if getState
        // reads them back from the saved preferences.
        LevelPage.score = 0;
        Settings.gameSound = true;
        LevelPage.getState();
        assertEquals(7, LevelPage.gameLevel);
        assertEquals(120, LevelPage.score);
        assertFalse(Settings.gameSound);
    }

    @Test
    void levelCompleteLoadsTheEffectOfItsLevelBand() {
        // Each pair is a level and the band in the expected file name: 10 still uses Level1, 11
        // uses Level10, 49 uses Level40 and 50 uses Level50, which tests both sides of each band
        // edge.
        int[][] levelAndBand = {{10, 1}, {11, 10}, {49, 40}, {50, 50}};
        for (int[] pair : levelAndBand) {
            Play.levelNo = pair[0];
            screen().ChangeScreen(8732);
            verify(Gdx.files).internal("particles/Level" + pair[1] + ".p");
        }
    }

    @Test
    void backAndEscapeKeysAreTheBackPress() {
        processor.keyDown(Keys.A);
        assertFalse(GameState.backPress);
        processor.keyDown(Keys.BACK);
        assertTrue(GameState.backPress);
        // backPress stays true after BACK, so it is cleared here to let the ESCAPE check prove
        // something on its own.
        GameState.backPress = false;
        processor.keyDown(Keys.ESCAPE);
        assertTrue(GameState.backPress);
    }

    @Test
    void levelMapOpensAgainAndAgainWithTheLastLevelOpen() {
        // With gameLevel at 49, the map is opened from the Menu and left three times, so every
        // reopening must still work.
        LevelPage.gameLevel = 49;
        for (int i = 0; i < 3; i++) {
            tap(180, 433);
            assertInstanceOf(LevelPage.class, screen());
            back();
            assertInstanceOf(Menu.class, screen());
        }
    }
}
