/*
 * Shows the level-failed dialog: a panel, the saved score and two buttons slide down from above
 * the 480x800 view and settle at its centre. Four tweened Particle positions drive the motion, and
 * render reads them every frame. The constructor must create the buttons before the tweens,
 * because the tween targets use a button's height. Retry switches state at once. Home first swaps
 * the dialog's start and end heights and replays the tweens so everything flies back up, then
 * update waits one second before switching state.
 */
package states;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.Particle;
import handlers.ParticleAccessor;
import handlers.ScaleAnimation;

public class LevelFail extends GameState{
	
	private TextureRegion reg;
	private TextureRegion bg;
	private TextureRegion wrongArrow;
	private TextureRegion Panda;
	/**
	 * Start and end corners of the slide; swapPosition exchanges the two Y values for the exit
	 * animation.
	 */
	private float DialogBoxStartY;
	private float DialogBoxEndY;
	private float DialogBoxStartX;
	private float DialogBoxEndX;
	private TweenManager tweenManager;
	/**
	 * Animated positions: 0 is the dialog panel, 1 and 2 the home and retry buttons, 3 the "Level"
	 * caption; render draws everything else relative to 0.
	 */
	private Particle[] particles;
	private GameButton[] buttons;
	/**
	 * Seconds since home was pressed; counted only while goingHome is true.
	 */
	private float time;
	private boolean goingHome;

	public LevelFail(GameStateManager gsm) {
		super(gsm);
		reg = new TextureRegion(MyGame.res.getTexture("dialogbox") ,0,0, 397,350); 
		bg = new TextureRegion(MyGame.res.getTexture("mainpage") ,0,0, 480,800); 
		wrongArrow = new TextureRegion(MyGame.res.getTexture("wrongarrow") ,0,0, 100,100); 
		Panda = new TextureRegion(MyGame.res.getTexture("pandalevelfail") ,0,0, 70,70); 
		cam.setToOrtho(false, 480, 800);
		buttons = new GameButton[2];
		time = 0;
		goingHome = false;
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"),false);
		coin = new TextureRegion(MyGame.res.getTexture("score") ,0,0, 50,50);
		//home button
		TextureRegion region1 = new TextureRegion(MyGame.res.getTexture("homebutton"), 80, 80);
		CreateButton(0, region1, cam);

		//retry button
		TextureRegion region2 = new TextureRegion(MyGame.res.getTexture("retrybutton"), 80, 80);
		CreateButton(1, region2, cam);

		// Must run before TweenInitialize, which reads the four dialog fields.
		SetDialogPosition();
		
		TweenInitialize();
		
		MyGame.res.getSound("gameover").play();
	}

	private void SetDialogPosition() {
		// With the 397x350 panel and integer division, StartX = 240 - 198 = 42 and EndY = 400 -
		// 175 = 225, so the panel starts at the top edge (800) and ends centred.
		DialogBoxStartX = 240 - reg.getRegionWidth()/2;
	    DialogBoxStartY = 800 ;
	    DialogBoxEndX = DialogBoxStartX;
	    DialogBoxEndY = 400 - reg.getRegionHeight()/2;	
		
	}
	
	private void TweenInitialize() {
		tweenManager = new TweenManager();
		
	    Tween.registerAccessor(Particle.class, new ParticleAccessor());
		particles = new Particle[4];
		for(int i = 0; i < particles.length ; i++)
		{
			particles[i] = new Particle();
		}
		
		TweenNow(0,DialogBoxStartX,DialogBoxStartY, DialogBoxEndX, DialogBoxEndY);
		
		// Buttons sit at one third and two thirds of the panel width, 132 and 264 units from its
		// left edge.
		TweenNow(1,DialogBoxStartX+(reg.getRegionWidth()/3),DialogBoxStartY-(buttons[0].Height()/2),
				DialogBoxEndX+(reg.getRegionWidth()/3),DialogBoxEndY);
		
		TweenNow(2,DialogBoxStartX+(reg.getRegionWidth()*2/3),DialogBoxStartY-(buttons[0].Height()/2),
				DialogBoxEndX+(reg.getRegionWidth()*2/3),DialogBoxEndY);
		
		// The caption starts and ends one panel height (350) above the panel's corner, 158 units
		// in from its left.
		TweenNow(3,DialogBoxStartX+(reg.getRegionWidth()/2)-40,DialogBoxStartY+(reg.getRegionHeight()),
				DialogBoxEndX+(reg.getRegionWidth()/2)-40,DialogBoxEndY+(reg.getRegionHeight()));
	}
	
