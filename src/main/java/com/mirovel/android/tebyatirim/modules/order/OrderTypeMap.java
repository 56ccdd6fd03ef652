/*
 * Maps MarketType ordinals to switch case numbers: STOCK gives 1 and VIOP gives 2.
 */
package com.mirovel.android.tebyatirim.modules.order;

/**
 * Switch case indices for {@link MarketType} constants.
 */
public final class OrderTypeMap {
  /**
   * Sized to the constant count, so any other constant reads 0.
   */
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$order$p = new int[MarketType.values().length];

  static {
    $SwitchMap$com$mirovel$android$tebyatirim$modules$order$p[MarketType.STOCK.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$order$p[MarketType.VIOP.ordinal()] = 2;
  }
}
