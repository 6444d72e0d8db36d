/*
 * Gameplay screen for one level: it sizes and loads a grid for the static levelNo, routes touches
 * into it, and draws it with a score header and a pause button. State is shared through statics.
 * The constructor resets LevelComplete and LevelFail, and every update checks them to decide when
 * to leave the screen; mtrx holds the grid. A back press freezes grid touches and swaps the board
 * for a centered dialog, whose resume button clears the back press and whose home button leaves
 * the screen.
 */
package states;

import Game.MatrixTouch;
import Game.RenderMatrix;
import Game.StartDialogTutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MyInput;
import handlers.ScaleAnimation;

import matrix.DefineMatrix;
import matrix.MatrixSize;

public class Play extends GameState {

    public static boolean LevelComplete, LevelFail;
    private OrthographicCamera b2dCam;
    private float time;
    private MatrixSize matrixSize;
    private DefineMatrix loadMatrix;
    private MatrixTouch matrixTouch;
    private RenderMatrix renderMatrix;
    private Texture gamepageTexture;
    /**
     * Must be set before construction, because the constructor reads it to size and fill the grid.
     */
    public static int levelNo;
    private BitmapFont font;
    public static int[][] mtrx;
    private TextureRegion score,goal;
    public TextureRegion reg;
    public TextureRegion BackSymbol;
    private float dialogBox_X, dialogBox_Y;
    private GameButton[] buttons;

    public Play(GameStateManager gsm) {
        super(gsm);
        LevelComplete = false;
        LevelFail = false;
        time = 0;
        matrixSize = new MatrixSize(levelNo);
        mtrx = new int[matrixSize.GetRows()][matrixSize.GetCols()];
        loadMatrix = new DefineMatrix(matrixSize,levelNo);
        matrixTouch = new MatrixTouch(matrixSize, cam);
        renderMatrix = new RenderMatrix(matrixSize, matrixTouch,hudCam);
        gamepageTexture = MyGame.res.getTexture("mainpage");

        font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
                Gdx.files.internal("res/font/font1.png"), false);
        font.getData().markupEnabled = true;

        score = new TextureRegion(MyGame.res.getTexture("score"),0,0,50,50);
        goal = new TextureRegion(MyGame.res.getTexture("goal"),0,0,50,50);
        reg = new TextureRegion(MyGame.res.getTexture("dialogbox"), 0, 0, 397, 350);
        BackSymbol = new TextureRegion(MyGame.res.getTexture("back"), 0, 0, 128, 128);
        // Centers the 397 by 350 box on the 480 by 800 view using integer halves: 240 - 198 = 42
        // and 400 - 175 = 225.
        dialogBox_X = 240 - reg.getRegionWidth() / 2;
        dialogBox_Y = 400 - reg.getRegionHeight() / 2;
        buttons = new GameButton[3];
        TextureRegion regpause = new TextureRegion(MyGame.res.getTexture("pausebutton"),50,50);
        CreateButton(0,regpause,hudCam);
        TextureRegion regresume = new TextureRegion(MyGame.res.getTexture("resumebutton"),80,80);
        CreateButton(1,regresume,hudCam);
        TextureRegion reghome = new TextureRegion(MyGame.res.getTexture("homebutton"),80,80);
        CreateButton(2,reghome,hudCam);

    }

    private void CreateButton(int indx, TextureRegion reg, OrthographicCamera cam) {
        buttons[indx] = new GameButton(reg, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000), (float) ((Math.random() * 2 + 1) / 1000), .8f, .8f));
    }
    @Override
    public void handleInput() {


    }

    @Override
    public void update(float dt) {
        // Grid touches are ignored while the pause dialog or the tutorial is showing, but the grid
        // still updates every frame.
        if (!backPress && !StartDialogTutorial.tutorial) {
            matrixTouch.detectTouch();
        }
        renderMatrix.update(dt);

        // Completion is checked first, so it wins over a failure flagged in the same frame; after
        // a failure, the screen waits until more than 2 seconds of frame time have built up before
        // switching.
        if (LevelComplete) {
            ChangeScreen(8732);

        } else if (LevelFail) {
            time += dt;
            if (time > 2) {
                time = 0;
                MyInput.touch = true;
                ChangeScreen(388031);
            }

        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);

            if(buttons[0].isClicked()){
                backPress = true;
            }
        }
        // Resume and home are polled only while the dialog is open, which matches render, where
        // they are drawn only then.
        if(backPress) {
            if (buttons[1].isClicked()) {
                backPress = false;
            } else if(buttons[2].isClicked()){
                ChangeScreen(-9238732);
            }
        }

    }

    @Override
    public void render() {

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.begin();

        if (!backPress) {
            sb.setProjectionMatrix(hudCam.combined);
            sb.draw(gamepageTexture, 0, 0);
            sb.draw(goal,0,670);
            font.draw(sb, "" + LevelPage.score, goal.getRegionWidth()+10, 720);
            renderMatrix.render(sb,cam);
            buttons[0].render(sb,400,700,0);
        }else if (backPress) {
            sb.setProjectionMatrix(hudCam.combined);
            sb.draw(gamepageTexture, 0, 0);
            sb.draw(reg, 240 - reg.getRegionWidth() / 2, 400 - reg.getRegionHeight() / 2);
            font.draw(sb, "Back", dialogBox_X + reg.getRegionWidth() / 2 - 40.0f, dialogBox_Y + reg.getRegionHeight());
            // With integer thirds, the symbol and the home button sit at x = 42 + 132 = 174 and
            // resume sits at 42 + 264 = 306; the symbol is 80 above the box bottom, at y = 305.
            sb.draw(BackSymbol,dialogBox_X + reg.getRegionWidth() / 3,dialogBox_Y + 80.0f);
            buttons[1].render(sb,dialogBox_X + reg.getRegionWidth() * 2 / 3,dialogBox_Y,0);
            buttons[2].render(sb,dialogBox_X + reg.getRegionWidth() / 3,dialogBox_Y,0);

        }

        sb.end();

    }

    @Override
    public void dispose() {
        // Only the font is owned here; the textures come from MyGame.res and are left to it.
        font.dispose();
        renderMatrix.dispose();
    }

}
