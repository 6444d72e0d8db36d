/*
 * Runs the board between taps and draws it. Each update first lets the start dialog read taps.
 * Then, at most once per STEP, fall drops every stack one row. Only a pass in which nothing moves
 * unlocks taps through MyInput.touch and judges the level through Play.LevelComplete or
 * Play.LevelFail. render reads the same Play.mtrx and MatrixSize cells that MatrixTouch uses, so a
 * cell is drawn where it is tapped.
 */
package Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.gamecity.pandasaviour.MyGame;

import handlers.MyInput;

import matrix.DefineMatrix;
import matrix.MatrixSize;

import states.Play;

/**
 * Lets the board fall, decides the level's end, and draws the board, the moves left and the start
 * dialog.
 */
public class RenderMatrix {
    /**
     * Seconds between two rows of a fall.
     */
    private static final float STEP = 0.05f;
    /**
     * A block of code c is tinted COLOURS[c - 1], so code 1 is red.
     */
    private static final Color[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
            Color.PURPLE, Color.ORANGE, Color.CYAN};
    private MatrixSize matrixSize;
    private MatrixTouch matrixTouch;
    private OrthographicCamera hudCam;
    private StartDialogTutorial startDialogTutorial;
    /**
     * These are read from MyGame.res while the object is built, so MyGame.create must have loaded
     * them first.
     */
    private Texture block = MyGame.res.getTexture("block");
    private Texture box = MyGame.res.getTexture("box");
    private BitmapFont font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
            Gdx.files.internal("res/font/font1.png"), false);
    private float time;

    public RenderMatrix(MatrixSize matrixSize, MatrixTouch matrixTouch, OrthographicCamera hudCam) {
        this.matrixSize = matrixSize;
        this.matrixTouch = matrixTouch;
        this.hudCam = hudCam;
        startDialogTutorial = new StartDialogTutorial();
    }

    /**
     * Every STEP, blocks and the box fall a row into the empty cells below them; once nothing
     * falls the board takes taps again, and the level is won with the box on the bottom row, or
     * lost with no move or no group of two left.
     */
    public void update(float dt) {
        startDialogTutorial.update();
        time += dt;
        if (time < STEP) {
            return;
        }
        // The clock restarts at 0 and drops any time left over, so with frames of 0.1 s the board
        // moves one row each frame.
        time = 0;
        // While anything still falls, taps stay locked and the level is not judged.
        if (fall()) {
            return;
        }
        MyInput.touch = true;
        // The win is checked before the loss, so a box that lands on the bottom row with the last
        // move wins even though moves is 0.
        if (boxOnBottom()) {
            Play.LevelComplete = true;
        } else if (DefineMatrix.moves <= 0 || !hasGroup()) {
            Play.LevelFail = true;
        }
    }

    private boolean fall() {
        boolean moved = false;
        // Scanning from the bottom up lets a whole stack above a gap drop one row in a single
        // pass. For example, a column reading A, B, empty, C from the top becomes empty, A, B, C:
        // B moves down first, then A moves into B's old cell.
        for (int r = matrixSize.GetRows() - 1; r > 0; r--) {
            for (int c = 0; c < matrixSize.GetCols(); c++) {
                // The box is not EMPTY, so it falls the same way a block does.
                if (Play.mtrx[r][c] == DefineMatrix.EMPTY && Play.mtrx[r - 1][c] != DefineMatrix.EMPTY) {
                    Play.mtrx[r][c] = Play.mtrx[r - 1][c];
                    Play.mtrx[r - 1][c] = DefineMatrix.EMPTY;
                    moved = true;
                }
            }
        }
        return moved;
    }

    private boolean boxOnBottom() {
        for (int c = 0; c < matrixSize.GetCols(); c++) {
            if (Play.mtrx[matrixSize.GetRows() - 1][c] == DefineMatrix.BOX) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flood-fills from every cell until it finds a group of at least two; empty and box cells give
     * empty groups.
     */
    private boolean hasGroup() {
        for (int r = 0; r < matrixSize.GetRows(); r++) {
            for (int c = 0; c < matrixSize.GetCols(); c++) {
                if (matrixTouch.group(r, c).size() >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the board through cam, then the moves left and the start dialog through hudCam, which
     * it leaves on the batch.
     */
    public void render(SpriteBatch sb, OrthographicCamera cam) {
        sb.setProjectionMatrix(cam.combined);
        float size = matrixSize.GetCellSize();
        for (int r = 0; r < matrixSize.GetRows(); r++) {
            for (int c = 0; c < matrixSize.GetCols(); c++) {
                int code = Play.mtrx[r][c];
                if (code == DefineMatrix.BOX) {
                    sb.draw(box, matrixSize.GetX(c), matrixSize.GetY(r), size, size);
                } else if (code != DefineMatrix.EMPTY) {
                    sb.setColor(COLOURS[code - 1]);
                    // Each block is inset by 1 on every side, which leaves a 2-unit gap between
                    // neighbouring blocks.
                    sb.draw(block, matrixSize.GetX(c) + 1, matrixSize.GetY(r) + 1, size - 2, size - 2);
                    // The tint goes back to white so the box, the text and the dialog drawn after
                    // this keep their own colours.
                    sb.setColor(Color.WHITE);
                }
            }
        }
        // The moves text and the dialog sit at fixed view positions, so they are drawn through
        // hudCam rather than the board camera.
        sb.setProjectionMatrix(hudCam.combined);
        font.draw(sb, "Moves " + DefineMatrix.moves, 180, 720);
        startDialogTutorial.render(sb);
    }

    public void dispose() {
        font.dispose();
        startDialogTutorial.dispose();
    }
}
