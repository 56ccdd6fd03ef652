package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.tebyatirim.R;
import com.mirovel.android.core.view.customfont.CustomFontHelper;

import app.resources2.util.DensityUnit;

public class SingleBarView extends View {

    /// Hesaplamalar için kullanılan değişkenler.
    private float width = -1, height = -1, usableWidth = -1;
    /**
     * Each *Set flag below marks a width that was given explicitly. Widths without the flag are
     * recomputed from the view width in updateDimensions.
     */
    private float rightTextWidth = -1, textDividerWidth = -1, barDividerWidth = -1, minBarWidth = -1;
    private boolean rightTextWidthSet = false, textDividerWidthSet = false, barDividerWidthSet = false, minBarWidthSet = false;

    /// Grafik için kullanılan değişkenler.
    private RectF leftRect, rightRect, textRect;
    private Paint leftPaint, rightPaint, textPaint;

    /// Yatay barlar toplam kaplasa bile bir önemi yok.
    /// Sonuçta istenen toplam büyüklüğe değil, en büyük değere göre oran hesaplıyoruz.
    private int maxValue = -1, leftValue = -1, rightValue =  -1;
    private String text;

    /**
     * layoutDirty is true once the rectangles are computed. Setters reset it to false so the next
     * draw lays out again. ready is worked out again on every update.
     */
    private boolean ready = false, layoutDirty = false;

    public SingleBarView(Context context) {
        super(context);

        loadAttributes(null);
    }

