/*
 * Each frame of the map marker shows for 0.15 seconds, in a loop.
 */
package entites;

/**
 * The player's marker on the level map, from a sheet of 50 x 50 frames.
 */
public class LevelSprite extends SheetAnimation {
    public LevelSprite() {
        super("levelsprite", 50, 50, 0.15f);
    }
}
