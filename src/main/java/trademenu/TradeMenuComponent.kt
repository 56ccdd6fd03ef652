/*
 * Dagger component that binds the view at build time, takes AppComponent's bindings and hands out
 * a TradeMenuPresenter.
 */
package trademenu

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component

@Component(modules = [TradeMenuModule::class], dependencies = [AppComponent::class])
interface TradeMenuComponent {

	fun get(): TradeMenuPresenter

	@Component.Builder
	interface Builder : Converter<Builder, TradeMenuComponent> {

		/**
		 * The presenter needs a TradeMenuView, so this must be called before building.
		 */
		@BindsInstance
		fun setView(view: TradeMenuView): Builder
	}
}
