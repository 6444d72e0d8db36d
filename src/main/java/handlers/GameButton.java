/*
 * A tappable image. render draws the region centred on (x, y), scaled by an optional pulse and
 * turned by angle, and remembers that point. update then hit-tests the frame's tap against the
 * remembered point. A screen must therefore render a button before its update can see a tap, and
 * it should read isClicked after update in the same frame.
 */
package handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

/**
 * A button centred on its position, which render sets. It is clicked in the frame in which a tap
 * goes down inside its region.
 */
public class GameButton {
    private TextureRegion reg;
    private OrthographicCamera cam;
    private ScaleAnimation scaleAnimation;
    private float x, y;
    private boolean clicked;
    private Vector3 touchPoint = new Vector3();

    /**
     * This button gets its position only from render; until the first render it sits at (0, 0).
     */
    public GameButton(TextureRegion reg, OrthographicCamera cam, ScaleAnimation scaleAnimation) {
        this.reg = reg;
        this.cam = cam;
        this.scaleAnimation = scaleAnimation;
    }

    public GameButton(TextureRegion reg, float x, float y, OrthographicCamera cam) {
        this.reg = reg;
        this.x = x;
        this.y = y;
        this.cam = cam;
    }

    public void update(float dt) {
        if (scaleAnimation != null) {
            scaleAnimation.update();
        }
        // Cleared on every update, so a click lasts for one frame only.
        clicked = false;
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The hit box is the unscaled region, so a pulsing button keeps its full tap area. For
            // example, a 100 x 40 region at (240, 400) takes taps from x 190 to 290 and from y 380
            // to 420.
            clicked = Math.abs(touchPoint.x - x) <= reg.getRegionWidth() / 2f
                    && Math.abs(touchPoint.y - y) <= reg.getRegionHeight() / 2f;
        }
    }

    public boolean isClicked() {
        return clicked;
    }

    public void render(SpriteBatch sb, float x, float y, float angle) {
        this.x = x;
        this.y = y;
        float w = reg.getRegionWidth(), h = reg.getRegionHeight();
        float scaleX = scaleAnimation == null ? 1 : scaleAnimation.getScaleX();
        float scaleY = scaleAnimation == null ? 1 : scaleAnimation.getScaleY();
        // Putting the origin at half the width and height makes scaling and turning happen about
        // the centre.
        sb.draw(reg, x - w / 2, y - h / 2, w / 2, h / 2, w, h, scaleX, scaleY, angle);
    }

    public void render(SpriteBatch sb, float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void render(SpriteBatch sb) {
        render(sb, x, y, 0);
    }

    public float Height() {
        return reg.getRegionHeight();
    }
}
