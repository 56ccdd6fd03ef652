/*
 * Writes a TraderDefinitionBasic into an Android Parcel and reads it back, so it can pass through
 * Parcelable-based APIs. write and read share an IdentityCollection, so an instance met twice in
 * one parcel is written once and later referred to by its key. The field order in write must match
 * the order in read exactly, since a Parcel holds values without names.
 */
package com.mirovel.android.core.configuration.trademodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TraderDefinitionBasic$$Parcelable
        implements Parcelable, ParcelWrapper<TraderDefinitionBasic> {
    private TraderDefinitionBasic traderDefinitionBasic$$0;

    public TraderDefinitionBasic$$Parcelable(TraderDefinitionBasic traderDefinitionBasic$$2) {
        traderDefinitionBasic$$0 = traderDefinitionBasic$$2;
    }

    @Override
    public TraderDefinitionBasic getParcel() {
        return traderDefinitionBasic$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so keys are only meaningful
        // within one parcel.
        write(traderDefinitionBasic$$0, parcel$$, flags, new IdentityCollection());
    }

    public static void write(TraderDefinitionBasic traderDefinitionBasic$$1, Parcel parcel$$, int flags, IdentityCollection identityCollection$$) {
        int identity$$ = identityCollection$$.getKey(traderDefinitionBasic$$1);
        // An instance already written in this parcel is stored as its key alone.
        if (identity$$ != -1) {
            parcel$$.writeInt(identity$$);
        } else {
            // The new key comes first so read can register the instance before reading its fields.
            parcel$$.writeInt(identityCollection$$.put(traderDefinitionBasic$$1));
            parcel$$.writeString(traderDefinitionBasic$$1.secondaryId);
            parcel$$.writeString(traderDefinitionBasic$$1.name);
            // Booleans travel as 1 or 0, and read turns them back by comparing with 1.
            parcel$$.writeInt(traderDefinitionBasic$$1.isWebLogin ? 1 : 0);
            parcel$$.writeString(traderDefinitionBasic$$1.id);
            parcel$$.writeString(traderDefinitionBasic$$1.iconURL);
            parcel$$.writeString(traderDefinitionBasic$$1.webLoginUrl);
            parcel$$.writeString(traderDefinitionBasic$$1.webLoginKey);
            parcel$$.writeString(traderDefinitionBasic$$1.tradeServerKey);
            parcel$$.writeString(traderDefinitionBasic$$1.tradeURL);
            parcel$$.writeInt(traderDefinitionBasic$$1.checkRootBeforeLogin ? 1 : 0);
            parcel$$.writeString(traderDefinitionBasic$$1.listIconURL);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    public static TraderDefinitionBasic read(Parcel parcel$$, IdentityCollection identityCollection$$) {
        int identity$$ = parcel$$.readInt();
        if (identityCollection$$.containsKey(identity$$)) {
            // A reserved key means the instance is still being built, so a reference back to it
            // cannot be resolved.
            if (identityCollection$$.isReserved(identity$$)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TraderDefinitionBasic) identityCollection$$.get(identity$$);
        }
        // The new instance is stored under a reserved slot before its fields are read, then under
        // the key from the parcel once complete.
        int reservation$$ = identityCollection$$.reserve();
        TraderDefinitionBasic traderDefinitionBasic$$2 = new TraderDefinitionBasic();
        identityCollection$$.put(reservation$$, traderDefinitionBasic$$2);
        traderDefinitionBasic$$2.secondaryId = parcel$$.readString();
        traderDefinitionBasic$$2.name = parcel$$.readString();
        traderDefinitionBasic$$2.isWebLogin = parcel$$.readInt() == 1;
        traderDefinitionBasic$$2.id = parcel$$.readString();
        traderDefinitionBasic$$2.iconURL = parcel$$.readString();
        traderDefinitionBasic$$2.webLoginUrl = parcel$$.readString();
        traderDefinitionBasic$$2.webLoginKey = parcel$$.readString();
        traderDefinitionBasic$$2.tradeServerKey = parcel$$.readString();
        traderDefinitionBasic$$2.tradeURL = parcel$$.readString();
        traderDefinitionBasic$$2.checkRootBeforeLogin = parcel$$.readInt() == 1;
        traderDefinitionBasic$$2.listIconURL = parcel$$.readString();
        identityCollection$$.put(identity$$, traderDefinitionBasic$$2);
        return traderDefinitionBasic$$2;
    }

    public static final Creator<TraderDefinitionBasic$$Parcelable> CREATOR = new Creator<TraderDefinitionBasic$$Parcelable>() {
        @Override
        public TraderDefinitionBasic$$Parcelable[] newArray(int size) {
            return new TraderDefinitionBasic$$Parcelable[size];
        }

        @Override
        public TraderDefinitionBasic$$Parcelable createFromParcel(Parcel parcel$$) {
            // Wraps the result so the framework gets a Parcelable; callers take the object out
            // with getParcel.
            return new TraderDefinitionBasic$$Parcelable(read(parcel$$, new IdentityCollection()));
        }
    };
}
