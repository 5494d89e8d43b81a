/*
 * Keeps a row of title tabs in step with a ViewPager. setViewPager registers the indicator as the
 * pager's page listener and builds the tabs; onPageScrolled records the scroll position and
 * fraction that onDraw uses for the indicator and that steer the strip's own scrolling, while
 * onPageSelected recolours the tabs. position, offset and selected are the state shared between
 * the pager callbacks and drawing. setViewPager must run before notifyDataSetChanged or
 * setIndicatorMode, which read the pager's adapter; the colour and size setters only redraw or
 * restyle the tabs already built.
 */
package com.sms.nationpartbuild.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs over a ViewPager, one TextView a page titled by the adapter's
 * getPageTitle. A tap shows the tab's page; the selected tab takes the selected text colour and an
 * indicator line under it follows the pager's scrolling. An underline runs under the whole strip and
 * a divider between the tabs.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public enum IndicatorMode {
        // Tabs as wide as their titles; when they are narrower than the strip together, the spare
        // width is shared out equally among them.
        MODE_NOWEIGHT_EXPAND_NOSAME
    }

    /**
     * Holds one TextView a page, so a child's index is its page index.
     */
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * Null until set; only MODE_NOWEIGHT_EXPAND_NOSAME gives the tabs a layout weight.
     */
    private IndicatorMode mode;
    private final Paint paint = new Paint();
    /**
     * The page at the left of the current scroll, and with offset how far (0 to 1) it has moved
     * toward the next page; both place the indicator.
     */
    private int position;
    private float offset;
    /**
     * The page whose tab takes the selected text colour.
     */
    private int selected;
    private int dividerColor;
    private int dividerPadding;
    private int underlineColor;
    private int underlineHeight;
    private int indicatorColor;
    private int indicatorHeight;
    private int textColor;
    private int textColorSelected;
    /**
     * Size in pixels; 0 keeps each TextView's default size.
     */
    private int textSize;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least the strip's width, so weighted tabs have spare width
        // to share.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; this turns it on so the underline, dividers and
        // indicator get painted.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // Builds the tabs at once so they match the adapter as soon as the pager is attached.
        notifyDataSetChanged();
    }

    /** Makes one tab a page of the pager's adapter. */
    public void notifyDataSetChanged() {
        // Removing first makes repeated calls rebuild the tabs rather than append to them.
        tabs.removeAllViews();
        // Reads the adapter on every pass, so the pager needs an adapter before this runs.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Weight 1 only in the one mode; with no mode set the tabs keep their title width.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    mode == IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME ? 1 : 0));
        }
        // Starts the indicator and the colours on the pager's current page with no offset, rather
        // than waiting for the first scroll callback.
        selected = pager.getCurrentItem();
        position = selected;
        offset = 0;
        updateTabs();
    }

    /**
     * Rebuilds the tabs because the mode changes each tab's layout weight.
     */
    public void setIndicatorMode(IndicatorMode indicatorMode) {
        mode = indicatorMode;
        notifyDataSetChanged();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    /** The tabs' text size in pixels. */
    public void setTextSize(int size) {
        textSize = size;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == selected ? textColorSelected : textColor);
            // A size of 0 or less leaves each TextView's own size.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page at the left of the visible scroll, which is the current page
        // or, while dragging back, the one before it.
        this.position = position;
        offset = positionOffset;
        View tab = tabs.getChildAt(position);
        // A tab at left 300, width 100 and offset 0.5 scrolls to 300 + 50 - 100 = 250;
        // HorizontalScrollView clamps targets below 0 to 0.
        if (tab != null) {
            // Keeps the tab being scrolled to near the left edge, one tab's width of the previous shown.
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - tab.getWidth(), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Recolours for the new selection; the indicator's place still comes from onPageScrolled.
        selected = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which may be wider than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // Stops one short so no divider follows the last tab; each divider is a one-pixel line at
        // a tab's right edge, inset by dividerPadding at top and bottom.
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View tab = tabs.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
        }
        // getChildAt returns null for an out-of-range index, so with no tabs no indicator is
        // drawn.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = tabs.getChildAt(position + 1);
            // Moves both edges toward the next tab: with a tab at 0 to 100, the next at 100 to 250
            // and offset 0.4, the indicator runs from 40 to 160.
            if (next != null && offset > 0) {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
    }
}
