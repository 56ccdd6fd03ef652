/*
 * Validates and sends requests that create, list and delete alarms, and reports results through
 * three listener fields from inside post. A single-type add checks its input, fills one
 * AlarmSource with an FcmAlarmItem and executes it through requestManager; that source's callback
 * then reports straight to addCallback. A combined add cancels the three subscribe sources, starts
 * a fresh PendingRequest and dispatches one request per chosen type. Each answer stores a
 * PendingResult, and sendPending reports the pair once all have arrived. Call the listener setters
 * before the matching requests, because the callbacks use those fields without null checks.
 */
package app.alarm.component;

import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.AppModule;
import app.resources2.MirovelCore;
import app.base.common.resources.modules.alarm.component.listener.AlarmListener;
import app.base.common.resources.modules.alarm.component.model.FcmAlarmPair;
import app.mobile.sdk.core.alarm.fcm.service.add.AlarmCallback;
import app.mobile.sdk.core.alarm.fcm.service.add.AlarmSource;
import app.mobile.sdk.core.alarm.fcm.service.delete.CallbackListSource;
import lib.platform.android.core.modules.alarm.fcm.deletion.DeleteAlarmCallback;
import app.mobile.sdk.core.alarm.fcm.service.delete.DeleteListener;
import lib.platform.android.core.modules.alarm.fcm.listing.ListAlarmsCallback;
import app.mobile.sdk.core.alarm.fcm.service.list.ListListener;
import app.mobile.sdk.core.alarm.fcm.service.list.ListSource;
import app.mobile.sdk.core.alarm.fcm.service.model.AlarmType;
import app.base.common.resources.modules.alarm.component.model.CriteriaItem;
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;
import app.base.common.resources.modules.alarm.component.model.IndicatorItem;
import app.mobile.sdk.core.alarm.fcm.service.model.PendingRequest;
import app.mobile.sdk.core.alarm.fcm.service.model.PendingResult;
import app.mobile.sdk.core.alarm.fcm.validation.AlarmError;
import app.resources2.model.number.FNumber;
import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.ResponseStatus;
import app.core.android.base.config.AppInfo;
import app.resources2.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * post is inherited through BaseModel, and every report to a listener below goes through it.
 */
@SuppressWarnings("all")
public class AlarmService extends BaseModel
{
	/**
	 * Implemented by AlarmServiceFactory, whose get builds a new AlarmService on each call.
	 */
	public interface AlarmServiceProvider
	{
		AlarmService get();
	}

	/**
	 * Each call builds a separate service. The shared AppModule supplies the request manager and
	 * device info, and a new AlarmModule supplies the sources. setComponent throws if the
	 * AppModule is null.
	 */
	public static AlarmService create()
	{
		AlarmServiceFactory.Builder serviceBuilder = AlarmServiceFactory.builder();

		AppModule coreModule = MirovelCore.module();
		serviceBuilder.setComponent(coreModule);
		serviceBuilder.setModule(new AlarmModule());

		return serviceBuilder.build().get();
	}

	/**
	 * Executes the add, list and delete sources, and cancels the subscribe sources when a combined
	 * add starts.
	 */
	protected RequestManager requestManager;

	/**
	 * Used only by the single-type add methods. The constructor gives each one the matching
	 * non-subscribe callback, so their results go directly to addCallback.
	 */
	protected AlarmSource priceAddTarget;
	protected AlarmSource newsAddTarget;
	protected AlarmSource signalAddTarget;

	/**
	 * Used only by the combined path in addAlarmFlags. Their callbacks write into pendingRequest
	 * instead of reporting directly.
	 */
	protected AlarmSource priceSubscribeTarget;
	protected AlarmSource newsSubscribeTarget;
	protected AlarmSource signalSubscribeTarget;

	/**
	 * Both are reused for every call. deleteAlarm sets a new item on deleteSource before each
	 * execute.
	 */
	protected ListSource listSource;
	protected CallbackListSource deleteSource;

