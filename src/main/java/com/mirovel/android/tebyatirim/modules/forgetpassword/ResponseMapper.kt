package com.mirovel.android.tebyatirim.modules.forgetpassword

/**
 * Builds a ForgetPasswordResult from the response map using safe casts, so a missing key or a
 * value of another type, such as a Double code, becomes null instead of throwing.
 */
internal object ResponseMapper : Function1<Map<String, Any?>, ForgetPasswordPresenter.ForgetPasswordResult> {
    override fun invoke(source: Map<String, Any?>): ForgetPasswordPresenter.ForgetPasswordResult {
        return ForgetPasswordPresenter.ForgetPasswordResult(
                source["CevapKodu"] as? Int, source["CevapMesaj"] as? String
        )
    }
}
