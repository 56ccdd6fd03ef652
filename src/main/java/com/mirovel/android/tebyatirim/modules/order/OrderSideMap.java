/*
 * Maps MessageType ordinals to switch case numbers: POSITIVE gives 1 and NEGATIVE gives 2.
 */
package com.mirovel.android.tebyatirim.modules.order;

import app.resources2.type.MessageType;

/**
 * Switch case indices for {@link MessageType} constants.
 */
public final class OrderSideMap {
  /**
   * Sized to every constant, so any unlisted constant reads 0.
   */
  public static final int[] $SwitchMap$e$a$a$a$w$j_2 = new int[MessageType.values().length];

  static {
    $SwitchMap$e$a$a$a$w$j_2[MessageType.POSITIVE.ordinal()] = 1;
    $SwitchMap$e$a$a$a$w$j_2[MessageType.NEGATIVE.ordinal()] = 2;
  }
}
