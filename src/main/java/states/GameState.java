/*
 * Base class for every screen. Its constructor takes the sprite batch and both cameras from the
 * game held by the GameStateManager, so all states draw with the same objects. Subclasses supply
 * the four abstract frame methods, and the static backPress flag is shared by all of them.
 */
package states;

import Game.CameraZoom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameStateManager;

public abstract class GameState {
	protected GameStateManager gsm;
	protected MyGame game;
	protected SpriteBatch sb;
	public static boolean backPress;
	protected OrthographicCamera cam;
    protected CameraZoom cameraZoom;
    protected OrthographicCamera hudCam;

	protected GameState(GameStateManager gsm)
    {
       this.gsm=gsm;
       game=gsm.game();
       sb=game.getSpriteBatch();
       cam=game.getCamera();
       cameraZoom=new CameraZoom();
       hudCam=game.getHUDCamera();
       Gdx.input.setCatchBackKey(true);
    }
	//getter of zoom value
    public float getZoomValue()
    {
    	return cameraZoom.getZoomValue();
    }
    public void ChangeScreen(int i)
    {
    	// Clearing the shared flag before switching stops the next state from reading the same
    	// press and leaving at once.
    	backPress=false;
    	gsm.setState(i);
    }
      public abstract void handleInput();
      public abstract void update(float dt);
      public abstract void render();
      public abstract void dispose();
}
