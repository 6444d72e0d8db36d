package entites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

/**
 * The panda dancing in the level-complete dialog, animated from a sheet of 70 x 70 frames.
 */
public class PandaDance {
    private Animation<TextureRegion> animation = new Animation<TextureRegion>(0.2f,
            TextureRegion.split(MyGame.res.getTexture("pandadance"), 70, 70)[0]);
    private float stateTime;

    public void update(float dt) {
        stateTime += dt;
    }

    public void render(SpriteBatch sb, float x, float y) {
        sb.draw(animation.getKeyFrame(stateTime, true), x, y);
    }
}
