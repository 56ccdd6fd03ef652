/*
 * Builds the fixed list of six onboarding pages, each a caption paired with a drawable, and hands
 * it to the view in a single call when start runs. No data is loaded, so the pages and their order
 * come only from this code.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

import app.storage.PreferenceStore

import com.mirovel.android.tebyatirim.R

class OnboardingPresenter(
    persistentData: PreferenceStore,
    private val viewable: OnboardingView
) {

    /**
     * A new list is built on each call, so calling start again resends all six pages.
     */
    fun start() {
        val items = mutableListOf<OnboardingItem>()

        // List order is page order. The first entry's title is the one the activity shows before
        // any swipe.
        items.add(
            OnboardingItem(
                title = "Hayalinizi yatırım hedefine dönüştürün, size özel analizlerle yatırım önerilerimize anında ulaşın. ",
                imageRes = R.drawable.android_01
            )
        )
        items.add(
            OnboardingItem(
                title = "Hem gündemi hem yatırımlarınızı tek sayfada takip edin. Size özel sayfanızdan  tek dokunuşla tüm uygulamaya erişin.",
                imageRes = R.drawable.android_02
            )
        )
        items.add(
            OnboardingItem(
                title = "Emirlerinizi borsaya anında ve kolayca iletin. Farklı emir tipleri ile istediğiniz anda yatırım yapın.",
                imageRes = R.drawable.android_03
            )
        )
        items.add(
            OnboardingItem(
                title = "Yatırım yaparken yalnız değilsiniz. Araştırma Ekibimizin öneri ve raporlarına anında ulaşın. ",
                imageRes = R.drawable.android_04
            )
        )
        items.add(
            OnboardingItem(
                title = "Size özel listeler ile piyasaları canlı izleyin. Teknik analiz yaparak yatırım kararlarınızı destekleyin.",
                imageRes = R.drawable.android_05
            )
        )
        items.add(
            OnboardingItem(
                title = "Farklı pazarlar için sözleşmelerinizi onaylayın, kolayca  kredi başvurunuzu yapın. Bildirim tercihlerinizi anında değiştirin.",
                imageRes = R.drawable.android_06
            )
        )

        // Delivered synchronously, so the view has its pages before start returns.
        viewable.showItems(items)

    }

}
