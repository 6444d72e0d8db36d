/*
 * Connects the tween engine to Particle by copying x and y into and out of the engine's value
 * arrays.
 */
package handlers;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine move a Particle. The dialogs use one tween type, 3, which moves x and y
 * together.
 */
public class ParticleAccessor implements TweenAccessor<Particle> {

    @Override
    public int getValues(Particle target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getX();
        returnValues[1] = target.getY();
        // The returned count tells the engine how many array slots hold values. tweenType is
        // ignored, so every type moves both x and y.
        return 2;
    }

    @Override
    public void setValues(Particle target, int tweenType, float[] newValues) {
        target.setX(newValues[0]);
        target.setY(newValues[1]);
    }
}
