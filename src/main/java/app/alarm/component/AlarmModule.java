/*
 * Supplies the alarm, list and delete sources that the provider classes pass into AlarmService.
 * The price, news and signal methods all return AlarmSource.create(), so they differ only in which
 * provider calls them.
 */
package app.alarm.component;

import app.mobile.sdk.core.alarm.fcm.service.add.AlarmSource;
import app.mobile.sdk.core.alarm.fcm.service.delete.CallbackListSource;
import app.mobile.sdk.core.alarm.fcm.service.list.ListSource;

@SuppressWarnings("ALL")
public class AlarmModule
{
	public AlarmSource providePriceAlarmSource()
	{
		return AlarmSource.create();
	}

	public CallbackListSource provideCallbackListSource()
	{
		return CallbackListSource.create();
	}

	public ListSource provideListCallbackSource()
	{
		return ListSource.create();
	}

	public AlarmSource provideNewsAlarmSource()
	{
		return AlarmSource.create();
	}

	public AlarmSource provideSignalAlarmSource()
	{
		return AlarmSource.create();
	}
}
