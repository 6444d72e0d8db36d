/*
 * Cuts a texture loaded under a key into equal frames and plays them in a loop. The owner calls
 * update with each frame's delta, and render draws the frame that belongs to the total time so
 * far.
 */
package entites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

/**
 * A looping animation from a texture whose frames stand side by side.
 */
public class SheetAnimation {
    private Animation<TextureRegion> animation;
    private float stateTime;

    protected SheetAnimation(String key, int frameWidth, int frameHeight, float frameDuration) {
        animation = new Animation<TextureRegion>(frameDuration,
                TextureRegion.split(MyGame.res.getTexture(key), frameWidth, frameHeight)[0]);
    }

    public void update(float dt) {
        stateTime += dt;
    }

    public void render(SpriteBatch sb, float x, float y) {
        // The frame is drawn at its own size, with (x, y) as its lower-left corner.
        sb.draw(animation.getKeyFrame(stateTime, true), x, y);
    }
}
