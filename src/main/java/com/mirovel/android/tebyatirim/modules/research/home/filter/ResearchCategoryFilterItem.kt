/*
 * Holds one category filter row: the report category, its display name and its on or off status.
 * Parceler makes it parcelable through the annotated constructor.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class ResearchCategoryFilterItem @ParcelConstructor constructor(val categoryFilterItem: ReportsCategories, val categoryName: String, val categoryStatus: Boolean)
