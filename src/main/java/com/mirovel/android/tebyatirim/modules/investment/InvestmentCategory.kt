/*
 * Defines the fixed catalogue of investment goal categories, each with an id, a display title and
 * a drawable resource, and gives lookups into it by id. Both lookups fall back to the first entry
 * when an id is unknown, so callers such as the presenter always get a category to show rather
 * than null. Equality and hashing compare all three fields by value.
 */
package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.R

class InvestmentCategory(val id: Int, val title: String, val icon: Int) {

    /**
     * Two categories are equal only when id, title and icon all match; the identity check returns
     * early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentCategory) return false
        return id == other.id
                && title == other.title
                && icon == other.icon
    }

    /**
     * Combines id, the title hash and icon with the usual multiply-by-31 step, so categories that
     * are equal by equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    /** The title, as the my page target row reads it. */
    fun title(): String = title

    /** The icon resource, as the my page target row reads it. */
    fun icon(): Int = icon

    override fun toString(): String {
        return "TargetInvestmentCategory(id=$id, title=$title, icon=$icon)"
    }

    companion object {

        /**
         * Unknown ids map to index 0: id 42 gives 0, while id 3 gives 2.
         */
        fun indexOfId(id: Int) = categories.indexOfFirst { it.id == id }.let { if (it == -1) 0 else it }
        fun findById(id: Int) = categories.find { it.id == id } ?: categories.first()

        /** [findById] under the name the my page target row uses. */
        fun instanceOf(id: Int) = findById(id)

        /**
         * Ids run from 1 to 10 in list order, so for these entries an id's index is the id minus
         * one.
         */
        val categories: List<InvestmentCategory> = listOf(
                InvestmentCategory(1, "Eğitim Giderini Karşılamak", R.drawable.image_investment_egitim_masraf),
                InvestmentCategory(2, "Araba Yenilemek", R.drawable.image_investment_araba_yenilemek),
                InvestmentCategory(3, "Araba Almak", R.drawable.image_investment_araba_almak),
                InvestmentCategory(4, "Ev Yenilemek", R.drawable.image_investment_evi_yenilemek),
                InvestmentCategory(5, "Ev Almak", R.drawable.image_investment_ev_almak),
                InvestmentCategory(6, "Kâr Elde Etmek", R.drawable.image_investment_kar_elde_etmek),
                InvestmentCategory(7, "Seyahat", R.drawable.image_investment_seyahat),
                InvestmentCategory(8, "Örnek Menkul Araştırma Tavsiyelerini Yenmek", R.drawable.image_investment_teb_tavsiyelerini_yenmek),
                InvestmentCategory(9, "Mevduatın Üzerinde Getiri Sağlamak", R.drawable.image_investment_mevduat_uzerinde_getiri),
                InvestmentCategory(10, "Eşyaları Yenilemek", R.drawable.image_investment_esyalar_yenilemek)
        )
    }
}
