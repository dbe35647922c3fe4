// Stand-in for the SmartRefreshLayout library's ball footer: three balls in the primary colour
// that pulse while loading; with SpinnerStyle.Scale they grow with the pulled height.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private SpinnerStyle spinnerStyle;
    private boolean loading;

    public BallPulseFooter(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onMoving(float percent) {
        invalidate();
    }

    @Override
    public void onStart() {
        loading = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        loading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        float radius = 5 * density;
        if (spinnerStyle == SpinnerStyle.Scale) {
            radius = Math.min(radius, height / 6f);
        }
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (loading) {
                scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(now / 250.0 + i * 0.8));
            }
            canvas.drawCircle(cx + (i - 1) * radius * 3, cy, radius * scale, paint);
        }
        if (loading) {
            postInvalidateOnAnimation();
        }
    }
}
