/*
 * Sound settings screen that shows one toggle inside a dialog and holds the game-wide music
 * switch. The static gameSound decides which of the two buttons is drawn, and Menu reads it before
 * starting its music. A click on either button flips the flag and stops or restarts the looping
 * track. A back press hands control to ChangeScreen after drawing.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Settings extends GameState {
    public static boolean gameSound = true;
    private Texture gamepageTexture = MyGame.res.getTexture("mainpage");
    private TextureRegion reg = new TextureRegion(MyGame.res.getTexture("dialogbox"), 0, 0, 397, 350);
    private GameButton[] buttons = new GameButton[2];
    /**
     * Field initializers run in textual order, so reg must stay declared above these two; with
     * integer halves they evaluate to 42 and 225.
     */
    private float dialogBox_X = 240 - reg.getRegionWidth() / 2, dialogBox_Y = 400 - reg.getRegionHeight() / 2;
    private BitmapFont font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
            Gdx.files.
                    internal("res/font/font1.png"), false);
    private TextureRegion on = new TextureRegion(MyGame.res.getTexture("soundon"), 80, 80), off;


    public Settings(GameStateManager gsm) {

        super(gsm);
        CreateButton(0, on, cam);
        off = new TextureRegion(MyGame.res.getTexture("soundoff"), 80, 80);
        CreateButton(1, off, cam);

        cam.setToOrtho(false,480,800);
    }

    private void CreateButton(int indx, TextureRegion reg, OrthographicCamera cam) {
        buttons[indx] = new GameButton(reg, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000), (float) ((Math.random() * 2 + 1) / 1000), .8f, .8f));
    }

    @Override
    public void handleInput() {
    }

    @Override
    public void update(float dt) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);
        }
        // The non-short-circuit | polls both buttons every frame, and because of the if/else-if
        // below, any click gives a single toggle.
        if (buttons[0].isClicked() | buttons[1].isClicked()) {
            if (gameSound) {

                // Turning sound off clears looping and then stops the track; turning it on
                // restores looping and plays, without setting a volume here.
                MyGame.res.getMusic("bbsong").setLooping(false);
                MyGame.res.getMusic("bbsong").stop();
                gameSound = false;
            } else if (!gameSound) {
                MyGame.res.getMusic("bbsong").setLooping(true);
                MyGame.res.getMusic("bbsong").play();
                gameSound = true;
            }
        }

    }

    @Override
    public void render() {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.setProjectionMatrix(cam.combined);
        cam.update();
        sb.begin();
        sb.draw(gamepageTexture, 0, 0);
        // The box is drawn 10 lower than dialogBox_Y, at y = 215, and the label sits at x = 42 +
        // 198 - 45 = 195, y = 225 + 350 - 10 = 565.
        sb.draw(reg, 240 - reg.getRegionWidth() / 2, 400 - reg.getRegionHeight() / 2 - 10);
        font.draw(sb, "Sound", dialogBox_X + reg.getRegionWidth() / 2 - 45.0f, dialogBox_Y + reg.getRegionHeight() - 10);

        for (int i = 0; i < buttons.length; i++) {
            if (gameSound) {
                // Both branches use x = 240 and y = 40 + 400 - 50 = 390, so whichever toggle is
                // shown appears in the same spot.
                buttons[0].render(sb, 240, on.getRegionHeight() / 2 + 400 - 50, 0);

            } else if (!gameSound) {
                buttons[1].render(sb, 240, on.getRegionHeight() / 2 + 400 - 50, 0);

            }
        }

        sb.end();
        if (backPress) {

            ChangeScreen(83774392);

        }

    }

    @Override
    public void dispose() {
        font.dispose();
    }

}
