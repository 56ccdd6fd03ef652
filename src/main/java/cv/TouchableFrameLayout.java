package cv;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirovel.android.tebyatirim.R;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * Touchable ve enable ( bağlı alanının enable özelliğine göre çöken alan.) durumunu ele alan frame layout.
 * Touch öncesinde ekranda seçenektir. Eğer bu özellik devre dışında bırakılacaksa, bu durum özniteliklerle veya setter
 * metodu ile belirtilebilir.
 */
public class TouchableFrameLayout extends FrameLayout implements TouchableGroup {
    // Touchable özelliği.
    protected boolean touchable = true;

    public TouchableFrameLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * This runs from the constructors, so an override runs before subclass field initializers.
     * With no attributes, touchable keeps its default.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        // Touchable özelliği.
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Touchable, 0, 0);
            touchable = typedArray.getBoolean(R.styleable.Touchable_isTouchable, true);
            typedArray.recycle();
        }
    }

    @Override
    protected void drawableStateChanged() {
        // The framework calls this whenever the pressed, focused or enabled state changes. The
        // state is passed on only while touchable is true.
        super.drawableStateChanged();
        // Eğer dokunulabilirse, dokunma işlemlerini ele alacak kadar akıllıyız.
        // Ancak layout'ta tüy gibi yükselmek yine de istenmez.
        if (touchable)
            ViewUtilities.changeViewState(this, getDrawableState());
    }

    /**
     * Enables this layout first and then its children, so both follow the same flag.
     */
    @Override
    public void setContentEnabled(boolean enabled) {
        // Kendini enable ediyoruz.
        setEnabled(enabled);
        // Alt alanları da işaretliyoruz.
        ViewUtilities.changeContentEnabled(this, enabled);
    }

    @Override
    public void setIsTouchable(boolean touchable){
        // Nothing is refreshed here. The flag takes effect on the next drawable state change.
        this.touchable = touchable;
    }
}
