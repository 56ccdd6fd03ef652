package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for ModulePermission, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class ModulePermission$$Parcelable
    implements Parcelable, ParcelWrapper<ModulePermission>
{
    private final ModulePermission value;

    public ModulePermission$$Parcelable(ModulePermission value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public ModulePermission getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<ModulePermission$$Parcelable> CREATOR = new Creator<ModulePermission$$Parcelable>() {

        public ModulePermission$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ModulePermission$$Parcelable((ModulePermission) parcel.readSerializable());
        }

        public ModulePermission$$Parcelable[] newArray(int size)
        {
            return new ModulePermission$$Parcelable[size];
        }
    };
}