	private void TweenNow(int indx, float StartX , float StartY , float EndX, float EndY)
	{
		// Setting the start point directly means a second call snaps the particle there before it
		// moves.
		particles[indx].setX(StartX);
		particles[indx].setY(StartY);
		
		// Tween type 3 runs to the two target values over 0.9 s after a 0.1 s delay. Back.OUT
		// makes the motion overshoot slightly and then settle, and a yoyo repeat count of 0 plays
		// it only once.
		Tween.to(particles[indx], 3, 0.9f)
		.target(EndX, EndY)
		.ease(Back.OUT)
		.delay(0.1f)
		.repeatYoyo(0, 0.9f)
		.start(tweenManager);
	}

	private void CreateButton(int indx, TextureRegion region, OrthographicCamera cam){
		// Each button gets its own random first two ScaleAnimation values in [0.001, 0.003).
		buttons[indx] = new GameButton(region,cam, new ScaleAnimation((float)((Math.random()*2.0 + 1.0)/1000.0),
				(float)((Math.random()*2.0 + 1.0)/1000.0), .8f, 0.8f));
	}

	@Override
	public void handleInput() {
		// Once home is pressed, a second tap must not swap the tween ends back.
		if (buttons[0].isClicked() && !goingHome) {
			tweenBack();
			goingHome = true;
		}else if (buttons[1].isClicked()) {
			// Checked only when the home branch is not taken, so a home tap wins if both buttons
			// report a click in the same frame.
			gsm.setState(388031654);
		} 
	}
	
	@Override
	public void update(float dt) {
		tweenManager.update(dt);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update(dt);
		}
		handleInput();
			if (goingHome) {
				time += dt;
				// One second covers the 0.1 s delay plus the 0.9 s tween, so the exit slide
				// finishes before the state changes.
				if (time >= 1) {
					gsm.setState(83774392);
				}
			}
	}

	private void tweenBack(){
			// After the swap the panel starts at 225 and ends at 800 + 50 = 850, fully above the
			// 800-high view.
			swapPosition();
			TweenNow(0,DialogBoxStartX,DialogBoxStartY, DialogBoxEndX, DialogBoxEndY+50);
			
			TweenNow(1,DialogBoxStartX+(reg.getRegionWidth()/3),DialogBoxStartY-(buttons[0].Height()/2),
					DialogBoxEndX+(reg.getRegionWidth()/3),DialogBoxEndY+50);
			
			TweenNow(2,DialogBoxStartX+(reg.getRegionWidth()*2/3),DialogBoxStartY-(buttons[0].Height()/2),
					DialogBoxEndX+(reg.getRegionWidth()*2/3),DialogBoxEndY+50);
			
			TweenNow(3,DialogBoxStartX+(reg.getRegionWidth()/2)-40,DialogBoxStartY+(reg.getRegionHeight()),
					DialogBoxEndX+(reg.getRegionWidth()/2)-40,DialogBoxEndY+(reg.getRegionHeight()));
	}
	
	private void swapPosition() {
		float aux = DialogBoxStartY;
		DialogBoxStartY = DialogBoxEndY;
		DialogBoxEndY = aux;
	}

	private BitmapFont font;
	private TextureRegion coin;
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		// The background is drawn with hudCam so it stays fixed while cam draws the moving dialog.
		sb.setProjectionMatrix(hudCam.combined);
		sb.draw(bg, 0, 0);
		sb.end();
		
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// Every dialog element is offset from particle 0, so all of it moves with the panel.
		sb.draw(reg, particles[0].getX(), particles[0].getY());
		sb.draw(coin, particles[0].getX()+100, particles[0].getY()+200);
		font.draw(sb, "Level Fail" , particles[0].getX()+120, particles[0].getY()+200);
		
		font.draw(sb, LevelPage.score+"", particles[0].getX()+175, particles[0].getY()+250);
		sb.draw(wrongArrow, particles[0].getX()+(reg.getRegionWidth()/3)+10, particles[0].getY()+50);
		
		
		font.draw(sb, "Level"  , particles[3].getX(), particles[3].getY());
		for (int i = 0; i < buttons.length; i++) {
			// Button i takes its position from particle i + 1.
			buttons[i].render(sb,particles[i+1].getX(), particles[i+1].getY(),0);
		}
		
		sb.draw(Panda, particles[0].getX()+50, particles[0].getY()+50);
		sb.draw(Panda, particles[0].getX()+272, particles[0].getY()+50);
			sb.end();
	}

	@Override
	public void dispose() {
		font.dispose();
	}

}
