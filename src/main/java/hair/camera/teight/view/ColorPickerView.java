/*
 * Reports the colour under the finger while it is down. onSizeChanged rebuilds the gradient shader
 * for the new width, and onDraw fills the view with it. onTouchEvent maps each touch x through
 * colorAt to the hue the gradient shows at that spot, then hands the colour to the listener.
 */
package hair.camera.teight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal hue strip. Touching it picks the colour under the finger: hue = 360 * x / width at
 * full saturation and brightness.
 */
public class ColorPickerView extends View {

    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Colours every 60 degrees; between them the gradient runs the same as the hue does.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        // The gradient is built here, not in the constructor, because it has to span the current
        // width w.
        paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Before layout the width is 0, and x / getWidth() would give no usable ratio, so such
            // touches report nothing.
            if (listener != null && getWidth() > 0) {
                listener.onColorChanged(colorAt(event.getX()));
            }
        }
        // Every event is consumed, even ignored ones, so the following MOVE events of the gesture
        // keep reaching this view.
        return true;
    }

    private int colorAt(float x) {
        // Clamping makes a finger dragged past either end report the edge colour. Example: x = 150
        // on a 600-px strip gives ratio 0.25 and hue 90.
        float ratio = Math.max(0f, Math.min(1f, x / getWidth()));
        // 360 is the same red as 0.
        return Color.HSVToColor(new float[]{(360f * ratio) % 360f, 1f, 1f});
    }
}
