/*
 * Empty marker that AdManager posts when a full screen ad ends or is refused.
 */
package hair.camera.teight.ad;

public class AdCloseEvent {
    public AdCloseEvent() {
    }
}