    public SingleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
    }

    public SingleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Xml elemanlarını okuyacağız.
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs){

        // Varsayılan değerler.
        int leftColor = Color.RED, rightColor = Color.GREEN, textColor = Color.GRAY;
        // Default text size is 12sp, in pixels.
        float textSize = DensityUnit.SP.toPixels(getContext(), 12);

        // Eğer özellikler verilmişse, bunları alıyoruz.
        if(attrs != null){
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SingleBarView, 0, 0);

            try {
                // Renk değerini alıyoruz.
                leftColor = typedArray.getColor(R.styleable.SingleBarView_sbv_left_color, Color.RED);
                rightColor = typedArray.getColor(R.styleable.SingleBarView_sbv_right_color, Color.GREEN);
                textColor = typedArray.getColor(R.styleable.SingleBarView_sbv_text_color, Color.GRAY);

                /// Genişlikleri alıyoruz.
                // Bar araları genelde sabittir ve kullanıcı değiştirebilir.
                barDividerWidth = typedArray.getDimension(R.styleable.SingleBarView_sbv_bar_divider_width, -1);
                // -1 is the "not given" default, so only a width present in XML keeps its value.
                if(barDividerWidth != -1)
                    barDividerWidthSet = true;

                /// Text alanı için alanları okuyoruz ( yükseklik ).
                textSize = typedArray.getDimensionPixelSize(R.styleable.SingleBarView_sbv_text_size, (int)textSize);
            }finally {
                typedArray.recycle();
            }
        }

        /// Dikdörtgenler oluşturuyoruz ( öncelikle varsayılan değerlerle - layout'ta ayarlanacaklar ).
        // Çizilme yönünün yazı hizalamasıyla ilgisi yok. Dikdörgenin leftRect.left'ten soldaki başlayacağını unutmamak lazım.
        leftRect = new RectF(0,0,0,0);
        rightRect = new RectF(0,0,0,0);
        textRect = new RectF(0,0,0,0);

        /// Çizimler için kullanılacak boyaları hazırlıyoruz.
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(leftColor);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(rightColor);
        rightPaint.setStyle(Paint.Style.FILL);

        // Text rengi paintle verilecek.
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        // The custom font lookup is skipped in the layout preview. Otherwise the font comes from
        // the same attributes, which may be null here.
        if((!isInEditMode()) && (CustomFontHelper.getInstance() != null)){
            Typeface typeface = CustomFontHelper.getInstance().getTypeFace(getContext(), attrs);
            if(typeface != null) {
                textPaint.setTypeface(typeface);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);

        /// Önizlemede görelim.
        if(isInEditMode()){
            // Sample values so the layout preview draws something.
            maxValue = 12;
            leftValue = 2;
            rightValue = 6;
            text = "14.343";
        }
    }

    ///  Public methodlar başlıyor.
    public void setLeftBarColor(int color){
        leftPaint.setColor(color);
    }

    public void setRightBarColor(int color){
        rightPaint.setColor(color);
    }

    public void setMinBarWidth(int value){
        // The value is in dp. Marking it as set stops updateDimensions from replacing it with a
        // width-based default.
        minBarWidth = DensityUnit.DP.toPixels(getContext(), value);
        layoutDirty = false;
        minBarWidthSet = true;
    }

    public void setRightTextWidth(int value){
        rightTextWidth = DensityUnit.DP.toPixels(getContext(), value);
        layoutDirty = false;
        rightTextWidthSet = true;
    }

    public void setRightTextWidthFromValue(String value){
        // This measures with the current text paint. Set the text size and typeface first so the
        // measured width matches what is drawn.
        rightTextWidth = textPaint.measureText(value, 0, value.length());
        layoutDirty = false;
        rightTextWidthSet = true;
    }

    public void setTextDividerWidth(int value){
        textDividerWidth = DensityUnit.DP.toPixels(getContext(), value);
        layoutDirty = false;
        textDividerWidthSet = true;
    }

    public void setBarDividerWidth(int value){
        barDividerWidth = DensityUnit.DP.toPixels(getContext(), value);
        layoutDirty = false;
        barDividerWidthSet = true;
    }

    public void setTextColor(int color){
        textPaint.setColor(color);
    }

    public void setFont(String fontName){
        Typeface typeface = CustomFontHelper.getInstance().getTypeFace(getContext(),fontName);
        textPaint.setTypeface(typeface);
    }

    public void setTextAlign(Paint.Align align){
        textPaint.setTextAlign(align);
    }

    public void setTextSize(int value){
        textPaint.setTextSize(DensityUnit.SP.toPixels(getContext(), value));
    }

    public void setTextTypeface(Typeface typeface){
        textPaint.setTypeface(typeface);
    }

    /**
     * Use -1 for nothing here only as the "unset" marker. An empty or null text keeps the view
     * from becoming ready.
     */
    public void setValues(int maxValue, int leftValue, int rightValue, String text){
        this.maxValue = maxValue;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.text = text;

        updateReadyState();
        layoutDirty = false;
    }

    /// Helper metodlar

    // Ready durumunu güncelliyoruz.
    private void updateReadyState(){
        // The view needs values, non-empty text and a known size before it draws.
        ready = false;
        if(maxValue != -1 && leftValue != -1 && rightValue != -1 && text != null && text.length() > 0
                && width != -1 && height != -1){
            ready = true;
        }
    }

    // Genişlik ve yükseklik hesaplıyoruz.
    private void updateDimensions(){
        // After the first measure getWidth() may still be 0. That already passes the -1 check, and
        // onSizeChanged later supplies the real size.
        width = getWidth();
        height = getHeight();

        // Diğer bileşenler verilmemişse hazırlıyoruz.
        if(!rightTextWidthSet)
            rightTextWidth = (float) (width * 0.2);
        if(!barDividerWidthSet)
            barDividerWidth = (float) (width * 0.03);
        if(!textDividerWidthSet)
            textDividerWidth = (float) (width * 0.04);
        if(!minBarWidthSet)
            minBarWidth = (float) (width * 0.01);

        updateReadyState();
        layoutDirty = false;
    }

    // Değerlere göre yatay bar genişlikleri hesaplıyoruz. Eğer bir değişiklik varsa bunu uygulayacağız sadece.
    private void layoutBars(){
        /// Öncelikle olması gereken konumları hesaplıyoruz.
        // Hesaplanacak genişlikler
        float leftWidth = 0, rightWidth = 0;

        // Eğer düzen zaten hesaplanmamışsa ( ve veriler girilmişse ), hesaplama yapacğız.
        if(!layoutDirty && maxValue != -1 && leftValue != -1 && rightValue != -1){
            /// Hesaplamaları yapıyoruz.
            // Toplam kullanılabilir görsel alan genişliği.
            usableWidth = width - rightTextWidth - textDividerWidth - barDividerWidth - getPaddingLeft() - getPaddingRight();
            // Oranlardan önce gerçek genişlikleri hesaplıyoruz.
            leftWidth = (leftValue != 0) ? (leftValue * usableWidth / maxValue) : 0;
            // Both bars scale to maxValue, not to their sum. With max 12, left 2 and right 6, the
            // bars are about 60.8 and 182.5 of 365 pixels wide.
            rightWidth = (rightValue != 0) ? (rightValue * usableWidth / maxValue) : 0;
            // Eğer minimum sınır altı barlar varsa, onları sınıra çekiyoruz.
            leftWidth = (leftWidth < minBarWidth) ? (leftValue!= 0 ) ? minBarWidth : leftWidth : leftWidth;
            rightWidth = (rightWidth < minBarWidth) ? (rightValue != 0 ) ? minBarWidth : rightWidth : rightWidth;

            /// Left
            leftRect.left = getPaddingLeft();
            leftRect.right = leftRect.left + leftWidth;
            leftRect.top = getPaddingTop();
            leftRect.bottom = height - getPaddingBottom();

            /// Right
            rightRect.left = leftRect.right;
            // Padding kaplamaları ayrıntısına kadar doğru olmayabilir.
            // Buna kullanıcı dikkat edecek.
            if(leftWidth != 0 && rightWidth != 0)
                rightRect.left += barDividerWidth;
            rightRect.right = rightRect.left + rightWidth;
            rightRect.top = getPaddingTop();
            rightRect.bottom = height - getPaddingBottom();

            /// Text
            textRect.left = rightRect.right + textDividerWidth;
            textRect.right = width - getPaddingRight();
            textRect.top = getPaddingTop();
            textRect.bottom = height - getPaddingBottom();

            layoutDirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(ready && leftRect != null && rightRect != null && textRect != null){
            // This does the layout work only when layoutDirty is false. Otherwise the rectangles
            // from the last layout are reused.
            layoutBars();
            canvas.drawRect(leftRect, leftPaint);
            canvas.drawRect(rightRect, rightPaint);
            // Metni ortalayarak yazdırıyoruz. ( Alt çizgi gibi yazılar ortulamız için. ).
            canvas.drawText(text, textRect.left, (textRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-reads the size on every measure. updateDimensions also resets layoutDirty, so the
        // bars are recomputed on the next draw.
        updateDimensions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The final size is known here. Percentage-based widths are recomputed from it.
        updateDimensions();
    }
}
