/*
 * Holds one logged HTTP request and response and converts it to and from a database row:
 * fromCursor fills the fields from a Cursor, and toContentValues writes them back under the same
 * column names. The request body, encoded request body, response body and response debug text are
 * held encrypted; their setters encrypt and their getters decrypt on every call, while the other
 * fields are kept as given. Every setter except setDate returns the instance for chaining.
 */
package com.mirovel.android.core.utilities.model;

import android.content.ContentValues;
import android.database.Cursor;

import app.resources2.service.request.HttpMethod;
import app.resources2.network.util.CryptoUtils;

public class HttpTransaction {
    /**
     * Column names of the stored row; fromCursor and toContentValues use the same names except
     * primary_id, which neither of them reads or writes.
     */
    public static final String[] COLUMNS = {
            "primary_id",
            "date",
            "url",
            "request_method",
            "request_headers",
            "request_body",
            "request_encoded_body",
            "request_error",
            "response_status_code",
            "response_headers",
            "response_body",
            "response_debug",
            "response_error",
            "is_success"
    };

    private String date;
    private String url;
    private HttpMethod method;
    private String requestHeaders;
    private String requestBody;
    private String requestEncodedBody;
    private String requestError;

    private int responseStatusCode;
    private String responseHeaders;
    private String responseBody;
    private String responseDebug;
    private String responseError;

    private boolean success;

    /**
     * The encrypted columns are copied straight into the fields, so the getters decrypt them just
     * as they do for values set through the setters.
     */
    public static HttpTransaction fromCursor(Cursor data) {
        HttpTransaction transaction = new HttpTransaction();
        transaction.date = data.getString(data.getColumnIndex("date"));
        transaction.url = data.getString(data.getColumnIndex("url"));
        // The method is stored as its enum ordinal, so reordering the HttpMethod constants would
        // map existing rows to different methods, and an ordinal beyond the current constants
        // throws.
        transaction.method = HttpMethod.values()[data.getInt(data.getColumnIndex("request_method"))];
        transaction.requestHeaders = data.getString(data.getColumnIndex("request_headers"));
        transaction.requestBody = data.getString(data.getColumnIndex("request_body"));
        transaction.requestEncodedBody = data.getString(data.getColumnIndex("request_encoded_body"));
        transaction.requestError = data.getString(data.getColumnIndex("request_error"));
        transaction.responseStatusCode = data.getInt(data.getColumnIndex("response_status_code"));
        transaction.responseHeaders = data.getString(data.getColumnIndex("response_headers"));
        transaction.responseBody = data.getString(data.getColumnIndex("response_body"));
        transaction.responseDebug = data.getString(data.getColumnIndex("response_debug"));
        transaction.responseError = data.getString(data.getColumnIndex("response_error"));
        // Any stored value other than 1 reads as false.
        transaction.success = data.getInt(data.getColumnIndex("is_success")) == 1;
        return transaction;
    }


    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("date", date);
        cv.put("url", url);
        // A method must be set before this call, since its ordinal is what gets stored.
        cv.put("request_method", method.ordinal());
        cv.put("request_headers", requestHeaders);
        cv.put("request_body", requestBody);
        cv.put("request_encoded_body", requestEncodedBody);
        cv.put("request_error", requestError);
        cv.put("response_status_code", responseStatusCode);
        cv.put("response_headers", responseHeaders);

        // Long response texts are cut to 25000 characters before storing; the body and the debug
        // text are held encrypted, so their plain text is cut and encrypted again
        String plain = getResponseBody();
        // For a 30000-character body, the decrypted text is cut to its first 25000 characters and
        // then encrypted; a body of 25000 characters or fewer keeps the stored ciphertext without
        // re-encryption.
        String temp = plain != null && plain.length() > 25000 ? CryptoUtils.encrypt("", plain.substring(0, 25000)) : responseBody;
        cv.put("response_body", temp);

        plain = getResponseDebug();
        temp = plain != null && plain.length() > 25000 ? CryptoUtils.encrypt("", plain.substring(0, 25000)) : responseDebug;
        cv.put("response_debug", temp);

        // The error text is kept in plain form, so it is cut directly.
        temp = responseError != null && responseError.length() > 25000 ? responseError.substring(0, 25000) : responseError;
        cv.put("response_error", temp);

        // Stored as 1 or 0 to match the check in fromCursor.
        cv.put("is_success", success ? 1 : 0);
        return cv;
    }


    /**
     * Decrypts on each call; the field itself stays encrypted.
     */
    public String getRequestBody() {
        return CryptoUtils.decrypt("", requestBody);
    }

    public String getRequestEncodedBody() {
        return CryptoUtils.decrypt("", requestEncodedBody);
    }

    public HttpTransaction setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    /**
     * Stores the encrypted form, which getResponseBody and toContentValues both work from.
     */
    public HttpTransaction setResponseBody(String responseBody) {
        this.responseBody = CryptoUtils.encrypt("", responseBody);
        return this;
    }

    public HttpTransaction setResponseDebug(String responseDebug) {
        this.responseDebug = CryptoUtils.encrypt("", responseDebug);
        return this;
    }

    /**
     * Kept as plain text, unlike the body fields.
     */
    public HttpTransaction setResponseError(String responseError) {
        this.responseError = responseError;
        return this;
    }

    public HttpTransaction setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
        return this;
    }

    public HttpTransaction setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpTransaction setRequestEncodedBody(String requestEncodedBody) {
        this.requestEncodedBody = CryptoUtils.encrypt("", requestEncodedBody);
        return this;
    }

    public HttpTransaction setRequestError(String requestError) {
        this.requestError = requestError;
        return this;
    }

    public String getResponseBody() {
        return CryptoUtils.decrypt("", responseBody);
    }

    public String getResponseDebug() {
        return CryptoUtils.decrypt("", responseDebug);
    }


    public void setDate(String date) {
        this.date = date;
    }

    public HttpTransaction setRequestBody(String requestBody) {
        this.requestBody = CryptoUtils.encrypt("", requestBody);
        return this;
    }

    public HttpTransaction setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public HttpTransaction setResponseStatusCode(int responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
        return this;
    }

    public HttpTransaction setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Resets the fields to empty strings, zero or false by direct assignment, without going
     * through the setters' encryption; date and method keep their values.
     */
    public void clear() {
        url = "";
        requestHeaders = "";
        requestBody = "";
        requestEncodedBody = "";
        requestError = "";
        responseHeaders = "";
        responseStatusCode = 0;
        responseBody = "";
        responseDebug = "";
        responseError = "";
        success = false;
    }

}
