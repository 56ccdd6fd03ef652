package cv;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.tebyatirim.R;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * Touch öncesinde ekranda seçenektir. Eğer bu özellik devre dışında bırakılacaksa, bu durum özniteliklerle veya setter
 * metodu ile belirtilebilir.
 */
public class TouchableTextView extends TextView {

    // Touchable özelliği.
    private boolean touchable;
    // Üstü çizili.
    private boolean strikeThru = false;

    public TouchableTextView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public TouchableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public TouchableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        // Touchable özelliği.
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Touchable, 0, 0);
            // The current field value is the default, so a missing attribute keeps it.
            touchable = typedArray.getBoolean(R.styleable.Touchable_isTouchable, touchable);
            typedArray.recycle();

            // Strike.
            typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StrikeThru, 0, 0);
            strikeThru = typedArray.getBoolean(R.styleable.StrikeThru_isStrikeThru, strikeThru);
            typedArray.recycle();
            // Eğer üstü çizgili ise.
            if(strikeThru){
                // OR-ing keeps the existing paint flags. The strike flag is only added here, never
                // removed.
                setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Eğer dokunulabilirse, dokunma işlemlerini ele alacak kadar akıllıyız.
        // Ancak layout'ta tüy gibi yükselmek yine de istenmez.
        if (touchable)
            ViewUtilities.changeViewState(this, getDrawableState());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's own constructor also calls setText, so this runs before this class's fields
        // are initialized. It uses none of them.
        super.setText(text, type);

        // Dikkat: TalkBack gibi gelişmiş erişim araçları
        // Content description'ı label gibi okuyacak !!!
        setContentDescription(text);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);

        // Any call turns touchable on, even with a null listener.
        touchable = true;
    }

    /**
     * This class does not implement TouchableGroup, so the setter is named setTouchable rather
     * than setIsTouchable.
     */
    public void setTouchable(boolean touchable){
        this.touchable = touchable;
    }
}
