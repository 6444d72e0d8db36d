/*
 * Starts the game in a fixed desktop window the same size as the game's 480 x 800 view.
 */
package com.gamecity.pandasaviour.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.gamecity.pandasaviour.MyGame;

/**
 * Desktop start: a 480 x 800 window. The system's user name stands in for the phone's sign-in.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        MyGame.userName = System.getProperty("user.name");
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The window matches the cameras' view and cannot be resized, so one screen pixel is one
        // view unit and taps map without scaling.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        // The screens animate by the frame, so the frame rate is held at a phone's 60.
        config.setForegroundFPS(60);
        // The constructor opens the window and runs the frame loop, calling create first.
        new Lwjgl3Application(new MyGame(), config);
    }
}
