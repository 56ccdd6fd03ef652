/*
 * Dagger module that supplies the LoginInteractor the presenter needs, built from the request
 * client and session state from the graph.
 */
package trademenu

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import dagger.Module
import dagger.Provides

@Module
class TradeMenuModule {

    @Provides
    fun createLoginInteractor(
            tebRequestHandler: TebRequestClient,
            tebUser: SessionState): LoginInteractor {

        return LoginInteractor(tebRequestHandler, tebUser)
    }
}
