/*
 * Move2Position starts a move, update advances it by one step, and isReached reports when it has
 * ended.
 */
package handlers;

/**
 * A straight move in even steps: the offsets X and Y go from 0 to the distance between two
 * points, one step per update.
 */
public class MoveToPosition {
    public float X, Y;
    private float stepX, stepY;
    private int steps;

    public void Move2Position(float x1, float y1, float x2, float y2, int steps) {
        X = 0;
        Y = 0;
        this.steps = steps;
        // For example, moving from (0, 0) to (100, 50) in 10 steps adds 10 and 5 on each update.
        // With 0 steps the offsets stay 0 and isReached is true at once.
        stepX = (x2 - x1) / steps;
        stepY = (y2 - y1) / steps;
    }

    public void update() {
        if (steps > 0) {
            X += stepX;
            Y += stepY;
            steps--;
        }
    }

    public boolean isReached() {
        return steps == 0;
    }
}
