package com.mirovel.android.tebyatirim.modules.order;

import shared.core.base.common.model.ValueSign;

/**
 * Switch case indices for {@link ValueSign} constants.
 */
public final class OrderSideMap {
  /**
   * Constants other than POSITIVE and NEGATIVE stay 0, which no switch case matches.
   */
  public static final int[] $SwitchMap$e$a$a$a$w$j_2 = new int[ValueSign.values().length];

  static {
    $SwitchMap$e$a$a$a$w$j_2[ValueSign.POSITIVE.ordinal()] = 1;
    $SwitchMap$e$a$a$a$w$j_2[ValueSign.NEGATIVE.ordinal()] = 2;
  }
}
