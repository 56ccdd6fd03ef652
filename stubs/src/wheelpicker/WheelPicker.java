// Stand-in for wheelpicker.WheelPicker (a wheel picker view library that no registry serves): a
// vertical wheel of text items that scrolls by drag and fling and settles on one item. Only the
// members the app calls.
package wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags move a pixel offset of the wheel, clamped between the first and last item, and onDraw
 * centres the item at that offset; on release the OverScroller flings with its end rounded to a
 * whole item, computeScroll steps the offset each frame, and settle then fixes the current
 * position and calls the listener. Each item is twice the text size tall. setData and
 * setSelectedItemPosition move the wheel without calling the listener.
 */
public class WheelPicker extends View {

    /** Gives the text shown for an item; without one, String.valueOf(item) is shown. */
    public interface ItemTextProvider<T> {
        String getText(T item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private List<?> data = new ArrayList<>();
    private ItemTextProvider itemTextProvider;
    private OnItemSelectedListener onItemSelectedListener;
    private int visibleItemCount = 5;
    private int itemTextSize;
    private int itemTextColor = Color.BLACK;
    private boolean curved;
    private boolean atmospheric;
    private int scrollOffset;
    private int currentItemPosition;
    private float lastY;
    private VelocityTracker velocityTracker;
    /** A drag ended: when the fling stops, the nearest item is selected. */
    private boolean settling;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        itemTextSize = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentItemPosition = Math.min(currentItemPosition, Math.max(0, this.data.size() - 1));
        scrollOffset = currentItemPosition * itemHeight();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public ItemTextProvider getItemTextProvider() {
        return itemTextProvider;
    }

    public void setItemTextProvider(ItemTextProvider itemTextProvider) {
        this.itemTextProvider = itemTextProvider;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    /** Items away from the centre are drawn smaller. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** Items away from the centre are drawn fainter. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /** Positions outside the data are ignored. */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        currentItemPosition = position;
        scrollOffset = position * itemHeight();
        invalidate();
    }

    private int itemHeight() {
        return (int) (itemTextSize * 2.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @SuppressWarnings("unchecked")
    private String textOf(Object item) {
        return itemTextProvider != null ? itemTextProvider.getText(item) : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = Math.max(0, scrollOffset / itemHeight - visibleItemCount / 2 - 1);
        int last = Math.min(data.size() - 1, scrollOffset / itemHeight + visibleItemCount / 2 + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (centerY == 0 ? 1 : centerY));
            paint.setTextSize(curved ? itemTextSize * (1f - 0.3f * distance) : itemTextSize);
            paint.setColor(itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            }
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(textOf(data.get(i)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, maxOffset());
                int target = Math.round((float) scroller.getFinalY() / itemHeight()) * itemHeight();
                scroller.setFinalY(clamp(target));
                settling = true;
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight());
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            settle();
        }
    }

    private void settle() {
        int position = Math.round((float) scrollOffset / itemHeight());
        position = Math.max(0, Math.min(data.size() - 1, position));
        scrollOffset = position * itemHeight();
        currentItemPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
        invalidate();
    }
}
