// Stand-in for the SmartRefreshLayout library's material header: a wave in the primary colour
// (when asked for) and a round spinner whose arc grows with the pull and turns while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final RectF oval = new RectF();
    private final float density;
    private int color = Color.GRAY;
    private boolean showBezierWave;
    private float percent;
    private boolean refreshing;
    private float rotation;

    public MaterialHeader(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            color = colors[0];
            invalidate();
        }
    }

    @Override
    public void onMoving(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onStart() {
        refreshing = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        refreshing = false;
    }

    /**
     * Draws a fixed wave and a flat circle with one arc in the primary colour; the library's wave
     * follows the pull, and its spinner has a shadow and an arrow.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (height == 0) {
            return;
        }
        if (showBezierWave) {
            wave.reset();
            wave.lineTo(width, 0);
            wave.lineTo(width, height * 0.7f);
            wave.quadTo(width / 2f, height * 1.3f, 0, height * 0.7f);
            wave.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawPath(wave, paint);
        }
        float radius = Math.min(20 * density, height / 2f);
        float cx = width / 2f;
        float cy = height - radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6);
        paint.setColor(color);
        oval.set(cx - radius * 0.6f, cy - radius * 0.6f, cx + radius * 0.6f, cy + radius * 0.6f);
        if (refreshing) {
            rotation = (rotation + 10) % 360;
            canvas.drawArc(oval, rotation, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(oval, -90, 270 * Math.min(percent, 1f), false, paint);
        }
    }
}
