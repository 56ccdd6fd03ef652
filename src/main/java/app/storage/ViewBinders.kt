/*
 * Provides property delegates that find views by ID, plus readers for intent extras and fragment
 * arguments. Each bind function pairs a host-specific finder with an UnsafeLazy built by one of
 * three helpers. lazyRequired throws when the view is missing, lazyFind yields null, and
 * lazyFindAll builds a list. The extra readers fall back to a default and cast without a check;
 * the getExtra variants also force a non-null result.
 */
package app.storage

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.parceler.Parcels

/**
 * Each binding searches once, on first read, and keeps the result (a fragment's, until it has a new
 * view); the cast is unchecked, so a wrong view type fails at the caller.
 */
fun <V : View> View.bindView(@IdRes id: Int): ReadOnlyProperty<View, V> =
        lazyRequired(id, viewFinder(this))

/**
 * Searches fragment.view, so a read before the fragment has a view throws IllegalStateException.
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> =
        lazyRequired(id, fragmentFinder(this))

fun <V : View> Activity.bindView(@IdRes id: Int): ReadOnlyProperty<Activity, V> =
        lazyRequired(id, activityFinder(this))

fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
        lazyRequired(id, viewHolderFinder(this))

fun <V : View> Dialog.bindView(@IdRes id: Int): ReadOnlyProperty<Dialog, V> =
        lazyRequired(id, dialogFinder(this))

/**
 * Throws on read if getContentView() returns null, since the search then finds nothing.
 */
fun <V : View> ContentViewProvider.bindView(@IdRes id: Int): ReadOnlyProperty<ContentViewProvider, V> =
        lazyRequired(id, contentViewFinder(this))

fun <V : View> View.bindOptionalView(@IdRes id: Int): ReadOnlyProperty<View, V?> =
        lazyFind(id, viewFinder(this))

/**
 * Reading before the fragment has a view yields null; the next read once it has one looks again.
 */
fun <V : View> Fragment.bindOptionalView(@IdRes id: Int): ReadOnlyProperty<Fragment, V?> =
        lazyFind(id, fragmentFinder(this))

fun <V : View> RecyclerView.ViewHolder.bindOptionalView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
        lazyFind(id, viewHolderFinder(this))

/**
 * The list follows the order of ids; e.g. bindViews(a, b) gives [viewA, viewB].
 */
fun <V : View> View.bindViews(vararg ids: Int): ReadOnlyProperty<View, List<V>> =
        lazyFindAll(ids, viewFinder(this))

// Finders
private object ViewIdFinder : (View, Int) -> View? {
    override fun invoke(view: View, id: Int): View? = view.findViewById(id)
}

private  object ContentViewIdFinder : (ContentViewProvider, Int) -> View? {
    override fun invoke(provider: ContentViewProvider, id: Int): View? =
            provider.getContentView()?.findViewById(id)
}
/**
 * Each finder factory ignores its argument and returns a stateless singleton, so every delegate
 * shares one finder instance per host type.
 */
private fun contentViewFinder(provider: ContentViewProvider) = ContentViewIdFinder

private fun viewFinder(view: View) = ViewIdFinder

private object ActivityIdFinder : (Activity, Int) -> View? {
    override fun invoke(activity: Activity, id: Int): View? = activity.findViewById(id)
}

private fun activityFinder(activity: Activity) = ActivityIdFinder

private object ViewHolderIdFinder : (RecyclerView.ViewHolder, Int) -> View? {
    override fun invoke(holder: RecyclerView.ViewHolder, id: Int): View? =
            holder.itemView?.findViewById(id)
}

private fun viewHolderFinder(holder: RecyclerView.ViewHolder) = ViewHolderIdFinder

private object DialogIdFinder : (Dialog, Int) -> View? {
    override fun invoke(dialog: Dialog, id: Int): View? = dialog.findViewById(id)
}

private fun dialogFinder(dialog: Dialog) = DialogIdFinder

private object FragmentIdFinder : (Fragment, Int) -> View? {
    /**
     * view is null before the fragment creates its view and after it is destroyed.
     */
    override fun invoke(fragment: Fragment, id: Int): View? = fragment.view?.findViewById(id)
}

private fun fragmentFinder(fragment: Fragment) = FragmentIdFinder

// Lazy implementations
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> lazyRequired(@IdRes id: Int, finder: (T, Int) -> View?) =
        UnsafeLazy { thisRef: T, desc -> finder(thisRef, id) as V? ?: throwViewNotFound(id, desc) }

/**
 * The ID appears as a raw integer. UnsafeLazy stores nothing when this throws, so the next read
 * searches again.
 */
private fun throwViewNotFound(id: Int, desc: KProperty<*>): Nothing {
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
}

/**
 * A null result is cached like any other value: outside fragments, a view missing at first read
 * stays null for the delegate's lifetime.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> lazyFind(@IdRes id: Int, finder: (T, Int) -> View?) =
        UnsafeLazy { thisRef: T, _ -> finder(thisRef, id) as V? }

/**
 * Throws at the first missing ID, so no partial list is ever stored.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> lazyFindAll(@IdRes ids: IntArray, finder: (T, Int) -> View?) =
        UnsafeLazy { thisRef: T, desc ->
            ids.map { finder(thisRef, it) as V? ?: throwViewNotFound(it, desc) }
        }

/**
 * Uses defaultValue when the intent, its extras or the key is missing or maps to null. The cast is
 * unchecked, so a wrong V fails where the caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
fun <V> Activity.getExtraOptional(key: String, defaultValue: V? = null): V? {
    return (intent?.extras?.get(key) ?: defaultValue) as V?
}

/**
 * Throws NullPointerException when neither the extra nor defaultValue is present.
 */
fun <V> Activity.getExtra(key: String, defaultValue: V? = null) =
        getExtraOptional(key, defaultValue)!!

/**
 * Unwraps the Parcelable stored under key with Parceler.
 */
fun <V> Activity.getParcelsExtra(key: String): V? {
    return Parcels.unwrap<V?>(intent?.extras?.getParcelable(key))
}

@Suppress("UNCHECKED_CAST")
fun <V> Fragment.getExtraOptional(key: String,
                                  defaultValue: V? = null,
                                  searchInActivity: Boolean = false): V? {
    // Lookup order is fragment arguments, then the activity's intent extras (only when
    // searchInActivity is true), then defaultValue.
    var result = arguments?.get(key)

    if (result == null && searchInActivity)
        // Passes a null default so that the fragment's own defaultValue is applied only once,
        // below.
        result = activity?.getExtraOptional<V?>(key, null)

    return (result ?: defaultValue) as V?
}

fun <V> Fragment.getExtra(key: String, defaultValue: V? = null, searchInActivity: Boolean = false) =
        getExtraOptional(key, defaultValue, searchInActivity)!!

/**
 * Reads only the fragment's arguments, never the activity's intent.
 */
fun <V> Fragment.getParcelsExtra(key: String): V? {
    return Parcels.unwrap<V?>(arguments?.getParcelable(key))
}
