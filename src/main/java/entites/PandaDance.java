/*
 * The dance moves to its next frame every 0.2 seconds and loops forever.
 */
package entites;

/**
 * The panda dancing in the level-complete dialog, from a sheet of 70 x 70 frames.
 */
public class PandaDance extends SheetAnimation {
    public PandaDance() {
        super("pandadance", 70, 70, 0.2f);
    }
}
