/*
 * Main menu screen that draws a background and five animated buttons, and turns a click into a
 * state switch or into opening a link. The constructor builds the buttons against the inherited
 * camera and sets that camera to a 480 by 800 view. When Settings.gameSound is on, it also
 * restarts the looping background music at low volume. Each update animates the buttons and then
 * polls them through handleInput, while render draws them and passes a pending back press to
 * ChangeScreen.
 */
package states;

import Ads.Defaultdata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gamecity.pandasaviour.MyGame;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Menu extends GameState {

    private int spacing;
    private int rowY = 100;
    private Texture gamepageTexture = MyGame.res.getTexture("menupage");
    private GameButton[] buttons = new GameButton[5];
    /**
     * Keeps the external link from opening more than once per Menu instance; the constructor sets
     * it true and the first click on button 1 clears it.
     */
    private boolean openurl;
    public Menu(GameStateManager gsm) {
        super(gsm);
        TextureRegion regPlay = new TextureRegion(MyGame.res.getTexture("playbutton"),70,70);
        CreateZoomButton(0,regPlay,cam);
        TextureRegion regMore = new TextureRegion(MyGame.res.getTexture("moreapps"),80,80);
        CreateButton(1,regMore,cam);
        TextureRegion regSetting = new TextureRegion(MyGame.res.getTexture("setting"),80,80);
        CreateButton(2,regSetting,cam);
        TextureRegion regHelp = new TextureRegion(MyGame.res.getTexture("help"),80,80);
        CreateButton(3,regHelp,cam);
        TextureRegion regAbout = new TextureRegion(MyGame.res.getTexture("about"),80,80);
        CreateButton(4,regAbout,cam);
        cam.setToOrtho(false,480,800);
        openurl =true;

        if(Settings.gameSound){
            // Stopping before play makes the track restart from the beginning each time a menu is
            // built.
            MyGame.res.getMusic("bbsong").stop();
            MyGame.res.getMusic("bbsong").setLooping(true);
            MyGame.res.getMusic("bbsong").setVolume(0.2f);
            MyGame.res.getMusic("bbsong").play();
        }
        LevelPage.LevelMove = false;
    }

    private void CreateButton(int indx, TextureRegion reg, OrthographicCamera cam) {
        // Each rate is a random value in [0,1) times 2 plus 1, over 1000, so it falls in [0.001,
        // 0.003) and the buttons pulse out of step; the play button uses the fixed 0.0015 instead.
        buttons[indx] = new GameButton(reg, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000), (float) ((Math.random() * 2 + 1) / 1000), .8f, .8f));
    }
    private void CreateZoomButton(int indx,TextureRegion reg, OrthographicCamera cam) {
        buttons[indx] = new GameButton(reg, cam, new ScaleAnimation((float) (1.5 / 1000), (float) (1.5 / 1000), .8f, .8f));
    }
    @Override
    public void update(float dt) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);
        }
        handleInput();

    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(gamepageTexture, 0, 0);
        // spacing * i puts buttons 1 to 4 at x = 100, 200, 300, 400 and y = 100; play sits at
        // (180, 433).
        spacing =100;
        buttons[0].render(sb,spacing+80,rowY*4+33,0);
        for (int i = 1; i < buttons.length; i++) {
            buttons[i].render(sb,spacing*i,rowY,0);
        }
        sb.end();
        if (backPress) {
            ChangeScreen(65765);
        }

    }

    @Override
    public void dispose() {

    }

    @Override
    public void handleInput() {

        // The else-if chain acts on at most one button per frame in index order, so play wins if
        // two buttons report a click together.
        if(buttons[0].isClicked()) {
            gsm.setState(-9238732);

        } else if(buttons[1].isClicked()) {
            if(openurl) {
                openurl=false;
                Gdx.net.openURI(Defaultdata.defaultUrl);
            }
        }else if(buttons[2].isClicked()) {
            gsm.setState(764376);

        }else if(buttons[3].isClicked()) {
            gsm.setState(76457547);

        }else if(buttons[4].isClicked()) {
            gsm.setState(54678);

        }
    }
}
