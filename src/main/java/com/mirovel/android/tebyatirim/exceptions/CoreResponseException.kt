/*
 * Wraps a possibly null ErrorResponse under an empty message, so callers read details from
 * errorResponse.
 */
package com.mirovel.android.tebyatirim.exceptions

import app.resources2.common.network.model.ErrorResponse

class CoreResponseException(val errorResponse: ErrorResponse?) : CommonException("")
