/*
 * Turns one tap into a broken group of blocks. detectTouch maps the tap through the camera to a
 * cell using MatrixSize. group then flood-fills the same-coloured neighbours in the shared
 * Play.mtrx, and those cells are emptied, scored and charged one move. Clearing MyInput.touch
 * locks the board until RenderMatrix.update has let the blocks fall and sets it again.
 * RenderMatrix also calls group to learn whether any move is left.
 */
package Game;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import handlers.MyInput;

import matrix.DefineMatrix;
import matrix.MatrixSize;

import states.LevelPage;
import states.Play;

/**
 * Breaks the group of blocks that a tap lands on.
 */
public class MatrixTouch {
    private MatrixSize matrixSize;
    private OrthographicCamera cam;
    private Vector3 touchPoint = new Vector3();

    public MatrixTouch(MatrixSize matrixSize, OrthographicCamera cam) {
        this.matrixSize = matrixSize;
        this.cam = cam;
    }

    /**
     * A tap on a group of two or more empties it, scores 10 a block and uses a move; the board
     * then takes no tap until the blocks have fallen.
     */
    public void detectTouch() {
        if (!MyInput.touch || !Gdx.input.justTouched()) {
            return;
        }
        // unproject turns the y-down screen point into the camera's world coordinates, which is
        // where MatrixSize lays out its cells.
        cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        int row = matrixSize.GetRow(touchPoint.y), col = matrixSize.GetCol(touchPoint.x);
        // A tap above or below the board gives a row of -1 or of rows; on level 1, y 665 gives row
        // -1.
        if (row < 0 || row >= matrixSize.GetRows() || col < 0 || col >= matrixSize.GetCols()) {
            return;
        }
        ArrayList<int[]> group = group(row, col);
        // A lone block, an empty cell or the box gives fewer than two cells, so it costs no move
        // and scores nothing.
        if (group.size() < 2) {
            return;
        }
        for (int[] cell : group) {
            Play.mtrx[cell[0]][cell[1]] = DefineMatrix.EMPTY;
        }
        LevelPage.score += 10 * group.size();
        DefineMatrix.moves--;
        MyInput.touch = false;
    }

    /**
     * The cells joined to (row, col) up, down, left and right in its colour; none for an empty
     * cell or the box.
     */
    public ArrayList<int[]> group(int row, int col) {
        ArrayList<int[]> group = new ArrayList<int[]>();
        int colour = Play.mtrx[row][col];
        if (colour != DefineMatrix.EMPTY && colour != DefineMatrix.BOX) {
            collect(row, col, colour, new boolean[matrixSize.GetRows()][matrixSize.GetCols()], group);
        }
        return group;
    }

    private void collect(int row, int col, int colour, boolean[][] seen, ArrayList<int[]> group) {
        if (row < 0 || row >= seen.length || col < 0 || col >= seen[0].length || seen[row][col]
                || Play.mtrx[row][col] != colour) {
            return;
        }
        // Marking a cell before recursing stops the fill from coming back to it; the recursion
        // goes as deep as the group is large.
        seen[row][col] = true;
        group.add(new int[] {row, col});
        collect(row - 1, col, colour, seen, group);
        collect(row + 1, col, colour, seen, group);
        collect(row, col - 1, colour, seen, group);
        collect(row, col + 1, colour, seen, group);
    }
}
