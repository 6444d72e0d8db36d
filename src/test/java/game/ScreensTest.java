/*
 * Plays the game through tap, back and frame helpers and checks which screen is shown afterwards.
 * It also checks side effects on the mocked music, net and app, on preferences and on static game
 * fields. Taps are screen coordinates aimed at buttons, and frames advance rendering so slides,
 * delays and falls can finish. Board tests start with playLevel1, then read Play.mtrx and
 * DefineMatrix. The runOutOfMoves helper drives a level into failure.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

import Ads.Defaultdata;
import Game.StartDialogTutorial;
import handlers.MyInput;
import matrix.DefineMatrix;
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

/** What each screen does, played through MyGame. */
class ScreensTest extends GameTestBase {

    @Test
    void startOpensTheMenuWithTheMusicLooping() {
        frames(1);
        assertInstanceOf(Menu.class, screen());
        verify(music).setLooping(true);
        verify(music).play();
    }

    @Test
    void menuButtonsOpenTheirScreens() {
        // (180, 433) is the button that opens the level map, and it is reused across the tests.
        tap(180, 433);
        assertInstanceOf(LevelPage.class, screen());
        back();
        assertInstanceOf(Menu.class, screen());
        tap(200, 100);
        assertInstanceOf(Settings.class, screen());
        back();
        tap(300, 100);
        assertInstanceOf(Help.class, screen());
        back();
        tap(400, 100);
        assertInstanceOf(About.class, screen());
        back();
        assertInstanceOf(Menu.class, screen());
        // Two taps on the same spot must open the default link only once, as times(1) checks.
        tap(100, 100);
        tap(100, 100);
        verify(net, times(1)).openURI(Defaultdata.defaultUrl);
        back();
        assertInstanceOf(Exit.class, screen());
    }

    @Test
    void settingsSoundButtonStopsAndRestartsTheMusic() {
        tap(200, 100);
        // The play call from startup is dropped here, so the later verify of play counts only the
        // restart caused by the second tap.
        clearInvocations(music);
        tap(240, 390);
        assertFalse(Settings.gameSound);
        verify(music).stop();
        tap(240, 390);
        assertTrue(Settings.gameSound);
        verify(music).play();
        back();
        assertInstanceOf(Menu.class, screen());
    }

