package com.mirovel.android.core.view;

import android.view.View;
import android.view.ViewGroup;

/** Helpers for the touchable views: state feedback and enabling a whole subtree. */
public final class ViewUtilities {

    /** Alpha of a pressed view. */
    public static final float PRESSED_ALPHA = 0.6f;
    /** Alpha of a disabled view. */
    public static final float DISABLED_ALPHA = 0.4f;

    private ViewUtilities() {
    }

    /**
     * Gives the view the look of its drawable state: dimmed while disabled, lighter while pressed,
     * otherwise fully opaque.
     */
    public static void changeViewState(View view, int[] drawableState) {
        boolean enabled = false;
        boolean pressed = false;
        if (drawableState != null) {
            for (int state : drawableState) {
                if (state == android.R.attr.state_enabled) {
                    enabled = true;
                } else if (state == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }
        }
        if (!enabled) {
            view.setAlpha(DISABLED_ALPHA);
        } else if (pressed) {
            view.setAlpha(PRESSED_ALPHA);
        } else {
            view.setAlpha(1f);
        }
    }

    /** Enables or disables every view below the group; nested touchable groups pass it on. */
    public static void changeContentEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TouchableGroup) {
                ((TouchableGroup) child).setContentEnabled(enabled);
            } else {
                child.setEnabled(enabled);
                if (child instanceof ViewGroup) {
                    changeContentEnabled((ViewGroup) child, enabled);
                }
            }
        }
    }
}
