// Stand-in for Play services' SmsRetriever (com.google.android.gms:play-services-auth-api-phone),
// which no registry used by this build serves. Without Play services no SMS is ever retrieved.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    public static final class SmsRetrieverClient {
        /** No Play services: the listening task fails at once. */
        public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
            return Task.forException(new IllegalStateException("Play services missing, status " + CommonStatusCodes.ERROR));
        }
    }
}
