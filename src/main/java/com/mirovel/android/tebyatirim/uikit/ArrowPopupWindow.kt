/*
 * Shows a popup with an arrow that points at an anchor view, choosing whether it opens above or
 * below the anchor and how it lines up horizontally. Subclasses supply a content layout id and a
 * setupContent step. showAtAnchor inflates the frame layout, adds the content into its container
 * and then calls setupContent. It then measures the whole content view, shows one of the two
 * arrows and passes the anchor's screen position, the measured size and the screen width to one of
 * six private placement methods. Each placement method positions the visible arrow and calls
 * showAtLocation in screen coordinates.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.storage.ContentViewProvider
import app.storage.bindView
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

abstract class ArrowPopupWindow(
    context: Context?
) : PopupWindow(context), ContentViewProvider {

    init {
        // A transparent background keeps the window itself invisible, so only the inflated layout
        // with its arrow is seen.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable, so the popup receives key events, including BACK, while it is shown.
        isFocusable = true
        animationStyle = R.style.PopupWindpwAnimation
        elevation = 50F
    }

    /**
     * Layout resource that is inflated into the container on every showAtAnchor call.
     */
    abstract fun getContentLayoutId(): Int

    /**
     * Called after the content layout has been added to the container and before measuring, so
     * view changes made here count toward the measured size.
     */
    abstract fun setupContent()

    /**
     * These views belong to the frame layout that showAtAnchor inflates, and they are first read
     * there only after contentView has been assigned.
     */
    private val container by bindView<ViewGroup>(R.id.layoutTebPopupWindow_frameLayout_container)
    private val arrowTop by bindView<View>(R.id.layoutTebPopupWindow_imageView_arrowTop)
    private val arrowBottom by bindView<View>(R.id.layoutTebPopupWindow_imageView_arrowBottom)

    /**
     * Five dp in pixels, used to push a side-aligned popup outward past the anchor's edge; a null
     * context makes it 0.
     */
    private val edgeMargin: Int = (context?.convertDPtoPX(5F) ?: 0F).toInt()
    /**
     * Six dp in pixels, subtracted from the anchor's center when the arrow is placed by its x in
     * the full-width and left-pinned cases; a null context also makes it 0.
     */
    private val arrowCenterOffset: Int = (context?.convertDPtoPX(6F) ?: 0F).toInt()

    /**
     * Rebuilds the content on every call, so setupContent runs again each time the popup is shown.
     */
    fun showAtAnchor(anchor: View) {

        // The container used next belongs to this frame, so contentView has to be assigned before
        // it.
        contentView = LayoutInflater.from(anchor.context)
            .inflate(R.layout.layout_teb_popup_window, null, false)

        LayoutInflater.from(anchor.context)
            .inflate(getContentLayoutId(), null, false).let {
                container.addView(it)
            }

        setupContent()

        val anchorLocation = IntArray(2)
        // Screen coordinates: [0] is the anchor's left x and [1] its top y, and every placement
        // below passes values derived from them straight to showAtLocation.
        anchor.getLocationOnScreen(anchorLocation)

        // The metrics are read through a cast to Activity, so the anchor must live in an Activity
        // context or this throws ClassCastException.
        val displayMetrics = DisplayMetrics()
        (anchor.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // Anchor is on the lower half of the screen, so the popup goes above it.
        if (anchorLocation[1] + anchor.height / 2 > screenHeight / 2) {
            // Example: on a 2000 px tall screen, an anchor at y 1200 with height 100 has its
            // center at 1250, which is past 1000, so this branch runs and the popup opens above
            // it.
            arrowTop.setGone()
            arrowBottom.setVisible()
            // Measuring happens after the arrow visibility is set, so the gone arrow adds nothing
            // to the height; width is capped at the screen width and height is unbounded, so the
            // content wraps.
            contentView!!.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // popupHeight puts the popup's bottom edge at the anchor's top: y = anchorY -
            // popupHeight.
            val popupHeight = contentView!!.measuredHeight
            val popupWidth = contentView!!.measuredWidth
            // The window width is fixed to the measured width so the shown popup matches the size
            // used in the placement math.
            width = popupWidth

            // If it is as wide as the screen, place it at the left edge of the screen.
            if (popupWidth >= screenWidth) {
                // Because measuring caps the width at screenWidth, this case means the popup spans
                // the whole screen width.
                showAboveCentered(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            }
            // If popup is not too wide, let's decide which side to use, left or right.
            else if (anchorLocation[0] + anchor.width / 2 > screenWidth / 2) {
                // Use right side
                showAboveRightAligned(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            } else {
                // Use left side
                showAboveLeftAligned(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            }
        } else { // Anchor is on the upper half of the screen, so the popup goes below it.
            // Same steps as above, mirrored: the top arrow is shown and the popup starts at the
            // anchor's bottom edge.
            arrowBottom.setGone()
            arrowTop.setVisible()
            contentView!!.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupHeight = contentView!!.measuredHeight
            val popupWidth = contentView!!.measuredWidth
            width = popupWidth

            // If it is as wide as the screen, place it at the left edge of the screen.
            if (popupWidth >= screenWidth) {
                showBelowCentered(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            }
            // If popup is not too wide, let's decide which side to use, left or right.
            else if (anchorLocation[0] + anchor.width / 2 > screenWidth / 2) {
                // Use right side
                showBelowRightAligned(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            } else {
                // Use left side
                showBelowLeftAligned(
                    anchor,
                    anchorLocation[0],
                    anchorLocation[1],
                    popupWidth,
                    popupHeight,
                    screenWidth
                )
            }
        }

    }

    // Show the popup above the anchor, starting at the left edge of the screen.
    private fun showAboveCentered(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // The popup sits at x 0, so the anchor's screen center minus arrowCenterOffset is also the
        // arrow's x inside the popup.
        arrowBottom.x =
            anchorLocationX.toFloat() + anchor.width / 2 - arrowCenterOffset
        super.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            0,
            anchorLocationY - popupHeight
        )
    }

    // Show the popup horizontally left aligned above the anchor.
    private fun showAboveLeftAligned(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // Taken when the popup, started at the anchor's left edge, would run past the right screen
        // edge. Example: screen 1080, popup 600, anchor at x 500 with width 100 gives 1100 > 1080,
        // so the popup is pinned at x 480 and the arrow at 600 - 580 + 50 = 70, which is the
        // anchor center 550 measured from the popup's left edge.
        if (anchorLocationX + popupWidth > screenWidth) {
            arrowBottom.x =
                (popupWidth - (screenWidth - anchorLocationX)).toFloat() + anchor.width / 2
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                screenWidth - popupWidth,
                anchorLocationY - popupHeight
            )
        } else {
            (arrowBottom.layoutParams as FrameLayout.LayoutParams).apply {
                // Otherwise the arrow stays on the start side, inset by half the anchor width, and
                // the popup starts edgeMargin left of the anchor; the params are changed in place
                // before showAtLocation lays the popup out.
                leftMargin = anchor.width / 2
            }
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchorLocationX - edgeMargin,
                anchorLocationY - popupHeight
            )
        }
    }

    // Show the popup horizontally right aligned above the anchor.
    private fun showAboveRightAligned(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // Taken when right-aligning the popup to the anchor's right edge would start it left of
        // the screen; the popup is then put at x 0 and the arrow at the anchor center less
        // arrowCenterOffset.
        if (anchorLocationX + anchor.width - popupWidth < 0) {
            arrowBottom.x =
                anchorLocationX.toFloat() + anchor.width / 2 - arrowCenterOffset
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                0,
                anchorLocationY - popupHeight
            )
        } else {
            (arrowBottom.layoutParams as FrameLayout.LayoutParams).apply {
                // Otherwise the arrow is pinned to the popup's bottom-right corner and inset by
                // half the anchor width, while the popup's right edge lands edgeMargin past the
                // anchor's right edge. Example: an anchor at x 900 with width 100 and a popup 600
                // wide gives x 400 + edgeMargin.
                gravity = Gravity.BOTTOM or Gravity.RIGHT
                rightMargin = anchor.width / 2
            }
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchorLocationX + anchor.width - popupWidth + edgeMargin,
                anchorLocationY - popupHeight
            )
        }
    }

    /**
     * Every below placement uses y = anchorY + anchor.height, so the popup's top meets the
     * anchor's bottom edge.
     */
    private fun showBelowCentered(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // The popup is at x 0, so the anchor's screen center less arrowCenterOffset serves
        // directly as the arrow's x.
        arrowTop.x = anchorLocationX.toFloat() + anchor.width / 2 - arrowCenterOffset
        super.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            0,
            anchorLocationY + anchor.height
        )
    }

    private fun showBelowLeftAligned(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // Same overflow test and arrow math as showAboveLeftAligned, applied to the top arrow.
        if (anchorLocationX + popupWidth > screenWidth) {
            arrowTop.x =
                (popupWidth - (screenWidth - anchorLocationX)).toFloat() + anchor.width / 2
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                screenWidth - popupWidth,
                anchorLocationY + anchor.height
            )
        } else {
            (arrowTop.layoutParams as FrameLayout.LayoutParams).apply {
                // When the popup fits, the arrow is inset from the left by half the anchor width
                // and the popup starts edgeMargin left of the anchor.
                leftMargin = anchor.width / 2
            }
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchorLocationX - edgeMargin,
                anchorLocationY + anchor.height
            )
        }
    }

    private fun showBelowRightAligned(
        anchor: View,
        anchorLocationX: Int,
        anchorLocationY: Int,
        popupWidth: Int,
        popupHeight: Int,
        screenWidth: Int,
    ) {
        // Taken when a right-aligned popup would begin left of x 0; here the popup is pinned to
        // the right screen edge and the arrow x is computed as in the overflow case of
        // showBelowLeftAligned.
        if (anchorLocationX + anchor.width - popupWidth < 0) {
            arrowTop.x =
                (popupWidth - (screenWidth - anchorLocationX)).toFloat() + anchor.width / 2
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                screenWidth - popupWidth,
                anchorLocationY + anchor.height
            )
        } else {
            (arrowTop.layoutParams as FrameLayout.LayoutParams).apply {
                // Only the horizontal gravity is set for the top arrow, which is inset from the
                // right by half the anchor width, and the popup ends edgeMargin past the anchor's
                // right edge.
                gravity = Gravity.RIGHT
                rightMargin = anchor.width / 2
            }
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchorLocationX + anchor.width - popupWidth + edgeMargin,
                anchorLocationY + anchor.height
            )
        }
    }
}
