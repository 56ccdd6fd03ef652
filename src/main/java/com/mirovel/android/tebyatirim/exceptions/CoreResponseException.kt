package com.mirovel.android.tebyatirim.exceptions

import app.android.sdk.core.data.network.error.ErrorResponse

/**
 * The message is empty, so describeThrowable shows its generic fallback instead.
 */
class CoreResponseException(errorResponse: ErrorResponse) : CommonException("")
