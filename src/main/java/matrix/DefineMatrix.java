/*
 * Builds a level's starting board in Play.mtrx from a Random seeded with the level number, so each
 * play of a level is the same, and sets the move budget. Play.mtrx must already have at least as
 * many rows and columns as MatrixSize gives.
 */
package matrix;

import java.util.Random;

import states.Play;

/**
 * Fills Play.mtrx with a level's blocks, the same for each play of a level, and gives its moves.
 * Codes: EMPTY, the colours 1 to the band's count, and BOX, which starts in the top row.
 */
public class DefineMatrix {
    public static final int EMPTY = 0;
    public static final int BOX = -1;
    /**
     * Moves left in the level being played.
     */
    public static int moves;

    public DefineMatrix(MatrixSize matrixSize, int levelNo) {
        int rows = matrixSize.GetRows(), cols = matrixSize.GetCols();
        // One more colour every ten levels: levels 1 to 10 use 3 colours and levels 11 to 20 use
        // 4.
        int colours = 3 + (levelNo - 1) / 10;
        Random random = new Random(levelNo);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                Play.mtrx[r][c] = 1 + random.nextInt(colours);
            }
        }
        // The box column is drawn from the same Random after the fill, so it is also fixed for
        // each level.
        int boxCol = random.nextInt(cols);
        Play.mtrx[0][boxCol] = BOX;
        // The blocks under the box come in pairs of one colour from the bottom up, an odd one
        // joining the pair below it, so every one of them can be broken.
        int colour = 0;
        for (int r = rows - 1; r > 0; r--) {
            // On 8 rows, new colours start at rows 7, 5 and 3, and row 1 keeps the colour of rows
            // 3 and 2.
            if ((rows - 1 - r) % 2 == 0 && r > 1) {
                colour = 1 + random.nextInt(colours);
            }
            Play.mtrx[r][boxCol] = colour;
        }
        // One move for each row under the box, which gives 7 moves on level 1's 8 rows.
        moves = rows - 1;
    }
}
