/*
 * Shows the level-end screen: a dialog box, two buttons and a label slide down from y=800 with
 * Back easing, above a bamboo pipe with a particle effect and two dancing pandas. Four Particle
 * objects are the tween targets, and render reads their x and y as draw positions. The constructor
 * saves through LevelPage.savestate, may set LevelPage.LevelMove, and plays a sound. A home or
 * next click reverses the slide, and about one second later the state switches to 83774392 or
 * -9238732.
 */
package states;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import entites.PandaDance;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.Particle;
import handlers.ParticleAccessor;
import handlers.ScaleAnimation;

public class LevelComplete extends GameState{
    private TextureRegion reg,Pipe,PipeBack,bg,rightArrow;
    /**
     * Y ends of the dialog slide, which swapPosition exchanges so that TweenNow can reuse them for
     * the slide out.
     */
    private float time,DialogBoxStartX,DialogBoxStartY,DialogBoxEndX,DialogBoxEndY;
    private boolean goingHome,goingNext;
    private GameButton buttons[];
    private Particle particles[];
    private ParticleEffect pipeEffect;
    private BitmapFont font;
    private TextureRegion coin;
    private TweenManager tweenManager;
    private PandaDance pandaDance;
    private ScaleAnimation scaleAnimation;
	public LevelComplete(GameStateManager gsm) {
		super(gsm);
		reg=new TextureRegion(MyGame.res.getTexture("dialogbox"), 0, 0, 397, 350);
        Pipe=new TextureRegion(MyGame.res.getTexture("bamboofront"), 0, 0, 120, 146);
        PipeBack=new TextureRegion(MyGame.res.getTexture("bambooback"), 0, 0, 120, 146);
        bg=new TextureRegion(MyGame.res.getTexture("mainpage"),0,0,480,800);
        rightArrow=new TextureRegion(MyGame.res.getTexture("rightarrow"), 0,0,100, 100);
		SetDialogPosition();
		cam.setToOrtho(false,480,800);
		time=0;
		goingHome=false;
		goingNext=false;
		// create all buttons simultaneously;
		buttons=new GameButton[2];
		font=new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),Gdx.files.internal("res/font/font1.png"),false);
		font.getData().markupEnabled = true;
		coin=new TextureRegion(MyGame.res.getTexture("goal"), 0, 0, 50, 50);
		TextureRegion home=new TextureRegion(MyGame.res.getTexture("homebutton"), 80, 80);
		pandaDance=new PandaDance();
		CreateButton(0, home, cam);
		TextureRegion next=new TextureRegion(MyGame.res.getTexture("nextbutton"), 80, 80);
        CreateButton(1, next, cam);
		// Must run after both CreateButton calls, because it reads buttons.length and
		// buttons[0].Height().
		TweenInitialize();
		scaleAnimation=new ScaleAnimation(0.0005f, 0.0000f, 0.98f, 0.98f);
		pipeEffect=new ParticleEffect();
		// The file name comes from the level number; for example, level 15 loads
		// particles/Level10.p.
		pipeEffect.load(Gdx.files.internal("particles/Level"+GetDesiredEffect(Play.levelNo)+".p"),Gdx.files.internal("particles"));
		// The emitter sits at y = 146-40 = 106, which is 40 below the top of the pipe drawn at
		// y=0.
		pipeEffect.setPosition(250,Pipe.getRegionHeight()-40);
		//save score
		LevelPage.savestate();
		System.out.println("level no=="+Play.levelNo);
		System.out.println("game level=="+LevelPage.gameLevel);
		// Only the furthest open level (index levelNo-1 == gameLevel) walks the marker on; a replay
		// leaves LevelMove untouched.
		if(Play.levelNo>LevelPage.gameLevel)
		{
			LevelPage.LevelMove=true;
		}
		MyGame.res.getSound("levelcomplete").play();
	}
	private void SetDialogPosition()
	{
		DialogBoxStartX=240-reg.getRegionWidth()/2;
		DialogBoxStartY=800;
		DialogBoxEndX=DialogBoxStartX;
	    DialogBoxEndY=400-reg.getRegionHeight()/2;
	}
	
	/**
	 * Maps level ranges to effect numbers: 1-10 to 1, 11-20 to 10, 21-30 to 20, 31-40 to 30, 41-49
	 * to 40, and 50 to 50. Any other value, such as 0 or 51, is returned unchanged.
	 */
	private int GetDesiredEffect(int levelno)
	{  
		if(levelno>=1 && levelno<=10)
		{
			levelno=1;
		}else if(levelno>=11 && levelno<=20)
		{
			levelno=10;
		}
		else if(levelno>=21 && levelno<=30)
		{
			levelno=20;
		}
		else if(levelno>=31 && levelno<=40)
		{
			levelno=30;
		}
		else if(levelno>=41 && levelno<=49)
		{
			levelno=40;
		}
		else if(levelno==50)
		{
			levelno=50;
		}
		return levelno;
	}
	
	private void CreateButton(int indx,TextureRegion reg,OrthographicCamera cam)
	{
		buttons[indx]=new GameButton(reg, cam,new ScaleAnimation((float)((Math.random()*2+1)/1000),(float)((Math.random()*2+1)/1000), 0.80f, 0.80f));
	}
	
	//tween part
	private void TweenInitialize()
	{
		tweenManager=new TweenManager();
		Tween.registerAccessor(Particle.class, new ParticleAccessor());
		particles=new Particle[1+buttons.length+2];
		for(int i=0;i<particles.length;i++)
		{
			particles[i]=new Particle();
		}
		// Index 0 is the dialog, 1 and 2 are the buttons at x 42+132=174 and 42+264=306, and 3 is
		// the label at x 42+198-40=200 on the dialog's top edge (y 225+350=575).
		TweenNow(0, DialogBoxStartX, DialogBoxStartY, DialogBoxEndX, DialogBoxEndY);
		TweenNow(1, DialogBoxStartX+reg.getRegionWidth()/3, DialogBoxStartY-buttons[0].Height()/2, DialogBoxEndX+reg.getRegionWidth()/3, DialogBoxEndY);
		TweenNow(2, DialogBoxStartX+reg.getRegionWidth()*2/3, DialogBoxStartY-buttons[0].Height()/2,DialogBoxEndX+reg.getRegionWidth()*2/3, DialogBoxEndY);
		TweenNow(3, DialogBoxStartX+reg.getRegionWidth()/2-40, DialogBoxStartY+reg.getRegionHeight(),DialogBoxEndX+reg.getRegionWidth()/2-40, DialogBoxEndY+reg.getRegionHeight());
	}
	private void TweenNow(int indx,float StartX,float StartY,float EndX,float EndY)
	{
		particles[indx].setX(StartX);
		particles[indx].setY(StartY);
		 // Each target jumps to its start point, then moves to its end in 0.9 s after a 0.1 s
		 // delay. Back.OUT overshoots and then settles, and a repeat count of 0 adds no yoyo pass.
		 Tween.to(particles[indx], 3, 0.9f)
	     .target(EndX, EndY)
	     .ease(Back.OUT)
	     .delay(0.1f)
	     .repeatYoyo(0, 0.9f).start(tweenManager);
	}
	private void tweenBack()
	{
		swapPosition();
		// After the swap the dialog moves from 225 to 800+50=850, so its bottom edge ends above
		// the 800-high view.
		TweenNow(0, DialogBoxStartX, DialogBoxStartY, DialogBoxEndX, DialogBoxEndY+50f);
		TweenNow(1, DialogBoxStartX+reg.getRegionWidth()/3, DialogBoxStartY-buttons[0].Height()/2, DialogBoxEndX+reg.getRegionWidth()/3, DialogBoxEndY+50f);
		TweenNow(2, DialogBoxStartX+reg.getRegionWidth()*2/3, DialogBoxStartY-buttons[0].Height()/2,DialogBoxEndX+reg.getRegionWidth()*2/3, DialogBoxEndY+50f);
		TweenNow(3, DialogBoxStartX+reg.getRegionWidth()/2-40, DialogBoxStartY+reg.getRegionHeight(),DialogBoxEndX+reg.getRegionWidth()/2-40, DialogBoxEndY+reg.getRegionHeight());
	}
	private void swapPosition()
	{
		float temp=DialogBoxStartY;
		DialogBoxStartY=DialogBoxEndY;
		DialogBoxEndY=temp;
	}
	public void handleInput() {
		if(buttons[0].isClicked())
		{
			tweenBack();
		    goingHome=true;
		}else if(buttons[1].isClicked())
		{
			tweenBack();
			goingNext=true;
		}		
	}

	public void update(float dt) {
		tweenManager.update(dt);
		scaleAnimation.update();
		for(int i=0 ; i<buttons.length;i++)
        {
        	buttons[i].update(dt);
        }
		// A tap during the slide-out would swap the tween ends back again.
		if(!goingHome && !goingNext)
			handleInput();
		// time starts at 0, so the switch comes after about one second of dt, which matches the
		// 0.1 s delay plus the 0.9 s slide.
		if(goingHome==true)
		{
			time+=dt;
			if(time>=1)
			{
				gsm.setState(83774392);
			}
		}else if(goingNext)
		{
			time+=dt;
			if(time>=1)
			{
				gsm.setState(-9238732);
			}
		}
		pipeEffect.update(dt);
		pandaDance.update(dt);
	}

	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    sb.begin();
	    sb.setProjectionMatrix(hudCam.combined);
		sb.draw(bg, 0,0);
		sb.end();
	    sb.setProjectionMatrix(cam.combined);
	    sb.begin();
	    sb.draw(reg, particles[0].getX(), particles[0].getY());
	    // The coin and the title share one anchor; at rest that is (42+100, 225+200) = (142, 425).
	    sb.draw(coin, particles[0].getX() + 100, particles[0].getY() + 200);
	    font.draw(sb, "Level Complete", particles[0].getX() + 100,  particles[0].getY() + 200);
	    font.draw(sb,""+LevelPage.score,particles[0].getX() + 175, particles[0].getY() + 250);
	    sb.draw(rightArrow, particles[0].getX()+reg.getRegionWidth()/3+10, particles[0].getY()+50f);
	    for(int i=0 ;i<buttons.length;i++)
		{
			// Button i follows particle i+1, which leaves particle 0 to the dialog.
			buttons[i].render(sb, particles[i+1].getX(), particles[i+1].getY(), 0);
		}
	    font.draw(sb, "Level",particles[3].getX() , particles[3].getY() );
	    // The back half of the bamboo, then the effect, then the front half are drawn in that
	    // order so the particles appear inside the pipe. Both halves are at x = 240-60 = 180.
	    sb.draw(PipeBack,240-Pipe.getRegionWidth()/2,0);
		// Restarted only once it has run its course, so it plays through and then repeats.
		if(pipeEffect.isComplete())
			pipeEffect.start();
		pipeEffect.draw(sb);
		sb.draw(Pipe,240-Pipe.getRegionWidth()/2,0);
		// Both pandas are placed relative to particle 0, so they move with the dialog.
		pandaDance.render(sb,particles[0].getX()+50,particles[0].getY()+50);
		pandaDance.render(sb,particles[0].getX()+285,particles[0].getY()+50);
	    sb.end();
	}

	public void dispose() {
		font.dispose();
		pipeEffect.dispose();
	}

}
