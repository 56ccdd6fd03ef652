/*
 * Holds a serializable name and value pair with final fields. Equality and hashing use both parts
 * and accept nulls, so two pairs with equal names and values match as map keys or set members.
 */
package com.mirovel.android.core.utilities.model;

import java.io.Serializable;

/**
 * A name and a value, as used for request headers, permission parameters and detail rows.
 */
public class NameValue implements Serializable {

    private final String name;
    private final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static NameValue create(String name, String value) {
        return new NameValue(name, value);
    }

    public static NameValue of(String name, String value) {
        return new NameValue(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameValue)) return false;
        NameValue other = (NameValue) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // The name's hash times 31 plus the value's hash, with null counting as 0. Equal pairs
        // give equal sums, and a pair with both parts null hashes to 0.
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
