/*
 * A view drawn as a horizontal line. Every constructor paints the background with a divider color
 * resource. Measuring keeps the width the parent allows and forces the height to a divider stroke
 * dimension in pixels.
 */
package cv;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.tebyatirim.R;

/**
 * Yatay çizgi olarak kullanılacak view.
 * Renk ve kalınlık kaynak değerlerinden alınır.
 */
public class HorizontalDividerView extends View{

    public HorizontalDividerView(Context context) {
        super(context);
        applyDividerColor();
    }

    public HorizontalDividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyDividerColor();
    }

    public HorizontalDividerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyDividerColor();
    }

    /**
     * This constructor exists only from API 21 onward, like the four-argument View constructor it
     * calls.
     */
    @TargetApi(21)
    public HorizontalDividerView(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        applyDividerColor();
    }

    protected void applyDividerColor() {
        setBackgroundColor(getContext().getResources().getColor(R.color.hdv_divider_color));
    }

    protected int getDividerStroke() {
        return getResources().getDimensionPixelSize(R.dimen.hdv_divider_stroke);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so that getMeasuredWidth holds the width resolved from the
        // parent's spec. The height spec is then replaced by the stroke size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getDividerStroke());
    }
}