    @Test
    void exitDialogRatesSavesAndQuitsOrGoesBack() {
        back();
        assertInstanceOf(Exit.class, screen());
        tap(240, 215);
        tap(240, 215);
        verify(net, times(1)).openURI(Defaultdata.RateUrl);
        tap(339, 215);
        assertInstanceOf(Menu.class, screen());
        // gameLevel is set just before quitting, so a stored value of 4 shows that quitting saves
        // progress.
        LevelPage.gameLevel = 4;
        back();
        tap(141, 215);
        verify(Gdx.app).exit();
        assertEquals(4, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));
    }

    @Test
    void levelMapScrollsAndOpensOnlyOpenLevels() {
        LevelPage.gameLevel = 2;
        tap(180, 433);
        // Dragging 50 pixels down moves the map to y = -7.5, as the assert records.
        processor.touchDown(240, 400, 0, 0);
        processor.touchDragged(240, 450, 0);
        assertEquals(-7.5f, LevelPage.y);
        processor.touchUp(240, 450, 0, 0);
        // Taps add LevelPage.y so they follow the scrolled map. With gameLevel 2, the first target
        // stays on the map as a closed level, while the second opens level 3.
        tap(170, 161 + LevelPage.y);
        assertInstanceOf(LevelPage.class, screen());
        tap(250, 119 + LevelPage.y);
        assertInstanceOf(Play.class, screen());
        assertEquals(3, Play.levelNo);
    }

    @Test
    void levelMapFlingKeepsScrolling() throws InterruptedException {
        tap(180, 433);
        processor.touchDown(240, 300, 0, 0);
        // The short pause makes the 200-pixel swipe a fast fling, so the extra frames must keep
        // scrolling past -20.
        Thread.sleep(20);
        processor.touchUp(240, 500, 0, 0);
        frames(5);
        assertTrue(LevelPage.y < -20, "y " + LevelPage.y);
    }

    @Test
    void playBreaksGroupsAndWinsWhenTheBoxIsDown() {
        playLevel1();
        assertFalse(StartDialogTutorial.tutorial);
        int moves = DefineMatrix.moves;
        int r = 7, c = 0;
        // Walks the bottom row until a cell matches its right or upper neighbour. It stops at
        // column 5 at the latest, so the tap should break a group.
        while (c < 5 && Play.mtrx[r][c] != Play.mtrx[r][c + 1] && Play.mtrx[r][c] != Play.mtrx[r - 1][c]) {
            c++;
        }
        tapCell(r, c);
        assertFalse(MyInput.touch);
        int broken = count(DefineMatrix.EMPTY);
        assertTrue(broken >= 2);
        // Each broken cell is worth 10, so breaking 3 cells gives a score of 30, and the move
        // costs exactly one.
        assertEquals(10L * broken, LevelPage.score);
        assertEquals(moves - 1, DefineMatrix.moves);
        // Input stays blocked until the falling cells settle. After that the bottom row must be
        // full again.
        settle();
        assertTrue(MyInput.touch);
        for (int col = 0; col < 6; col++) {
            assertNotEquals(DefineMatrix.EMPTY, Play.mtrx[7][col], "bottom row filled after the fall");
        }
        freeTheBox();
        assertInstanceOf(LevelComplete.class, screen());
    }

    @Test
    void pauseDialogResumesOrGoesHome() {
        // The texture count is taken before playing, so leaving both the level and the map must
        // return to it.
        int textures = Texture.getNumManagedTextures();
        playLevel1();
        // (400, 700) opens the pause dialog. In these dialogs (306, 225) resumes or continues and
        // (174, 225) goes home.
        tap(400, 700);
        assertTrue(GameState.backPress);
        tap(306, 225);
        assertFalse(GameState.backPress);
        assertInstanceOf(Play.class, screen());
        back();
        assertTrue(GameState.backPress);
        tap(174, 225);
        assertInstanceOf(LevelPage.class, screen());
        back();
        assertEquals(textures, Texture.getNumManagedTextures(), "the level's and the map's fonts are released");
    }

    @Test
    void levelCompleteSavesAndGoesHome() {
        playLevel1();
        freeTheBox();
        assertInstanceOf(LevelComplete.class, screen());
        assertEquals(1, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));
        assertEquals(LevelPage.score, Gdx.app.getPreferences("My_sore").getInteger("score"));
        assertTrue(LevelPage.score > 0);
        // The frames let the dialog slide in before the tap. After home, 5 frames still show
        // LevelComplete and 6 more reach the Menu.
        frames(10);
        tap(174, 225);
        frames(5);
        assertInstanceOf(LevelComplete.class, screen(), "slides out first");
        frames(6);
        assertInstanceOf(Menu.class, screen());
    }

    @Test
    void nextLevelWalksTheMarkerToTheNewLevel() {
        playLevel1();
        freeTheBox();
        frames(10);
        tap(306, 225);
        frames(11);
        assertInstanceOf(LevelPage.class, screen());
        assertEquals(1, LevelPage.gameLevel);
        assertTrue(LevelPage.LevelMove);
        // Walking the marker takes up to 101 frames, after which LevelMove is cleared.
        frames(101);
        assertFalse(LevelPage.LevelMove);
        tap(239, 36);
        tap(240, 400);
        freeTheBox();
        assertFalse(LevelPage.LevelMove, "a replay does not walk the marker");
    }

    @Test
    void runningOutOfMovesFailsThenRetryAndHome() {
        playLevel1();
        runOutOfMoves();
        assertTrue(Play.LevelFail);
        assertInstanceOf(Play.class, screen(), "the board stays two seconds");
        // The failed board stays on Play until 21 frames have passed, then LevelFail appears.
        frames(21);
        assertInstanceOf(LevelFail.class, screen());
        frames(10);
        tap(306, 225);
        assertInstanceOf(Play.class, screen());
        assertEquals(1, Play.levelNo);
        tap(240, 400);
        runOutOfMoves();
        frames(22);
        tap(174, 225);
        frames(11);
        assertInstanceOf(Menu.class, screen());
    }

    private void runOutOfMoves() {
        // Only one move is left, so the first tap that breaks a group spends it. The loop stops
        // once touch turns false or the row ends.
        DefineMatrix.moves = 1;
        for (int c = 0; c < 6 && MyInput.touch; c++) {
            tapCell(7, c);
        }
        settle();
        frames(1);
    }

    @Test
    void progressIsKeptAcrossRestarts() {
        playLevel1();
        freeTheBox();
        long score = LevelPage.score;
        Settings.gameSound = false;
        LevelPage.savestate();
        // The fields are cleared before restart, so the asserts prove the values come back from
        // preferences.
        LevelPage.gameLevel = 0;
        LevelPage.score = 0;
        Settings.gameSound = true;
        // A fresh music mock means never().play() covers only the restart, which must stay silent
        // because sound was saved off.
        music = mock(Music.class);
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        restart();
        assertEquals(1, LevelPage.gameLevel);
        assertEquals(score, LevelPage.score);
        assertFalse(Settings.gameSound);
        verify(music, never()).play();
    }
}
