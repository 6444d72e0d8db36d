/*
 * Holds a zoom factor that always stays 1, because this class has no way to change it.
 */
package Game;

/**
 * The zoom the screens' cameras use; 1 is no zoom.
 */
public class CameraZoom {
    private float zoomValue = 1;

    public float getZoomValue() {
        return zoomValue;
    }
}