	/**
	 * Reports a single price add directly. A null or empty failure message is replaced by a fixed
	 * default text, so onFailed always receives a non-empty message.
	 */
	protected AlarmCallback priceCallback = new AlarmCallback()
	{

		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			post(() -> addCallback.onAlarmAdded(error, alarm, "Fiyat alarmı eklendi."));
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			post(() -> addCallback.onFailed(error, message == null || message.isEmpty() ? "Fiyat alarmı kurulurken bir hata oluştu." : message));
		}
	};

	/**
	 * Success and failure do not reach addCallback directly. Each stores a PendingResult in the
	 * current pendingRequest and calls sendPending, which waits until every requested type has
	 * answered. onNewsEvent is still forwarded at once.
	 */
	protected AlarmCallback priceSubscribeCallback = new AlarmCallback()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			pendingRequest.setPriceResult(new PendingResult(true, error, "Fiyat alarmı eklendi."));
			sendPending();
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			pendingRequest.setPriceResult(new PendingResult(false, error, message == null || message.isEmpty() ? "Fiyat alarmı kurulurken bir hata oluştu." : message));
			sendPending();
		}
	};

	/**
	 * Same reporting pattern as priceCallback, with the news texts.
	 */
	protected AlarmCallback newsCallback = new AlarmCallback()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			post(() -> addCallback.onAlarmAdded(error, alarm, "Haber alarmı eklendi."));
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			post(() -> addCallback.onFailed(error, message == null || message.isEmpty() ? "Haber alarmı kurulurken bir hata oluştu." : message));
		}
	};

	/**
	 * Stores the news outcome in pendingRequest, following the pattern of priceSubscribeCallback.
	 */
	protected AlarmCallback newsSubscribeCallback = new AlarmCallback()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			pendingRequest.setNewsResult(new PendingResult(true, error, "Haber alarmı eklendi."));
			sendPending();
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			pendingRequest.setNewsResult(new PendingResult(false, error, message == null || message.isEmpty() ? "Haber alarmı kurulurken bir hata oluştu." : message));
			sendPending();
		}
	};

	/**
	 * Same reporting pattern as priceCallback, with the signal texts.
	 */
	protected AlarmCallback signalCallback = new AlarmCallback()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			post(() -> addCallback.onAlarmAdded(error, alarm, "Sinyal alarmı eklendi."));
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			post(() -> addCallback.onFailed(error, message == null || message.isEmpty() ? "Sinyal alarmı kurulurken bir hata oluştu." : message));
		}
	};

	/**
	 * Stores the signal outcome in pendingRequest, following the pattern of
	 * priceSubscribeCallback.
	 */
	protected AlarmCallback signalSubscribeCallback = new AlarmCallback()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> addCallback.onNewsAdded(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem alarm)
		{
			pendingRequest.setSignalResult(new PendingResult(true, error, "Sinyal alarmı eklendi."));
			sendPending();
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message)
		{
			pendingRequest.setSignalResult(new PendingResult(false, error, message == null || message.isEmpty() ? "Sinyal alarmı kurulurken bir hata oluştu." : message));
			sendPending();
		}
	};

	/**
	 * A news event maps to listCallback.onStart. Success is routed through the overridable
	 * reportList, while failure posts onError directly. Unlike the delete path, no onFinish is
	 * sent here.
	 */
	protected ListListener listListener = new ListListener()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> listCallback.onStart(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, List<FcmAlarmItem> data)
		{
			reportList(error, data);
		}

		@Override
		public void onFailure(ErrorResponse error, String message)
		{
			post(() -> listCallback.onError(error, message));
		}
	};

	/**
	 * Success goes through reportDeleted and failure posts directly. In both cases onFinish is in
	 * the same posted runnable as the outcome, so it runs right after onSuccess or onError.
	 */
	protected DeleteListener deleteListener = new DeleteListener()
	{
		@Override
		public void onNewsEvent(NewsEvent response)
		{
			post(() -> deleteCallback.onStart(response));
		}

		@Override
		public void onSuccess(ErrorResponse error, FcmAlarmItem data, String message)
		{
			reportDeleted(error);
		}

		@Override
		public void onFailure(ErrorResponse error, FcmAlarmItem data, String message)
		{
			post(() -> { deleteCallback.onError(error, message); deleteCallback.onFinish(); });
		}
	};

	/**
	 * checkAddCallback guards only the validation-failure path. The source callbacks above
	 * dereference addCallback without a check, so it must be set before any add call.
	 */
	protected AlarmListener addCallback;
	protected ListAlarmsCallback listCallback;
	protected DeleteAlarmCallback deleteCallback;

	/**
	 * Null until the first combined add, and replaced by each later one. Subscribe callbacks write
	 * into whichever instance the field holds when they answer.
	 */
	private PendingRequest pendingRequest;

	/**
	 * Binds each source to its callback or listener once, here. The sources are kept for the life
	 * of the service, so nothing is rebound per request.
	 */
	protected AlarmService(RequestManager requestManager, AppInfo appInfo, AlarmSource priceAddTarget, AlarmSource newsAddTarget, AlarmSource signalAddTarget, AlarmSource priceSubscribeTarget, AlarmSource newsSubscribeTarget, AlarmSource signalSubscribeTarget, ListSource listSource, CallbackListSource deleteSource)
	{
		this.requestManager = requestManager;

		this.priceAddTarget = priceAddTarget;
		this.priceAddTarget.setCallback(priceCallback);

		this.newsAddTarget = newsAddTarget;
		this.newsAddTarget.setCallback(newsCallback);

		this.signalAddTarget = signalAddTarget;
		this.signalAddTarget.setCallback(signalCallback);

		this.priceSubscribeTarget = priceSubscribeTarget;
		this.priceSubscribeTarget.setCallback(priceSubscribeCallback);

		this.newsSubscribeTarget = newsSubscribeTarget;
		this.newsSubscribeTarget.setCallback(newsSubscribeCallback);

		this.signalSubscribeTarget = signalSubscribeTarget;
		this.signalSubscribeTarget.setCallback(signalSubscribeCallback);

		this.listSource = listSource;
		this.listSource.setListener(listListener);

		this.deleteSource = deleteSource;
		this.deleteSource.setListener(deleteListener);
	}

	/**
	 * Requires a non-null symbol whose code and mobile code are both non-null and non-empty. For
	 * example, a code of "X" with an empty mobile code fails.
	 */
	private boolean isSymbolComplete(Symbol symbol)
	{
		return symbol != null && symbol.getCode() != null && symbol.getMobileCode() != null && symbol.getCode()
																									 .length() != 0 && symbol.getMobileCode()
																																					 .length() != 0;
	}

	/**
	 * These checks throw IllegalStateException synchronously on the caller's thread instead of
	 * posting, so a missing listener fails at the call site.
	 */
	private void checkAddCallback()
	{
		if (addCallback == null)
		{
			throw new IllegalStateException("FCMAlarmAddCallback can not be null.");
		}
	}

	private void checkDeleteCallback()
	{
		if (deleteCallback == null)
		{
			throw new IllegalStateException("FCMAlarmDeleteCallback can not be null.");
		}
	}

	private void checkListCallback()
	{
		if (listCallback == null)
		{
			throw new IllegalStateException("FCMAlarmListCallback can not be null.");
		}
	}

	/**
	 * With isNewsOrSignal set to true, only the symbol is checked. The 0.0 value never reaches the
	 * request, because dispatchAlarm sends an empty value text for signals.
	 */
	public void addSignalAlarm(Symbol symbol)
	{
		FNumber value = FNumber.of(0.0);
		if (!validateAlarm(symbol, CriteriaItem.NONE, true, value))
		{
			return;
		}

		dispatchAlarm(symbol, CriteriaItem.NONE, IndicatorItem.NONE, false, true, FNumber.of(0.0), signalAddTarget);
	}

	/**
	 * Throws before anything is executed if no list listener is set. Results arrive through
	 * listListener.
	 */
	public void listAlarms()
	{
		checkListCallback();
		requestManager.execute(listSource);
	}

	/**
	 * signalAlarm takes precedence over newsAlarm: when it is true, criteria and indicator become
	 * NONE and the value text is empty. Otherwise the value is sent as String.valueOf of its
	 * double, so 12.5 becomes "12.5". The target is filled immediately before it is executed.
	 */
	private void dispatchAlarm(Symbol symbol, CriteriaItem criteria, IndicatorItem indicator, boolean newsAlarm, boolean signalAlarm, FNumber value, AlarmSource target)
	{
		double doubleValue = value.doubleValue();
		if (signalAlarm)
		{
			target.setAlarm(FcmAlarmItem.create(symbol, CriteriaItem.NONE, IndicatorItem.NONE, AlarmType.SIGNAL, ""));
		}
		else
		{
			target.setAlarm(FcmAlarmItem.create(symbol, criteria, indicator, newsAlarm ? AlarmType.NEWS : AlarmType.PRICE, String.valueOf(doubleValue)));
		}
		requestManager.execute(target);
	}

	protected void sendPending()
	{
		// Report only once every requested alarm type has answered.
		if (!pendingRequest.isComplete())
		{
			return;
		}

		// The pair is created on the calling thread, and only the finished pair is handed to post.
		FcmAlarmPair pair = FcmAlarmPair.create(pendingRequest);
		post(() -> addCallback.onPairResult(pair));
	}

	/**
	 * Collects every failed rule instead of stopping at the first one. For news and signal alarms
	 * only the symbol is checked. Example: a complete symbol, a doubleValue of 0 and criteria NONE
	 * yield VALUE_NOT_SET and OPERATOR_NOT_SET.
	 */
	private List<AlarmError> collectErrors(Symbol symbol, CriteriaItem criteria, boolean isNewsOrSignal, FNumber value)
	{
		List<AlarmError> alarmErrors = new ArrayList<>();
		double doubleValue = value.doubleValue();
		if (!isSymbolComplete(symbol))
		{
			alarmErrors.add(AlarmError.SYMBOL_NOT_SET);
		}
		if (!isNewsOrSignal)
		{
			if (!value.isNumber())
			{
				alarmErrors.add(AlarmError.VALUE_NOT_NUMBER);
			}
			// Negative values also land here; a doubleValue of -5 adds VALUE_NOT_SET.
			if (doubleValue <= 0.0)
			{
				alarmErrors.add(AlarmError.VALUE_NOT_SET);
			}
			if (criteria == null || criteria == CriteriaItem.NONE)
			{
				alarmErrors.add(AlarmError.OPERATOR_NOT_SET);
			}
		}
		return alarmErrors;
	}

	/**
	 * The text is parsed once into an FNumber, checked with the price rules and sent on
	 * priceAddTarget.
	 */
	public void addPriceAlarm(Symbol symbol, CriteriaItem criteria, IndicatorItem indicator, String value)
	{
		FNumber number = FNumber.of(value);
		if (!validateAlarm(symbol, criteria, false, number))
		{
			return;
		}

		dispatchAlarm(symbol, criteria, indicator, false, false, number, priceAddTarget);
	}

	/**
	 * Only the symbol is validated, and the request goes out on newsAddTarget.
	 */
	public void addNewsAlarm(Symbol symbol)
	{
		FNumber value = FNumber.of(0.0);
		if (!validateAlarm(symbol, CriteriaItem.NONE, true, value))
		{
			return;
		}

		dispatchAlarm(symbol, CriteriaItem.NONE, IndicatorItem.NONE, true, false, FNumber.of(0.0), newsAddTarget);
	}

	/**
	 * Fixed flags of price plus news with no signal send this into the combined path of
	 * addAlarmFlags, with indicator LAST.
	 */
	public void addAlarmWithText(Symbol symbol, CriteriaItem criteria, String value)
	{
		addAlarmFlags(symbol, criteria, IndicatorItem.LAST, true, true, false, value);
	}

	/**
	 * When exactly one flag is set, the call goes to the matching single-type method, which uses
	 * the add sources and leaves pendingRequest untouched. Any other combination, including none,
	 * takes the combined path below.
	 */
	public void addAlarmFlags(Symbol symbol, CriteriaItem criteria, IndicatorItem indicator, boolean isPrice, boolean isNews, boolean isSignal, String value)
	{
		if (isPrice && !isNews && !isSignal)
		{
			addPriceAlarm(symbol, criteria, indicator, value);
			return;
		}

		if (isNews && !isPrice && !isSignal)
		{
			addNewsAlarm(symbol);
			return;
		}

		if (isSignal && !isPrice && !isNews)
		{
			addSignalAlarm(symbol);
			return;
		}

		// Several alarm types at once: results are collected in the pending request.
		requestManager.cancel(priceSubscribeTarget);
		requestManager.cancel(newsSubscribeTarget);
		requestManager.cancel(signalSubscribeTarget);

		// pendingRequest is replaced only after the three subscribe sources are cancelled, because
		// their callbacks write into whatever this field holds when they answer.
		pendingRequest = new PendingRequest();
		// These flags record which types were requested, which is what isComplete is checked
		// against before the pair is reported.
		pendingRequest.setPrice(isPrice);
		pendingRequest.setNews(isNews);
		pendingRequest.setSignal(isSignal);

		FNumber number = FNumber.of(value);
		boolean validated;
		// This is false only for news plus signal without price, where only the symbol is checked.
		// Every other combination, including no flags, must also pass the price rules. For
		// example, price plus news with a value of 0 fails on VALUE_NOT_SET.
		if (isPrice || !isNews || !isSignal)
		{
			validated = validateAllAlarm(symbol, criteria, number);
		}
		else
		{
			validated = validateAlarm(symbol, criteria, true, number);
		}

		// On failure the fresh pendingRequest has already replaced the old one and stays without
		// results.
		if (!validated)
		{
			return;
		}

		// Each chosen type goes out on its own subscribe source. When no flag is set, validation
		// still runs but nothing is sent.
		if (isPrice)
		{
			dispatchAlarm(symbol, criteria, indicator, false, false, FNumber.of(value), priceSubscribeTarget);
		}
		if (isNews)
		{
			dispatchAlarm(symbol, CriteriaItem.NONE, IndicatorItem.NONE, true, false, FNumber.of(0.0), newsSubscribeTarget);
		}
		if (isSignal)
		{
			dispatchAlarm(symbol, CriteriaItem.NONE, IndicatorItem.NONE, false, true, FNumber.of(0.0), signalSubscribeTarget);
		}
	}

	/**
	 * Overridable hook for a successful delete. onSuccess and onFinish share one runnable, so they
	 * stay in that order.
	 */
	protected void reportDeleted(ErrorResponse error)
	{
		post(() -> { deleteCallback.onSuccess(error); deleteCallback.onFinish(); });
	}

	/**
	 * Overridable hook for a successful listing, posted without an onFinish.
	 */
	protected void reportList(ErrorResponse error, List<FcmAlarmItem> data)
	{
		post(() -> listCallback.onSuccess(error, data));
	}

	/**
	 * addCallback is checked only when there are errors, and a missing one throws instead of
	 * posting. A clean result returns true without touching addCallback.
	 */
	private boolean validateAlarm(Symbol symbol, CriteriaItem criteria, boolean isSignalOrNews, FNumber value)
	{
		List<AlarmError> errors = collectErrors(symbol, criteria, isSignalOrNews, value);
		if (errors.size() > 0)
		{
			checkAddCallback();
			post(() -> addCallback.onValidationErrors(errors));
			return false;
		}

		return true;
	}

	/**
	 * Applies the price rules and then merges in the news/signal rules, so the errors keep the
	 * order of the price checks.
	 */
	private boolean validateAllAlarm(Symbol symbol, CriteriaItem criteria, FNumber value)
	{
		List<AlarmError> errors = collectErrors(symbol, criteria, false, value);
		// The symbol check runs in both collectErrors calls, so errors already in the list are
		// not added again.
		for (AlarmError error : collectErrors(symbol, CriteriaItem.NONE, true, value))
		{
			if (!errors.contains(error))
			{
				errors.add(error);
			}
		}
		if (errors.size() > 0)
		{
			checkAddCallback();
			post(() -> addCallback.onValidationErrors(errors));
			return false;
		}

		return true;
	}

	public void deleteAlarm(FcmAlarmItem item)
	{
		// A null item posts an error (then onFinish) and sends no request. Only this path checks the
		// delete callback.
		if (item == null)
		{
			checkDeleteCallback();
			String message = "Lütfen silmek istediğiniz alarmı seçiniz.";
			post(() -> { deleteCallback.onError(new ErrorResponse(ResponseStatus.FAIL_PARAMETERS, 0, message, ""), message); deleteCallback.onFinish(); });
			return;
		}

		// deleteSource is shared, so this item replaces any earlier one. The outcome arrives
		// through deleteListener.
		deleteSource.setAlarm(item);
		requestManager.execute(deleteSource);
	}

	/**
	 * Each setter replaces the previous listener; none keeps more than one.
	 */
	public void setAddCallback(AlarmListener callback)
	{
		addCallback = callback;
	}

	/**
	 * Despite the name, this replaces listCallback and does not add to any collection.
	 */
	public void addCallback(ListAlarmsCallback callback)
	{
		listCallback = callback;
	}

	public void addDeleteCallback(DeleteAlarmCallback callback)
	{
		deleteCallback = callback;
	}
}
