/*
 * Shows a vertically scrolling map of 50 level buttons over three stacked 480x800 backgrounds. A
 * rotating ring, a sprite and the player name mark the level at index gameLevel. Most state is
 * static so that the static touch handlers, LevelMove and the preference load and save can reach
 * it, and the constructor resets the flags and rebuilds the static position and button lists.
 * Touch handlers either shift a scroll offset y or start a fling that update plays out frame by
 * frame. render applies y to everything it draws and performs the deferred screen change when back
 * or an unlocked level is chosen.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.gamecity.pandasaviour.MyGame;

import entites.LevelSprite;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MoveToPosition;
import handlers.MyInput;

import java.util.ArrayList;
import java.util.Date;

public class LevelPage extends GameState {

	/**
	 * render writes this as gameLevel each frame, and LevelMove reads it as the start of the
	 * marker's path.
	 */
	private static int SpriteIndexPos;
	public static int gameLevel;
	private static boolean move;
	private static OrthographicCamera camera;
	/**
	 * Scroll offset added to every map Y, kept between -getlimit() (-1650) and 0.
	 */
	public static float y = 0;
	private TextureRegion reg = new TextureRegion(
			MyGame.res.getTexture("levelpage"), 0, 0, 480, 800 * 3);
	private TextureRegion btn = new TextureRegion(
			MyGame.res.getTexture("lock"), 0, 0, 53, 50);
	private TextureRegion levelrotates = new TextureRegion(
			MyGame.res.getTexture("levelrotates"), 0, 0, 115, 115);
	private TextureAtlas loading_atlas;
	
	private LevelSprite levelSprite;
	private static int noOfimage;
	private static long time_down, time_up;
	/**
	 * start_up and start_down pick the fling direction; i_vel and d_vel mark its speed-up and
	 * slow-down phases.
	 */
	public static boolean start_up, start_down, i_vel, d_vel;
	private float angle;
	/**
	 * vel is the fling's peak, set on touch up; acc is the current per-frame speed, which ramps up
	 * to vel and back down to 0.
	 */
	private static float vel, acc, Drag_x, Drag_y, TouchDown_x, TouchDown_y,
			TouchUp_x, TouchUp_y;
	public static boolean NotFoundUserName = false;
	public static boolean LevelPageTouch;
	/**
	 * position and gameButtons are parallel by index, and index i is level i + 1.
	 */
	private static ArrayList<Vector2> position = new ArrayList<Vector2>();
	private static Array<GameButton> gameButtons = new Array<GameButton>();
	private BitmapFont font;
	public static long score;
	private static boolean PlayScreen;
	private static MoveToPosition levelPosition;
	public static boolean LevelMove = false;

	public LevelPage(GameStateManager gsm) {
		super(gsm);
		
		noOfimage = 3;
		levelSprite = new LevelSprite();
		levelPosition = new MoveToPosition();
		move = false;
		start_down = false;
		start_up = false;
		i_vel = false;
		d_vel = false;
		// Must be set before addPosition, because MakeButtons passes this static camera to each
		// button.
		camera = cam;
		cam.setToOrtho(false, 480, 800);
		PlayScreen = false;
		
		// Both lists are static and outlive earlier instances, so they are emptied before the
		// rebuild; without this, entries would pile up.
		gameButtons.clear();
		position.clear();
		addPosition();
		
		// Retrieving game state
		getState();
		LevelPageTouch = true;
		
		loading_atlas = new TextureAtlas(
				Gdx.files.internal("res/levelpack/tex.txt"));
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"),false);
		font.getData().markupEnabled = true;
	}

	private void addPosition() {
		// Map coordinates of the 50 levels in order, rising from Y 36 to 2380 across the 2400-unit
		// height of the three backgrounds.
		position.add(new Vector2(239, 36));

		position.add(new Vector2(315, 75));

		position.add(new Vector2(250, 119));

		position.add(new Vector2(170, 161));

		position.add(new Vector2(235, 220));

		position.add(new Vector2(195, 284));

		position.add(new Vector2(120, 332));

		position.add(new Vector2(170, 385));

		position.add(new Vector2(254, 412));

		position.add(new Vector2(320, 460));

		position.add(new Vector2(230, 496));

		position.add(new Vector2(165, 543));

		position.add(new Vector2(235, 591));

		position.add(new Vector2(345, 600));
		
		position.add(new Vector2(295, 660));

		position.add(new Vector2(220, 705));

		position.add(new Vector2(295, 770));

		position.add(new Vector2(230, 830.5f));
		
		position.add(new Vector2(150, 872.5f));

		position.add(new Vector2(225, 916.5f));

		position.add(new Vector2(293, 967.5f));

		position.add(new Vector2(224, 1030));

		position.add(new Vector2(280, 1100));

		position.add(new Vector2(357, 1150));

		position.add(new Vector2(290, 1200));

		position.add(new Vector2(170, 1219));

		position.add(new Vector2(200, 1284));

		position.add(new Vector2(293, 1335));

		position.add(new Vector2(250, 1390.5f));
		
		position.add(new Vector2(123, 1410));

		position.add(new Vector2(180, 1460));

		position.add(new Vector2(240, 1510));

		position.add(new Vector2(180, 1560));

		position.add(new Vector2(243, 1630));

		position.add(new Vector2(270, 1700));

		position.add(new Vector2(180, 1740));
		
		position.add(new Vector2(120, 1770));

		position.add(new Vector2(180, 1810));

		position.add(new Vector2(270, 1820));

		position.add(new Vector2(290, 1870));

		position.add(new Vector2(196, 1919));

		position.add(new Vector2(184, 1982));
		
		position.add(new Vector2(283, 2009));

		position.add(new Vector2(360, 2050));

		position.add(new Vector2(279, 2110));

		position.add(new Vector2(210, 2167));

		position.add(new Vector2(291, 2223));

		position.add(new Vector2(223, 2285));
		
		position.add(new Vector2(157, 2334));

		position.add(new Vector2(240, 2380));
		
		
		// Buttons are built from these entries, so the list must be complete first.
		MakeButtons();
		angle = 0;
	}

	private void MakeButtons() {
		for (int i = 0; i < position.size(); i++) {
			gameButtons.add(new GameButton(btn, position.get(i).x, position
					.get(i).y,camera));
		}
		LevelMove();
	}

	@Override
	public void handleInput() {

	}

	@Override
	public void update(float dt) {
		levelSprite.update(dt);
		levelPosition.update();
		
		for (int i = 0; i < gameButtons.size; i++) {
				gameButtons.get(i).update(dt);
				if (gameButtons.get(i).isClicked()) {
					// A click only sets PlayScreen; render performs the switch after drawing the
					// frame.
					if (LevelCanOpen(i)) {

						Play.levelNo = i + 1;
						PlayScreen = true;
					}
				}
		}
		
		// Fling toward lower y: acc climbs by 1 per frame until it passes vel, then falls by 1
		// until it goes negative, and each frame moves y by 2 * acc. With vel 15 the steps run 2,
		// 4, up to 32, then back down to 0.
		if (start_up) {
			if (i_vel)
				acc++;
			if (d_vel)
				acc--;
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}
			if (acc < 0) {
				d_vel = false;
				start_up = false;
				acc = 0;
			}
			// Once y has reached or passed -1650, the next frame sets it to exactly -1650.
			if (y > -getlimit())
				y -= Math.abs(acc * 2 / 800f) * 800;
			else y = -getlimit();
		}

		if (start_down) {
			if (i_vel)
				acc++;
			if (d_vel)
				acc--;
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}
			if (acc < 0) {
				d_vel = false;
				start_down = false;
				acc = 0;
			}
			// The test reduces to y < 0; once y reaches or passes 0, the next frame sets it to 0.
			if ((getlimit() + y) < getlimit())
				y += Math.abs(acc * 2 / 800f) * 800;
			else y = 0;
		}
	}

	/**
	 * Reads entries SpriteIndexPos and SpriteIndexPos+1; at the last index there is no next entry
	 * and no move. The -70 matches the sprite's X offset in render.
	 */
	public static void LevelMove(){
		System.out.println("index "+ SpriteIndexPos);
		if (SpriteIndexPos + 1 < position.size())
		levelPosition.Move2Position(position.get(SpriteIndexPos).x-70,position.get(SpriteIndexPos).y,
								   position.get(SpriteIndexPos+1).x-70,position.get(SpriteIndexPos+1).y, 100);
	}
	
	/**
	 * Index i opens when i is at most gameLevel, so a gameLevel of 3 opens indices 0 to 3, which
	 * are levels 1 to 4.
	 */
	private boolean LevelCanOpen(int i) {
		if (i <= gameLevel){
			return true;
		}
		else
			return false;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// The backgrounds are stacked upward, each placed at the previous one's region height
		// minus 2, and all are drawn 800 units high.
		sb.draw(loading_atlas.findRegion("level 1"), 0, y, 480, 800);
		sb.draw(loading_atlas.findRegion("level 2"), 0, y
				+ (loading_atlas.findRegion("level 2").getRegionHeight() - 2),
				480, 800);
		sb.draw(loading_atlas.findRegion("level 3"), 0, y
				+ ((loading_atlas.findRegion("level 2").getRegionHeight() * 2) - 4),
				480, 800);
		for (int i = 0; i < gameButtons.size; i++) {
			gameButtons.get(i).render(sb, position.get(i).x, position.get(i).y
					+ y);
			// Buttons beyond gameLevel get an extra render(sb) call on top of the positioned one.
			if (i > gameLevel) {
				gameButtons.get(i).render(sb);
			}
		}
		for (int i = 0; i < gameButtons.size; i++) {
			// Only the button at index gameLevel carries the marker.
			if (i == gameLevel) {
				SpriteIndexPos = i;
				if (LevelMove == false) {
					angle++;
					if (angle > 360) {
						angle = 0;
					}
					// The ring is drawn 103 units left of and 35 below the level point, turning
					// about its own centre by one degree per frame.
					sb.draw(levelrotates, position.get(i).x - 103, position
							.get(i).y + y - 35, levelrotates.getRegionWidth() / 2,
							levelrotates.getRegionHeight() / 2, levelrotates
									.getRegionWidth(), levelrotates
									.getRegionHeight(), 1, 1, angle);
					levelSprite.render(sb,position.get(i).x - 70, position
							.get(i).y + y);
					if(!NotFoundUserName){
					// The name is wrapped to its own measured width and centred at the sprite's
					// position.
					font.draw(sb, MyGame.userName+"", position.get(i).x - 70, position
							.get(i).y + y, new GlyphLayout(font, MyGame.userName).width, Align.center, true);
					}
				} 
				else if (LevelMove == true) {
					angle++;
					if (angle > 360) {
						angle = 0;
					}
					// While moving, the marker is drawn from the previous level's point plus the
					// MoveToPosition offset, so gameLevel must be at least 1 in this branch.
					sb.draw(levelrotates, position.get(i - 1).x - 103
							+ levelPosition.X, position.get(i - 1).y + y
							+ levelPosition.Y - 35,
							levelrotates.getRegionWidth() / 2, levelrotates
									.getRegionHeight() / 2, levelrotates
									.getRegionWidth(), levelrotates
									.getRegionHeight(), 1, 1, angle);
					levelSprite.render(sb,position.get(i - 1).x - 70
									   + levelPosition.X,
									   position.get(i - 1).y + y
									   + levelPosition.Y);
					if(!NotFoundUserName){
					font.draw(sb, MyGame.userName+"", position.get(i-1).x - 70
							+ levelPosition.X, position.get(i-1).y + y
							+ levelPosition.Y, new GlyphLayout(font, MyGame.userName).width, Align.center, true);
					}
					// Once the move reports arrival, later frames take the resting branch at the
					// current level.
					if (levelPosition.isReached()) {
						LevelMove = false;
					}
				}
			}
		}
		sb.end();
		// Back takes precedence over a chosen level. The ids match LevelFail's home and retry
		// paths, and position is emptied so the next constructor refills it.
		if (backPress) {
			position.clear();
			ChangeScreen(83774392);
			LevelPageTouch = false;
		}
		else if(PlayScreen){
			position.clear();
			ChangeScreen(388031654);
			LevelPageTouch = false;
		}
	}

	@Override
	public void dispose() {
		loading_atlas.dispose();
		font.dispose();
	}

	private static float getlimit() {
		// (3 - 1) * 800 + 50 = 1650; an offset of -1600 brings the third background down to Y 0,
		// leaving 50 to spare.
		return (((noOfimage - 1) * 800) + 50);
	}

	public static void touchDown() {
		TouchDown_x = MyInput.Down_x;
		TouchDown_y = MyInput.Down_y;
		// Zeroing acc on a new touch resets the speed of any fling still running.
		acc = 0;
		time_down = new Date().getTime();
		move = false;
	}

	public static void touchUp() {
		TouchUp_x = MyInput.Up_x;
		TouchUp_y = MyInput.Up_y;
		
		time_up = new Date().getTime();
		// Speed is 10 times the Y distance per millisecond: 100 units in 50 ms gives 20, which
		// passes the 12.5 threshold.
		vel = (Math.abs(10 * ((TouchUp_y - TouchDown_y) / (time_up - time_down))));
		if (TouchUp_y - TouchDown_y <= 5 && TouchUp_y - TouchDown_y >= -5) {
			move = false;
		}
		if (vel >= 12.5) {
			move = true;
			// A negative distance starts start_down, which raises y toward 0; a positive one over
			// 24 starts start_up, which lowers y toward -1650.
			if ((TouchUp_y - TouchDown_y) < -24) {
				start_up = false;
				i_vel = true;
				start_down = true;
			}
			if ((TouchUp_y - TouchDown_y) > 24) {
				start_down = false;
				start_up = true;
				i_vel = true;
			}
		}
	}

	public static void touchDragged() {
		Drag_x = MyInput.Drag_x;
		Drag_y = MyInput.Drag_y;
		move = true;
		// Each drag event steps y by 7.5 while the finger is more than 24 units from the
		// touch-down Y, within the same 0 to -1650 range.
		if ((Drag_y - TouchDown_y) < -24 && ((getlimit() + y) < getlimit())) {
			y += 7.5;
		}

		if ((Drag_y - TouchDown_y) > 24 && (y > -getlimit())) {
			y -= 7.5;
		}
	}

	public static void getState() {
		Preferences pref = Gdx.app.getPreferences("My_state");
		// Each key is read only if present; otherwise the static keeps its current value, and
		// gameLevel and score start at 0.
		if (pref.contains("GameLevel")) {
			gameLevel = pref.getInteger("GameLevel");
			System.out.println("game level in consttrrrr in get state ==" + gameLevel);
		}
		Preferences pref_score = Gdx.app.getPreferences("My_sore");
		if (pref_score.contains("score"))
			score = pref_score.getInteger("score");
		Preferences pref_sound = Gdx.app.getPreferences("My_sound");
		if (pref_sound.contains("sound"))
			Settings.gameSound = pref_sound.getBoolean("sound");
	}

	public static void savestate() {
		Preferences pref, pref1, pref2;
		// Stores the larger of gameLevel and Play.levelNo, so saved progress never drops:
		// gameLevel 5 with levelNo 3 saves 5, while gameLevel 2 with levelNo 3 saves 3. Score and
		// sound are written the same way in both branches, and the static gameLevel stays
		// unchanged until getState reads the value back.
		if (gameLevel > Play.levelNo) {
			pref = Gdx.app.getPreferences("My_state");
			pref.putInteger("GameLevel", gameLevel);

			pref1 = Gdx.app.getPreferences("My_sore");
			pref1.putInteger("score", (int) score);

			pref2 = Gdx.app.getPreferences("My_sound");
			pref2.putBoolean("sound", Settings.gameSound);

			// flush writes the buffered values to storage; without it they may not persist.
			pref.flush();
			pref1.flush();
			pref2.flush();
		}else{
			pref = Gdx.app.getPreferences("My_state");
		    pref.putInteger("GameLevel", Play.levelNo);
		    pref1 = Gdx.app.getPreferences("My_sore");
		    pref1.putInteger("score", (int) score);
		    pref2 = Gdx.app.getPreferences("My_sound");
		    pref2.putBoolean("sound", Settings.gameSound);
		    pref.flush();
		    pref1.flush();
		    pref2.flush();
		}
	}
}
