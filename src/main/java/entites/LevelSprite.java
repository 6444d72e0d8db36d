package entites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

/**
 * The player's marker on the level map, animated from a sheet of 50 x 50 frames.
 */
public class LevelSprite {
    private Animation<TextureRegion> animation = new Animation<TextureRegion>(0.15f,
            TextureRegion.split(MyGame.res.getTexture("levelsprite"), 50, 50)[0]);
    private float stateTime;

    public void update(float dt) {
        stateTime += dt;
    }

    public void render(SpriteBatch sb, float x, float y) {
        sb.draw(animation.getKeyFrame(stateTime, true), x, y);
    }
}
