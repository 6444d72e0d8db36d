/*
 * Shows the level number and its move count in a centred box while the static flag tutorial is
 * set. Building the dialog raises the flag, and any tap seen by update lowers it. RenderMatrix
 * drives both update and render every frame, before its STEP check.
 */
package Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import matrix.DefineMatrix;

import states.Play;

/**
 * The dialog that states a level's goal when it starts; a tap closes it.
 */
public class StartDialogTutorial {
    /**
     * True while the dialog shows; the board takes no tap meanwhile.
     */
    public static boolean tutorial;
    private TextureRegion reg = new TextureRegion(MyGame.res.getTexture("dialogbox"), 0, 0, 397, 350);
    private BitmapFont font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
            Gdx.files.internal("res/font/font1.png"), false);

    public StartDialogTutorial() {
        // The flag is static, so each construction must raise it again or the dialog would stay
        // closed for the next level.
        tutorial = true;
    }

    public void update() {
        // A tap anywhere closes the dialog, not only a tap inside the box.
        if (Gdx.input.justTouched()) {
            tutorial = false;
        }
    }

    public void render(SpriteBatch sb) {
        if (tutorial) {
            // The 397 x 350 region is centred on (240, 400); with integer halves it starts at x
            // 42, y 225.
            sb.draw(reg, 240 - reg.getRegionWidth() / 2, 400 - reg.getRegionHeight() / 2);
            font.draw(sb, "Level " + Play.levelNo, 180, 520);
            font.draw(sb, "Free the box", 150, 440);
            font.draw(sb, "in " + DefineMatrix.moves + " moves", 150, 400);
            font.draw(sb, "Tap to start", 150, 300);
        }
    }

    public void dispose() {
        font.dispose();
    }
}
