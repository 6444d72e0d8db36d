/*
 * Shows a confirmation dialog over the main-page background, with three GameButtons created in the
 * constructor, polled in update and drawn along the dialog's bottom edge. The first button saves
 * through LevelPage.savestate and then exits the app. The second opens Defaultdata.RateUrl, at
 * most once for each Exit instance. The third button and the back key both switch to state
 * 83774392.
 */
package states;

import Ads.Defaultdata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Exit extends GameState{
    private TextureRegion reg,bg,exitSymbol;
    private float dialogBox_X;
    private int dialogBox_Y;
    private BitmapFont font;
    private GameButton buttons[];
    /**
     * Cleared after the first rate click, so later clicks in the same Exit instance do not open
     * the URL again.
     */
    private boolean openurl;

	public Exit(GameStateManager gsm) {
		super(gsm);
		reg=new TextureRegion(MyGame.res.getTexture("dialogbox"), 0, 0, 397, 350);
        bg=new TextureRegion(MyGame.res.getTexture("mainpage"),0,0,480,800);
        exitSymbol=new TextureRegion(MyGame.res.getTexture("exitsymbol"), 0,0,100, 100);
		cam.setToOrtho(false, 480, 800);
		// Centers the 397x350 dialog in 480x800. Integer division gives 240-198=42 on x and
		// 400-175=225 on y.
		dialogBox_X=240-reg.getRegionWidth()/2;
		dialogBox_Y=400-reg.getRegionHeight()/2;
		font=new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"), false);
		//all buttons
		buttons=new GameButton[3];
	    TextureRegion yes=new TextureRegion(MyGame.res.getTexture("yesbutton"), 80, 80);
	    CreateButton(0, yes, cam);
	    TextureRegion rate=new TextureRegion(MyGame.res.getTexture("ratebutton"), 80, 80);
	    CreateButton(1, rate, cam);
	    TextureRegion cross=new TextureRegion(MyGame.res.getTexture("nobutton"), 80, 80);
	    CreateButton(2, cross, cam);
	    openurl=true;
	}

	
	private void CreateButton(int indx,TextureRegion reg,OrthographicCamera cam)
	{
		// The first two arguments are each a random value in [0.001, 0.003), so the three buttons
		// animate at different rates.
		buttons[indx]=new GameButton(reg,cam ,new ScaleAnimation((float)((Math.random()*2+1)/1000),(float)((Math.random()*2+1)/1000), 0.80f, 0.80f));
	}
	public void handleInput() {

	}

	public void update(float dt) {
		for(int i=0 ; i<buttons.length;i++)
	    {
	    	buttons[i].update(dt);
	    }
		// Buttons are checked in index order, and only the first clicked one is handled in a
		// frame.
		if(buttons[0].isClicked())
		{
			LevelPage.savestate();
			Gdx.app.exit();
		}else if(buttons[1].isClicked())
		{
			// open the rating page only once
			if(openurl==true)
			{
				openurl=false;
				Gdx.net.openURI(Defaultdata.RateUrl);
			}
		}	
		else if(buttons[2].isClicked())
		{
			gsm.setState(83774392);
		}
		
	}

	public void render() {
		 Gdx.gl.glClearColor(1, 1, 1, 1);
		 Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		 sb.begin();
		 // The background is drawn with hudCam in its own batch, and the dialog, symbol, title and
		 // buttons are drawn with cam in a second batch.
		 sb.setProjectionMatrix(hudCam.combined);
		 sb.draw(bg, 0,0);
		 sb.end();
		 sb.setProjectionMatrix(cam.combined);
		 sb.begin();
		 sb.draw(reg,240-reg.getRegionWidth()/2, 400-reg.getRegionHeight()/2);
		 sb.draw(exitSymbol, 240-exitSymbol.getRegionWidth()/2-10, 400-exitSymbol.getRegionHeight()/4-30);
		 font.draw(sb, "Exit", dialogBox_X+reg.getRegionWidth()/2-35,dialogBox_Y+reg.getRegionHeight());
		 // Buttons sit 10 below the dialog's bottom edge (225-10=215), at x = 240-99=141, 240 and
		 // 240+99=339.
		 buttons[0].render(sb, 240-reg.getRegionWidth()/4,400-reg.getRegionHeight()/2-10,0);
		 buttons[1].render(sb, 240,400-reg.getRegionHeight()/2-10,0);
		 buttons[2].render(sb, reg.getRegionWidth()/4+240, 400-reg.getRegionHeight()/2-10,0);	
		 sb.end();	
		 if(backPress==true)
		 {
			 ChangeScreen(83774392);
		 }
	}

	public void dispose() {
		font.dispose();
	}

}
