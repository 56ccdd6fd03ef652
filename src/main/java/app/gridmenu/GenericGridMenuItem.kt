/*
 * Holds the title, drawable, payload and circle flag for one grid cell, with value equality over
 * all four fields.
 */
package app.gridmenu

import androidx.annotation.DrawableRes

/**
 * Grid item for {@link GenericGridMenuAdapter}
 */
class GenericGridMenuItem<out T>(val title: String, @DrawableRes val icon: Int, val item: T, val isBackgroundCircle: Boolean) {

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is GenericGridMenuItem<*>
                && title == other.title
                && icon == other.icon
                && item == other.item
                && isBackgroundCircle == other.isBackgroundCircle
    }

    /**
     * Combines the fields in the same order as equals with the usual 31 multiplier, so equal items
     * hash alike; a null item adds 0 and the flag adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result: Int = title.hashCode()

        result = 31 * result + icon
        result = 31 * result + (item?.hashCode() ?: 0)
        return 31 * result + (if (isBackgroundCircle) 1 else 0)
    }

    override fun toString(): String {
        return "GenericGridMenuItem(title=$title, icon=$icon, item=$item, isBackgroundCircle=$isBackgroundCircle)"
    }
}
