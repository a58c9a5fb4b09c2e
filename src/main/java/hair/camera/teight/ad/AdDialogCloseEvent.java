/*
 * Empty marker that AdManager posts when it cannot request a full screen ad.
 */
package hair.camera.teight.ad;

public class AdDialogCloseEvent {
    public AdDialogCloseEvent() {
    }
}
