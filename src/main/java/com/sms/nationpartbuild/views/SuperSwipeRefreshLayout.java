package com.sms.nationpartbuild.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling child (a RecyclerView): dragging down while the child is at its top pulls the
 * header view in from above and, released past the header's height, refreshes; dragging up while the
 * child is at its end pushes the footer view in from below and, released past the footer's height,
 * loads more. The header or footer stays shown until setRefreshing(false) or setLoadMore(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private View header;
    private View footer;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private final int touchSlop;
    // The smallest drag that refreshes or loads when the header or footer has no height yet.
    private final int minDistance;
    private float downY;
    // 1 while pulling down, -1 while pushing up, 0 otherwise.
    private int mode;
    // How far the header is pulled in from the top and the footer pushed in from the bottom.
    private int pull;
    private int push;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        header = view;
        addView(view);
    }

    public void setFooterView(View view) {
        footer = view;
        addView(view);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    /** false hides the header; true leaves it as the last pull left it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            pull = 0;
            requestLayout();
        }
    }

    /** false hides the footer; true leaves it as the last push left it. */
    public void setLoadMore(boolean loadMore) {
        if (!loadMore) {
            push = 0;
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; true once it has become a pull or a push, which this layout then handles. */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0 && dy > touchSlop && pullListener != null && !getTarget().canScrollVertically(-1)) {
                    mode = 1;
                } else if (mode == 0 && dy < -touchSlop && pushListener != null && !getTarget().canScrollVertically(1)) {
                    mode = -1;
                }
                move(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(dy);
                release();
                break;
        }
        return mode != 0;
    }

    private void move(float dy) {
        if (mode == 1) {
            pull = Math.max(0, (int) dy);
            pullListener.onPullDistance(pull);
            pullListener.onPullEnable(pull >= threshold(header));
        } else if (mode == -1) {
            push = Math.max(0, (int) -dy);
            pushListener.onPushDistance(push);
            pushListener.onPushEnable(push >= threshold(footer));
        }
        requestLayout();
    }

    private void release() {
        if (mode == 1) {
            boolean refresh = pull >= threshold(header);
            pull = refresh ? threshold(header) : 0;
            requestLayout();
            if (refresh) {
                pullListener.onRefresh();
            }
        } else if (mode == -1) {
            boolean load = push >= threshold(footer);
            push = load ? threshold(footer) : 0;
            requestLayout();
            if (load) {
                pushListener.onLoadMore();
            }
        }
        mode = 0;
    }

    private int threshold(View view) {
        return view == null ? minDistance : Math.max(minDistance, view.getMeasuredHeight());
    }

    /** The scrolling child: the one that is neither the header nor the footer. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(width, child == header || child == footer
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** Lays the child out moved by the pull and the push, the header just above it, the footer just below. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        View target = getTarget();
        if (target != null) {
            target.layout(0, pull - push, width, height + pull - push);
        }
        if (header != null) {
            header.layout(0, pull - header.getMeasuredHeight(), width, pull);
        }
        if (footer != null) {
            footer.layout(0, height - push, width, height - push + footer.getMeasuredHeight());
        }
    }
}
