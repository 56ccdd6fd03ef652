/*
 * Carries a PriceStep through an Android Parcel, using an IdentityCollection so an instance seen
 * again in the same pass is written only as a back-reference. write emits an integer identity and,
 * for a new instance, then its ceiling, step and floor as serializables; read must consume them in
 * that same order. read returns a known identity straight from the map; otherwise it reserves a
 * slot, creates the object, fills it and records it under the written identity.
 */
package com.mirovel.android.core.modulestrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceStep$$Parcelable implements Parcelable, ParcelWrapper<PriceStep> {
  private PriceStep priceStep;
  /**
   * Each parcel read starts with a fresh IdentityCollection, so back-references resolve only
   * within one parcel.
   */
  public static final Creator<PriceStep$$Parcelable> CREATOR = new Creator<PriceStep$$Parcelable>() {
    @Override
    public PriceStep$$Parcelable createFromParcel(Parcel parcel) {
      return new PriceStep$$Parcelable(PriceStep$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PriceStep$$Parcelable[] newArray(int size) {
      return new PriceStep$$Parcelable[size];
    }
  };

  public PriceStep$$Parcelable(PriceStep priceStep) {
    this.priceStep = priceStep;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(priceStep, parcel, flags, new IdentityCollection());
  }

  public static void write(PriceStep priceStep, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key of -1 means the instance has not been written in this pass yet.
    int identity = identityMap.getKey(priceStep);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(priceStep));
      // The field order here (ceiling, step, floor) must match the reads in read exactly, or
      // values land in the wrong fields.
      parcel.writeSerializable(priceStep.ceiling);
      parcel.writeSerializable(priceStep.step);
      parcel.writeSerializable(priceStep.floor);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PriceStep getParcel() {
    return priceStep;
  }

  public static PriceStep read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an object whose construction has not finished, so meeting
      // it again means a reference cycle that cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PriceStep) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    PriceStep priceStep = new PriceStep();
    // Registering the object under its reservation before reading fields lets nested references
    // within this read find it.
    identityMap.put(reservation, priceStep);
    priceStep.ceiling = (BigDecimal) parcel.readSerializable();
    priceStep.step = (BigDecimal) parcel.readSerializable();
    priceStep.floor = (BigDecimal) parcel.readSerializable();
    identityMap.put(identity, priceStep);
    return priceStep;
  }
}
