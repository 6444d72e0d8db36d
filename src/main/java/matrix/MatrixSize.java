/*
 * Works out a board's rows, columns, square cell size and lower-left origin from the level number.
 * It also converts between cells and view points in both directions, with row 0 at the top.
 * MatrixTouch, RenderMatrix and the tests all use it, so a cell is tapped where it is drawn.
 */
package matrix;

/**
 * A level's board: its size, growing with each band of ten levels, and where it stands in the
 * 480 x 800 view, below the score line at y 670. Touch and drawing both take the cells from here.
 */
public class MatrixSize {
    private int rows, cols;
    private float cellSize, originX, originY;

    public MatrixSize(int levelNo) {
        int band = (levelNo - 1) / 10;
        rows = 8 + band;
        cols = 6 + band;
        // This uses integer division: level 1 is 8 x 6 with cells of min(80, 82) = 80, and level
        // 11 is 9 x 7 with cells of min(68, 73) = 68.
        cellSize = Math.min(480 / cols, 660 / rows);
        // The board is centred across the view and its top edge sits at y 660; on level 1 it
        // starts at x 0, y 20.
        originX = (480 - cols * cellSize) / 2;
        originY = 660 - rows * cellSize;
    }

    public int GetRows() {
        return rows;
    }

    public int GetCols() {
        return cols;
    }

    public float GetCellSize() {
        return cellSize;
    }

    /**
     * x of a column's left edge.
     */
    public float GetX(int col) {
        return originX + col * cellSize;
    }

    /**
     * y of a row's bottom edge; row 0 is the top row.
     */
    public float GetY(int row) {
        return originY + (rows - 1 - row) * cellSize;
    }

    /**
     * The column at x; off the board it is below 0 or not below GetCols().
     */
    public int GetCol(float x) {
        return (int) Math.floor((x - originX) / cellSize);
    }

    /**
     * The row at y; off the board it is below 0 or not below GetRows().
     */
    public int GetRow(float y) {
        // On level 1, y 665 gives row -1 and y 10 gives row 8, both off the board.
        return rows - 1 - (int) Math.floor((y - originY) / cellSize);
    }
}
