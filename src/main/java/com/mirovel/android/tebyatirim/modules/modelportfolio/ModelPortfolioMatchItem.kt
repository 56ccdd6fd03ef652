/*
 * Parceler-serialized entry of a symbol, percentage and price; the match screen reads a list of
 * these from its intent extras.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.core.configuration.model.Symbol
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class ModelPortfolioMatchItem @ParcelConstructor constructor(val symbol: Symbol,
                              val percentage: Double,
                              val price: Double)
