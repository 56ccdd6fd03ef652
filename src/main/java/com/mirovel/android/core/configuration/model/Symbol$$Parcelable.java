package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Symbol, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class Symbol$$Parcelable
    implements Parcelable, ParcelWrapper<Symbol>
{
    private final Symbol value;

    public Symbol$$Parcelable(Symbol value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public Symbol getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    /**
     * Reads a Symbol written by {@link #write} inside another wrapper's parcel.
     */
    public static Symbol read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        return (Symbol) parcel.readSerializable();
    }

    /**
     * Writes a Symbol inside another wrapper's parcel, in the same serialized form.
     */
    public static void write(Symbol symbol, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap)
    {
        parcel.writeSerializable(symbol);
    }

    public static final Creator<Symbol$$Parcelable> CREATOR = new Creator<Symbol$$Parcelable>() {

        public Symbol$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Symbol$$Parcelable((Symbol) parcel.readSerializable());
        }

        public Symbol$$Parcelable[] newArray(int size)
        {
            return new Symbol$$Parcelable[size];
        }
    };
}
