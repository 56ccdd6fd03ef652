package com.mirovel.android.core.view;

/**
 * A view group that can switch its whole content on or off and can stop reacting to touch states.
 */
public interface TouchableGroup {

    /** Enables or disables the group and every view inside it. */
    void setContentEnabled(boolean enabled);

    /** Whether pressed/disabled states change the group's look. */
    void setIsTouchable(boolean touchable);
}
