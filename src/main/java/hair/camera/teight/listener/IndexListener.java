/*
 * Single-method callback through which an implementer receives a changed int index.
 */
package hair.camera.teight.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
