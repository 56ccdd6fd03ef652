/*
 * Builds a table once, when the class loads, that turns an AgreementStatus ordinal into a small
 * case number for a switch.
 */
package com.mirovel.android.tebyatirim.modules.agreements;

// Maps agreement status values to switch case indices.
public final class AgreementStatusSwitchMap {
  /**
   * Sized to the enum's value count; any status not set below keeps 0, which matches no numbered
   * case.
   */
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$agreements$AgreementStatus = new int[AgreementStatus.values().length];

  static {
    $SwitchMap$com$mirovel$android$tebyatirim$modules$agreements$AgreementStatus[AgreementStatus.PENDING.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$agreements$AgreementStatus[AgreementStatus.CANCELLED.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$agreements$AgreementStatus[AgreementStatus.MISSING.ordinal()] = 3;
  }
}
