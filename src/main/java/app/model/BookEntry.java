/*
 * Holds one named entry with a tag, a level and an on/off flag, all changeable through setters.
 * Equality and hashing use the name alone, so entries in a set or map collide whenever their names
 * match.
 */
package app.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class BookEntry {
    private String name;
    private String tag;
    private Integer level;
    private Boolean enabled;

    public BookEntry(String name, String tag, Integer level, Boolean enabled) {
        this.name = name;
        this.tag = tag;
        this.level = level;
        this.enabled = enabled;
    }

    /**
     * A null flag reads as enabled, so both the no-arg constructor and a null argument give true.
     */
    public Boolean getEnabled() {
        return this.enabled == null ? true : this.enabled;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only names are compared: two entries that differ in tag, level or flag are still equal, and
     * hashCode below hashes the same single field.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof BookEntry) {
            return Objects.equals(name, ((BookEntry)obj).getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public BookEntry() {
    }
}
