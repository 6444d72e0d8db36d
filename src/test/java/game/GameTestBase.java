/*
 * Gives each test a fresh game on the headless backend, with no window. startGame swaps in mocks
 * and spies for the Gdx services, clears the saved preferences and the static fields that outlive
 * a test, then creates MyGame. The helpers advance the game one render call at a time and fake
 * input by stubbing the mocked Input for exactly one frame. screen() reads the current screen by
 * reflection.
 */
package game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameStateManager;
import handlers.MyInput;
import matrix.DefineMatrix;
import matrix.MatrixSize;
import states.GameState;
import states.LevelPage;
import states.Play;
import states.Settings;

/**
 * Runs the real game on the headless backend, frame by frame on the test's thread: GL, input,
 * graphics, audio and net are mocks; files and preferences are real (preferences under target/,
 * which surefire makes the home folder).
 */
abstract class GameTestBase {
    /**
     * Static, so the application is created once and shared by every test in the JVM.
     */
    static HeadlessApplication app;
    MyGame game;
    Input input;
    Net net;
    Music music;
    InputProcessor processor;

    @BeforeEach
    void startGame() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1; // no loop of its own: the tests run the frames
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        // A spy keeps the real application's methods but makes exit do nothing, so the test run
        // keeps going.
        Gdx.app = spy(app);
        doNothing().when(Gdx.app).exit();
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            // These return nonzero handles, so the batch's shader and the loaded textures get
            // usable ids.
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")
                    || name.equals("glGenTexture")) {
                return 1;
            }
            // Writing 1 into the status buffer reports that every shader compiled and every
            // program linked.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) invocation.getArgument(1) == GL20.GL_COMPILE_STATUS
                    || (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            // Every other GL call returns Mockito's default answer, such as 0 or null.
            return RETURNS_DEFAULTS.answer(invocation);
        });
        Gdx.graphics = mock(Graphics.class);
        // cam.unproject reads the screen size from Gdx.graphics, so these values match the 480 x
        // 800 view and a tap maps one to one.
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        // Each frame counts as 0.1 s, which is more than RenderMatrix's 0.05 s STEP, so the board
        // falls one row per frame.
        when(Gdx.graphics.getDeltaTime()).thenReturn(0.1f);
        // Each test gets a fresh Input mock, so justTouched stays false until a helper stubs it.
        Gdx.input = input = mock(Input.class);
        Gdx.net = net = mock(Net.class);
        // Real internal files are used, so the game's images, fonts and sounds load from res/.
        Gdx.files = spy(app.getFiles());
        Gdx.audio = mock(Audio.class);
        music = mock(Music.class);
        // Every music load returns the one mock kept in music, so a test can check its calls.
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        when(Gdx.audio.newSound(any())).thenReturn(mock(Sound.class));
        for (String name : new String[] {"My_state", "My_sore", "My_sound"}) {
            // Cleared and flushed so that progress saved by an earlier test is gone.
            Gdx.app.getPreferences(name).clear();
            Gdx.app.getPreferences(name).flush();
        }
        // A new process starts with these.
        GameState.backPress = false;
        LevelPage.gameLevel = 0;
        LevelPage.score = 0;
        LevelPage.y = 0;
        Play.levelNo = 0;
        Settings.gameSound = true;
        MyInput.touch = true;
        MyGame.userName = "tester";
        restart();
    }

    /** Creates the game anew, as the desktop start does. */
    void restart() {
        game = new MyGame();
        game.create();
        ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
        // atLeastOnce with getValue takes the last processor that was set, so this still works
        // when restart runs a second time on the same mock.
        verify(input, atLeastOnce()).setInputProcessor(captor.capture());
        processor = captor.getValue();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    /** A frame that lays the screen's buttons out, then a tap. */
    void tap(float x, float y) {
        // The first render lets buttons take their positions before the tap frame's update
        // hit-tests them.
        game.render();
        press(x, y);
    }

    /** A tap at (x, y) in the 480 x 800 y-up view, seen in one frame. */
    void press(float x, float y) {
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        // Screen y grows downward, so view y 400 becomes 400 and 665 becomes 135; both coordinates
        // are cut to whole pixels.
        when(input.getY()).thenReturn((int) (800 - y));
        game.render();
        // The stub is reset after the frame, so the tap is seen in that frame only.
        when(input.justTouched()).thenReturn(false);
    }

    void back() {
        // Escape goes to the captured MyInput, which sets GameState.backPress; the next frame lets
        // the screen act on it.
        processor.keyDown(Input.Keys.ESCAPE);
        game.render();
    }

    GameState screen() {
        try {
            Field gsm = MyGame.class.getDeclaredField("gsm");
            gsm.setAccessible(true);
            Field state = GameStateManager.class.getDeclaredField("gameState");
            state.setAccessible(true);
            // gsm and gameState are private, so they are read by reflection; if a field is
            // missing, the test fails.
            return (GameState) state.get(gsm.get(game));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the menu through the level map into level 1, its start dialog closed. */
    void playLevel1() {
        tap(180, 433);
        tap(239, 36);
        tap(240, 400);
    }

    void tapCell(int row, int col) {
        MatrixSize size = new MatrixSize(Play.levelNo);
        // Taps the centre of the cell: on level 1, cell (6, 1) is at (120, 140).
        press(size.GetX(col) + size.GetCellSize() / 2, size.GetY(row) + size.GetCellSize() / 2);
    }

    /** Frames until the board takes taps again. */
    void settle() {
        // Stops after 50 frames so a board that never unlocks cannot hang the test; each frame
        // drops the blocks one row.
        for (int i = 0; i < 50 && !MyInput.touch; i++) {
            frames(1);
        }
    }

    int count(int code) {
        int n = 0;
        for (int[] row : Play.mtrx) {
            for (int cell : row) {
                n += cell == code ? 1 : 0;
            }
        }
        return n;
    }

    /** Taps the lowest block under the box until the level ends. */
    void freeTheBox() {
        // Runs at most 30 rounds and ends as soon as the screen is no longer Play.
        for (int i = 0; i < 30 && screen() instanceof Play; i++) {
            int boxRow = 0, boxCol = 0;
            for (int r = 0; r < Play.mtrx.length; r++) {
                for (int c = 0; c < Play.mtrx[r].length; c++) {
                    // The board has a single box, so after the scan these hold its position.
                    if (Play.mtrx[r][c] == DefineMatrix.BOX) {
                        boxRow = r;
                        boxCol = c;
                    }
                }
            }
            int bottom = Play.mtrx.length - 1;
            if (boxRow < bottom) {
                // The bottom cell of the box's column is the lowest block under the box, and
                // DefineMatrix builds that block as part of a same-coloured pair.
                tapCell(bottom, boxCol);
            }
            settle();
            // One more frame after the board settles lets Play react to the end flags and switch
            // screens.
            frames(1);
        }
    }
}
