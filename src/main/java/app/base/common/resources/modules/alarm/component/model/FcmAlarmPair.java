package app.base.common.resources.modules.alarm.component.model;

import app.mobile.sdk.core.alarm.fcm.service.model.PendingRequest;
import app.mobile.sdk.core.alarm.fcm.service.model.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers to a combined alarm request, in the order price, news, signal: first is the first
 * asked alarm's answer, second the next one's (null when only one was asked).
 */
public class FcmAlarmPair {

    private final PendingResult first;
    private final PendingResult second;

    public FcmAlarmPair(PendingResult first, PendingResult second) {
        this.first = first;
        this.second = second;
    }

    public static FcmAlarmPair create(PendingRequest request) {
        List<PendingResult> results = new ArrayList<>();
        if (request.isPrice()) {
            results.add(request.getPriceResult());
        }
        if (request.isNews()) {
            results.add(request.getNewsResult());
        }
        if (request.isSignal()) {
            results.add(request.getSignalResult());
        }
        return new FcmAlarmPair(results.size() > 0 ? results.get(0) : null, results.size() > 1 ? results.get(1) : null);
    }

    public PendingResult getFirst() {
        return first;
    }

    public PendingResult getSecond() {
        return second;
    }
}
