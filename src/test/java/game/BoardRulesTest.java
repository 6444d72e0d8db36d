/*
 * Checks the board's rules by driving the real game through taps and frames. Level 1 is opened
 * first, then each test overwrites Play.mtrx with a known layout and checks the blocks, score,
 * moves and end flags. The last test instead checks that every level from 1 to 50 builds the same
 * board twice and can be won.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import handlers.MyInput;
import matrix.DefineMatrix;
import states.LevelComplete;
import states.LevelPage;
import states.Play;

/** The board's rules, on level 1's 8 x 6 board set to known blocks. */
class BoardRulesTest extends GameTestBase {

    @BeforeEach
    void openLevel1() {
        playLevel1();
    }

    /** Sets the board from rows of '.' (empty), 'B' (the box) and colour digits. */
    private void board(String... rows) {
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                char ch = rows[r].charAt(c);
                // A digit's code is its own value, so '2' is colour 2.
                Play.mtrx[r][c] = ch == '.' ? DefineMatrix.EMPTY : ch == 'B' ? DefineMatrix.BOX : ch - '0';
            }
        }
    }

    private int[][] copy() {
        int[][] copy = new int[Play.mtrx.length][];
        for (int r = 0; r < copy.length; r++) {
            // Each row is cloned so later changes to the board leave the snapshot unchanged.
            copy[r] = Play.mtrx[r].clone();
        }
        return copy;
    }

    @Test
    void tapsOnALoneBlockTheBoxAnEmptyCellOffTheBoardOrWhileTheBoardTakesNoTapBreakNothing() {
        board(".B1231", "123123", "231231", "312312", "123123", "231231", "312312", "123122");
        int[][] before = copy();
        int moves = DefineMatrix.moves;
        // Row 3, column 3 holds a 3 whose four neighbours are all other colours.
        tapCell(3, 3);
        tapCell(0, 1);
        tapCell(0, 0);
        // On level 1, y 665 is above the board and y 10 is below it.
        tap(100, 665);
        tap(240, 10);
        MyInput.touch = false;
        // Cell (7, 5) is in a group of three 2s, so only the lock keeps it from breaking.
        tapCell(7, 5);
        assertArrayEquals(before, Play.mtrx);
        assertEquals(moves, DefineMatrix.moves);
        assertEquals(0, LevelPage.score);
    }

    @Test
    void aGroupBreaksInAllFourDirectionsThenTheBoxFallsAndWinsOnTheLastMove() {
        board("232323", "323232", "232323", "323232", "2B2323", "313232", "111323", "212323");
        DefineMatrix.moves = 1;
        // Row 6 columns 0 to 2, plus rows 5 and 7 of column 1, are all 1s: five blocks, which
        // gives 50 points.
        tapCell(6, 1);
        assertEquals(50, LevelPage.score);
        assertEquals(0, DefineMatrix.moves);
        assertFalse(MyInput.touch, "no tap while blocks fall");
        // Column 1 loses three cells under the box, so the box falls to the bottom row and wins at
        // moves 0.
        settle();
        int E = DefineMatrix.EMPTY, B = DefineMatrix.BOX;
        int[][] columns = {{E, 2, 3, 2, 3, 2, 3, 2}, {E, E, E, 3, 2, 3, 2, B}, {E, 2, 3, 2, 3, 2, 3, 2}};
        for (int c = 0; c < columns.length; c++) {
            for (int r = 0; r < 8; r++) {
                assertEquals(columns[c][r], Play.mtrx[r][c], "row " + r + ", column " + c);
            }
        }
        assertTrue(Play.LevelComplete);
        assertFalse(Play.LevelFail);
        frames(1);
        assertInstanceOf(LevelComplete.class, screen());
    }

    @Test
    void noGroupLeftFailsWithMovesLeft() {
        board("312312", "123123", "231231", "312312", "123123", "B31231", "213123", "132312");
        // There is no empty cell, so nothing falls and a single frame judges the level.
        frames(1);
        assertTrue(DefineMatrix.moves > 0);
        assertTrue(Play.LevelFail);
    }

    @Test
    void everyLevelIsTheSameEachPlayAndItsMovesFreeTheBox() {
        for (int level = 1; level <= 50; level++) {
            Play.levelNo = level;
            // GameStateManager maps this id to Play, so the level's board is built again from
            // scratch.
            screen().ChangeScreen(388031654);
            int[][] first = copy();
            screen().ChangeScreen(388031654);
            assertArrayEquals(first, Play.mtrx, "level " + level);
            freeTheBox();
            assertInstanceOf(LevelComplete.class, screen(), "level " + level);
        }
    }
}
