/*
 * A centered edit field that can draw a postfix string just past the end of its text. onMeasure
 * measures the postfix into postfixBounds, the compound-padding overrides widen both sides by that
 * width, and onDraw paints the postfix beside the text with the field's own paint.
 */
package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class EditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    /**
     * A plain property, so the padding reflects a new value only after the next measure pass.
     */
    var postfix: String? = null

    private val postfixBounds = Rect()
    private val textBounds = Rect()

    init {
        // Lets the field take focus both from key navigation and from a tap.
        isFocusable = true
        isFocusableInTouchMode = true
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Unlike the sibling widgets, this calls applyDisabledStateToView.
        DisabledStateEffect.applyDisabledStateToView(this, drawableState)
    }

    override fun getCompoundPaddingLeft(): Int {
        // Padding grows equally on both sides, so centered text stays centered while room is left
        // for the postfix on the right.
        return super.getCompoundPaddingLeft() + postfixBounds.width()
    }

    override fun getCompoundPaddingRight(): Int {
        return super.getCompoundPaddingRight() + postfixBounds.width()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws the postfix right after the centered text
        if (postfix != null && text != null) {
            paint.getTextBounds(text.toString(), 0, text.toString().length, textBounds)
            // x is the view's midpoint plus half the text width, e.g. width 400 and text 100 px
            // wide give 200 + 50 = 250; empty text puts the postfix at the midpoint.
            canvas?.drawText(
                postfix ?: "",
                (width / 2 + textBounds.width() / 2).toFloat(),
                baseline.toFloat(),
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        postfix?.let {
            paint.getTextBounds(it, 0, it.length, postfixBounds)
            // Adds one space's width to separate the postfix from the text, e.g. a 20 px postfix
            // plus a 6 px space gives 26 px of extra padding per side.
            postfixBounds.right = (postfixBounds.right + paint.measureText(" ")).toInt()
        }
        // Must follow the postfix measurement, because super.onMeasure reads the compound
        // paddings.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
