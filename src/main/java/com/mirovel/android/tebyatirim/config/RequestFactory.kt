/*
 * Builds an OkHttp Request from a URL, headers, a body and form params; ApiClient.sendRequest
 * calls it once for each request.
 */
package com.mirovel.android.tebyatirim.config

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import java.net.MalformedURLException

class RequestFactory {

    @Throws(MalformedURLException::class)
    fun buildRequest(
        url: String?,
        headers: Headers?,
        body: String?,
        params: Map<String, String>?
    ): Request {

        // ApiClient catches this exception and reports it as a reachability error.
        if (url == null || url.isEmpty()) {
            throw MalformedURLException()
        }

        val builder = Request.Builder()
        if (headers != null) {
            builder.headers(headers)
        }

        builder.url(url)

        // Params win: any map, even an empty one, gives a form POST and the body is ignored.
        // Without params, a null or empty body gives a GET and any other body is posted as JSON.
        if (params != null) {
            val formBody = FormBody.Builder()
            params.forEach {
                formBody.add(it.key, it.value)
            }
            builder.post(formBody.build())
        } else {
            if (body == null || body.isEmpty()) {
                builder.get()
            } else {
                builder.post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body))
            }
        }

        return builder.build()
    }
}
