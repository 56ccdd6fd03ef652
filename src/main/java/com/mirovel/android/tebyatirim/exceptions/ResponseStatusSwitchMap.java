/*
 * Maps each response status constant, indexed by its ordinal, to a fixed case number from 1 to 12.
 * Code can then branch on a status with a plain int switch that does not depend on the enum's
 * declaration order. The table is filled once, when the class initializes.
 */
package com.mirovel.android.tebyatirim.exceptions;

import app.resources2.service.request.ResponseStatus;

public final class ResponseStatusSwitchMap {
  /**
   * The array is sized from the current constant count, so any constant not assigned below keeps
   * Java's default 0. For example, if FAIL_URL had ordinal 9, slot 9 would hold 10.
   */
  public static final int[] $SwitchMap$lib$core$app$data$api$request$ResponseStatus = new int[ResponseStatus.values().length];

  static {
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_PARSE.ordinal()] = 2;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_CONNECTION.ordinal()] = 3;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_NOT_CONNECTED.ordinal()] = 4;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_CANNOT_REACH_SERVER.ordinal()] = 5;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_SERVER.ordinal()] = 6;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_PARAMETERS.ordinal()] = 7;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_RESPONSE_EMPTY.ordinal()] = 8;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_RESPONSE_EXCEPTION.ordinal()] = 9;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.FAIL_URL.ordinal()] = 10;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.NOT_AUTHORIZED.ordinal()] = 11;
    $SwitchMap$lib$core$app$data$api$request$ResponseStatus[ResponseStatus.NOT_MODIFIED.ordinal()] = 12;
  }
}
