/*
 * Progress bar whose progress and indeterminate drawables are tinted with one color. Each
 * constructor sets the color from the accent color resource, or from the XML attribute when
 * attributes are given. The filter is applied only when the view is attached to a window.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.mirovel.android.tebyatirim.R;

/**
 * Progress için her şekilde uygun tintli bir progress bar sağlıyoruz.
 */
public class TintProgressBar extends ProgressBar {

    /**
     * Compared against -1 before tinting; every constructor replaces it with a resolved color.
     */
    private int tintColor = -1;

    public TintProgressBar(Context context) {
        super(context);

        applyTint(context, null);
    }

    public TintProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTint(context, attrs);
    }

    public TintProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTint(context, attrs);
    }

    private void applyTint(Context context, AttributeSet attrs){
        // Varsayılanı alıyoruz.
        tintColor = getResources().getColor(R.color.colorAccent);
        if(attrs != null) {
            // Xml'de belirtiliyorsa bu değeri oradan alıyoruz.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintProgressBar, 0, 0);
            // The accent color read just above is the fallback when the attribute is absent.
            tintColor = typedArray.getColor(R.styleable.TintProgressBar_tpbTint, tintColor);
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor preview.
        if(!isInEditMode()) {
            if(getProgressDrawable() != null && tintColor != -1){
                Drawable drawable = getProgressDrawable();
                // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint.
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                setProgressDrawable(drawable);
            }
            if(getIndeterminateDrawable() != null && tintColor != -1){
                Drawable drawable = getIndeterminateDrawable();
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                setIndeterminateDrawable(drawable);
            }
        }
    }

    /**
     * Only stores the color. It takes effect at the next attach, because tinting happens in
     * onAttachedToWindow.
     */
    public void setTintColor(int tintColor){
        this.tintColor = tintColor;
    }
}
