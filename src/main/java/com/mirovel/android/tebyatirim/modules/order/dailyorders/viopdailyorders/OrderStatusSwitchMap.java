/*
 * Maps each OrderStatus ordinal to case number 1, 2 or 3 in two identical int arrays, filled once
 * when the class loads, so a switch can branch on that number instead of the constant.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus;

// Ordinal lookup tables used by switches over OrderStatus.
public final class OrderStatusSwitchMap {
    /**
     * Sized by OrderStatus.values().length, so any constant other than PENDING, REALIZED or
     * CANCELLED keeps 0 and matches no numbered case.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus = new int[OrderStatus.values().length];
    /**
     * Left unassigned here; as a static final it must get its one assignment in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus$;

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus[OrderStatus.PENDING.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus[OrderStatus.REALIZED.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus[OrderStatus.CANCELLED.ordinal()] = 3;
        // Filled with the same numbers as the first table, e.g. CANCELLED gives 3 in both.
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus$ = new int[OrderStatus.values().length];
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus$[OrderStatus.PENDING.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus$[OrderStatus.REALIZED.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$dailyorders$OrderStatus$[OrderStatus.CANCELLED.ordinal()] = 3;
    }
}
