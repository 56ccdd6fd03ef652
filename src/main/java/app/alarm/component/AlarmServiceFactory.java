/*
 * Assembles AlarmService from an AppModule and an AlarmModule. The Builder collects both; build
 * falls back to a new AlarmModule when none was set and requires the AppModule. get then creates a
 * new service on every call, using the static provider methods.
 */
package app.alarm.component;

import app.resources2.DeviceProvider;
import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class AlarmServiceFactory implements AlarmService.AlarmServiceProvider
{
	public static Builder builder()
	{
		return new Builder();
	}

	private final AppModule component;
	private final AlarmModule module;

	private AlarmServiceFactory(AlarmModule alarmModule, AppModule appModule)
	{

		this.component = appModule;
		this.module = alarmModule;
	}

	@Override
	public AlarmService get()
	{
		// The argument order must match the AlarmService constructor: first the price, news and
		// signal add sources, then the three subscribe sources from the same providers.
		// CallbackProvider then supplies the ListSource and CallbackListProvider the delete
		// source.
		return new AlarmService(RequestManagerProvider.provide(component), DeviceProvider.provide(component), PrimaryAlarmProvider.provide(module), SecondaryAlarmProvider.provide(module), TertiaryAlarmProvider.provide(module), PrimaryAlarmProvider.provide(module), SecondaryAlarmProvider.provide(module), TertiaryAlarmProvider.provide(module), CallbackProvider.provide(module), CallbackListProvider.provide(module));
	}

	public static final class Builder
	{
		private AlarmModule module;
		private AppModule component;

		public Builder setModule(AlarmModule alarmModule)
		{
			Preconditions.checkNotNull(alarmModule);
			this.module = alarmModule;
			return this;
		}

		public Builder setComponent(AppModule appModule)
		{
			Preconditions.checkNotNull(appModule);
			this.component = appModule;
			return this;
		}

		public AlarmService.AlarmServiceProvider build()
		{
			if (module == null)
			{
				module = new AlarmModule();
			}
			// A missing AppModule makes build throw, while a missing AlarmModule was replaced just
			// above.
			Preconditions.checkBuilderRequirement(component, AppModule.class);
			return new AlarmServiceFactory(module, component);
		}

		private Builder()
		{
		}
	}
}
