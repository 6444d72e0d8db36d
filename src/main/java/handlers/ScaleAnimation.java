/*
 * GameButton calls update once per button update and reads both scales when drawing.
 */
package handlers;

/**
 * A pulse: each scale shrinks by its speed every update down to its minimum, then grows back to
 * 1, over and over.
 */
public class ScaleAnimation {
    private float speedX, speedY, minScaleX, minScaleY;
    private float scaleX = 1, scaleY = 1;

    public ScaleAnimation(float speedX, float speedY, float minScaleX, float minScaleY) {
        this.speedX = speedX;
        this.speedY = speedY;
        this.minScaleX = minScaleX;
        this.minScaleY = minScaleY;
    }

    public void update() {
        scaleX -= speedX;
        scaleY -= speedY;
        // Turning at both ends; a speed of 0 keeps its scale at 1.
        if (scaleX <= minScaleX || scaleX >= 1) {
            speedX = -speedX;
        }
        if (scaleY <= minScaleY || scaleY >= 1) {
            speedY = -speedY;
        }
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
