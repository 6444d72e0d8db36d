/*
 * Shows a fixed help screen: each frame it draws the main-page texture and six lines of
 * instructions in a 480x800 camera space. Input handling and update are empty, so the screen
 * reacts only to the shared backPress flag.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameStateManager;

public class Help extends GameState{

	private BitmapFont font;
	private Texture gamepageTexture;
	public Help(GameStateManager gsm) {
		super(gsm);
		font=new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),Gdx.files.internal("res/font/font1.png"),false);
		gamepageTexture=MyGame.res.getTexture("mainpage");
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
		// Drawn first at the origin so the text lines that follow appear on top of it.
		sb.draw(gamepageTexture, 0,0);
		
		font.draw(sb, "Help", 200, 650);
		font.draw(sb, "Tap on the same color ", 110, 600);
		font.draw(sb, "blocks to break", 140, 550);
		font.draw(sb, "and try to free", 145, 500);
		font.draw(sb, "colored Rectangle", 130, 450);
		font.draw(sb, "Box with in the given moves", 80, 400);
		
		sb.end();
		// The state change happens after sb.end(), so the batch is not left open when switching.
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
