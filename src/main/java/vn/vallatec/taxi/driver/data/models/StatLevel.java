/*
 * Describes a driver level read from JSON; its identity is defined by levelId alone.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A driver level; levels are equal when their ids match. description is HTML.
 */
public class StatLevel extends BaseModel {
    @SerializedName("level_id")
    private int levelId;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;

    public int getLevelId() { return levelId; }
    /**
     * levelId is the equality and hash key, so changing it on a level already stored in a HashSet
     * or HashMap leaves that entry unreachable.
     */
    public void setLevelId(int levelId) { this.levelId = levelId; }
    public String getLevelName() { return levelName; }
    public String getIcon() { return icon; }
    public String getDescription() { return description; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test keeps a subclass instance from equaling a StatLevel with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return levelId == ((StatLevel) o).levelId;
    }

    @Override
    public int hashCode() {
        return levelId;
    }
}
