// Stand-in for the SmartRefreshLayout library: a layout around one content view (from XML). A drag
// down while the content is at its top pulls the header out, and released past the header's height
// it starts a refresh; a drag up at the content's end does the same with the footer and a load.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;
    /** Finger distance per pixel of pull. */
    private static final float DRAG_RATE = 2f;

    private final int touchSlop;
    /** The pull that triggers a refresh or a load, and the height kept open while it runs. */
    private final int triggerHeight;
    private View content;
    /**
     * With no header or footer set, nothing shows at that end in this stub; the library adds
     * default ones.
     */
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private int state = IDLE;
    /** Pulled distance: above 0 the header shows, below 0 the footer. */
    private int spinner;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One 60dp trigger serves both ends here; the library takes each end's trigger from the
        // header's or footer's own height.
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Only child 0 is taken, as the content; the library also accepts a header and a footer given
     * as XML children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    @Override
    public RefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView());
        if (primaryColors != null) {
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    /**
     * The success flag is ignored here; the library hands it to the header so the header can show
     * whether the refresh worked.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            if (header != null) {
                header.onFinish();
            }
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                    if (footer != null) {
                        footer.onFinish();
                    }
                    animateSpinner(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) {
            header.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(spinner, 0), MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(-spinner, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        if (header != null) {
            header.getView().layout(0, 0, width, Math.max(spinner, 0));
        }
        if (footer != null) {
            footer.getView().layout(0, height - Math.max(-spinner, 0), width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return beginDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing inside took the touch: follow it here
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                drag(ev.getY());
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /** Starts a pull when the finger has moved past the slop toward an end the content has reached. */
    private boolean beginDrag(float y) {
        if (state != IDLE) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
            downY += touchSlop;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            state = PULL_UP;
            downY -= touchSlop;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    private void drag(float y) {
        if (state == IDLE) {
            beginDrag(y);
        }
        // The pull grows linearly with the finger and has no cap; the library damps it, so it
        // slows as it grows and stays under a maximum.
        float pulled = (y - downY) / DRAG_RATE;
        if (state == PULL_DOWN) {
            moveSpinner((int) Math.max(pulled, 0));
        } else if (state == PULL_UP) {
            moveSpinner((int) Math.min(pulled, 0));
        }
    }

    private void release() {
        if (state == PULL_DOWN && spinner >= triggerHeight) {
            state = REFRESHING;
            animateSpinner(triggerHeight);
            if (header != null) {
                header.onStart();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (state == PULL_UP && -spinner >= triggerHeight) {
            state = LOADING;
            animateSpinner(-triggerHeight);
            if (footer != null) {
                footer.onStart();
            }
            if (onLoadmoreListener != null) {
                onLoadmoreListener.onLoadmore(this);
            }
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            animateSpinner(0);
        }
    }

    private void animateSpinner(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveSpinner(int spinner) {
        this.spinner = spinner;
        content.setTranslationY(spinner);
        float percent = Math.abs(spinner) / (float) triggerHeight;
        if (header != null && spinner >= 0) {
            header.onMoving(percent);
        }
        if (footer != null && spinner <= 0) {
            footer.onMoving(percent);
        }
        requestLayout();
    }
}
