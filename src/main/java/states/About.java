/*
 * Shows a fixed information screen: each frame it clears to white, draws the main-page texture and
 * five text lines in a 480x800 camera space, then leaves through ChangeScreen(83774392) once the
 * shared backPress flag is set. Input handling and update are empty, so that flag is the only way
 * out.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameStateManager;

public class About extends GameState{

	private BitmapFont font;
	private Texture gamepageTexture;
	public About(GameStateManager gsm) {
		super(gsm);
		font=new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),Gdx.files.internal("res/font/font1.png"),false);
		gamepageTexture=MyGame.res.getTexture("mainpage");
		// Sets the shared camera to a 480x800 view so the hard-coded text coordinates in render
		// fall inside it.
		cam.setToOrtho(false,480,800);
	}

	public void handleInput() {

	}

	public void update(float dt) {

	}

	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		cam.update();
		sb.begin();
		sb.draw(gamepageTexture, 0,0);
		    font.draw(sb,"About", 200, 600);
			font.draw(sb,"Panda Saviour", 150,550);
			font.draw(sb,"Licence Version 1.0", 125,500);
			font.draw(sb,"Powered by Studio Nova", 110,450);
			font.draw(sb,"Email:contact@studio.example", 5,400); 
		sb.end();
		if(backPress==true)
		{
			// back to the menu screen
			ChangeScreen(83774392);
		}
		
	}

	public void dispose() {
		font.dispose();
	}

}
