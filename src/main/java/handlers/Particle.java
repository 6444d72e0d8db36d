/*
 * A mutable x, y pair that starts at (0, 0) and is read and written through ParticleAccessor.
 */
package handlers;

/**
 * A point the tweens move; the dialogs draw their parts at it.
 */
public class Particle {
    private float x, y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
