package com.mirovel.android.core.modulesportal.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for CalendarEntity, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class CalendarEntity$$Parcelable
    implements Parcelable, ParcelWrapper<CalendarEntity>
{
    private final CalendarEntity value;

    public CalendarEntity$$Parcelable(CalendarEntity value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public CalendarEntity getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<CalendarEntity$$Parcelable> CREATOR = new Creator<CalendarEntity$$Parcelable>() {

        public CalendarEntity$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CalendarEntity$$Parcelable((CalendarEntity) parcel.readSerializable());
        }

        public CalendarEntity$$Parcelable[] newArray(int size)
        {
            return new CalendarEntity$$Parcelable[size];
        }
    };
}
