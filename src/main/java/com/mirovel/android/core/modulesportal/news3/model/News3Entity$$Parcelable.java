/*
 * Writes a News3Entity into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection. An entity already written in the same pass is sent again only as its key,
 * and reading that key returns the instance built earlier. read and write must visit the fields in
 * the same order, because the parcel carries no field names.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for News3Entity (a news item travelling to the news detail screen inside its
 * list item). write and read keep the same order: an identity key, then the fields in declaration
 * order; a list is its size (-1 for null) and its elements.
 */
public class News3Entity$$Parcelable
    implements Parcelable, ParcelWrapper<News3Entity>
{
    /**
     * May be null; write then puts only -1 and read returns null.
     */
    private News3Entity news3Entity;

    public News3Entity$$Parcelable(News3Entity news3Entity)
    {
        this.news3Entity = news3Entity;
    }

    public int describeContents()
    {
        return 0;
    }

    public News3Entity getParcel()
    {
        return news3Entity;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh registry for each parcel means keys only refer to instances within this one
        // parcel. CREATOR reads with a fresh registry too.
        write(news3Entity, parcel, flags, new IdentityCollection());
    }

    /** A null entity is the key -1; a key already read returns the instance built for it. */
    public static News3Entity read(Parcel parcel, IdentityCollection registry)
    {
        int key = parcel.readInt();
        if (key == -1) return null;
        if (registry.containsKey(key))
        {
            // A key that is still only reserved belongs to an instance whose fields are still
            // being read. Returning it would hand out a half-built object, so the read stops with
            // an exception.
            if (registry.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (News3Entity) registry.get(key);
        }
        int reserved = registry.reserve();
        News3Entity entity = new News3Entity();
        // Registering the empty entity before its fields are read lets a reference to it met
        // during those reads resolve to this same instance.
        registry.put(reserved, entity);
        entity.id = parcel.readString();
        entity.source = parcel.readString();
        entity.sourceReference = parcel.readString();
        entity.title = parcel.readString();
        entity.summary = parcel.readString();
        entity.contentUrl = parcel.readString();
        entity.dateUnix = parcel.readLong();
        entity.date = parcel.readString();
        entity.cookie = parcel.readString();
        int symbols = parcel.readInt();
        // A size of -1 restores null, matching the -1 written at 675. A size of 0 gives an empty
        // list.
        entity.relatedSymbols = symbols < 0 ? null : new ArrayList<Symbol>(symbols);
        // Symbols share this registry, so a Symbol instance appearing twice in the parcel comes
        // back as one instance.
        for (int n = 0; n < symbols; n++) entity.relatedSymbols.add(Symbol$$Parcelable.read(parcel, registry));
        entity.relatedSymbolCodes = readStrings(parcel);
        entity.tags = readStrings(parcel);
        entity.attachments = readStrings(parcel);
        entity.imageURL = parcel.readString();
        // Records the entity under the key the writer assigned, so later occurrences of that key
        // in this parcel return it.
        registry.put(key, entity);
        return entity;
    }

    public static void write(News3Entity entity, Parcel parcel, int flags, IdentityCollection registry)
    {
        if (entity == null)
        {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for an entity not yet written in this pass. Otherwise only its key is
        // written, and read resolves it through the registry.
        int key = registry.getKey(entity);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // The new key goes first so that read can register the instance before reading its fields.
        // Every line below must keep its position relative to read. A field added on one side only
        // shifts every later value.
        parcel.writeInt(registry.put(entity));
        parcel.writeString(entity.id);
        parcel.writeString(entity.source);
        parcel.writeString(entity.sourceReference);
        parcel.writeString(entity.title);
        parcel.writeString(entity.summary);
        parcel.writeString(entity.contentUrl);
        parcel.writeLong(entity.dateUnix);
        parcel.writeString(entity.date);
        parcel.writeString(entity.cookie);
        if (entity.relatedSymbols == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(entity.relatedSymbols.size());
            for (Symbol symbol : entity.relatedSymbols) Symbol$$Parcelable.write(symbol, parcel, flags, registry);
        }
        writeStrings(entity.relatedSymbolCodes, parcel);
        writeStrings(entity.tags, parcel);
        writeStrings(entity.attachments, parcel);
        parcel.writeString(entity.imageURL);
    }

    /**
     * Counterpart of writeStrings: -1 is null, n is followed by n strings. For example, -1, 1, "a"
     * reads as a null list, then ["a"].
     */
    private static List<String> readStrings(Parcel parcel)
    {
        int size = parcel.readInt();
        if (size < 0) return null;
        List<String> list = new ArrayList<>(size);
        for (int n = 0; n < size; n++) list.add(parcel.readString());
        return list;
    }

    private static void writeStrings(List<String> list, Parcel parcel)
    {
        if (list == null)
        {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (String value : list) parcel.writeString(value);
    }

    public static final Parcelable.Creator<News3Entity$$Parcelable> CREATOR = new Parcelable.Creator<News3Entity$$Parcelable>()
    {
        // Rebuilds the entity with read and wraps it.
        public News3Entity$$Parcelable createFromParcel(Parcel parcel)
        {
            return new News3Entity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public News3Entity$$Parcelable[] newArray(int size)
        {
            return new News3Entity$$Parcelable[size];
        }
    };
}
