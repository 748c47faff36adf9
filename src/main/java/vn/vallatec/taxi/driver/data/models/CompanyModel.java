/*
 * A company decoded by Gson with its theme colours as strings. Equality and hash use only the id,
 * so lookups in lists and hash collections match on id.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A taxi company with its theme colours. Companies are equal when their ids match.
 */
public class CompanyModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("color_primary")
    private String colorPrimary;
    @SerializedName("color_primary_dark")
    private String colorPrimaryDark;
    @SerializedName("color_button")
    private String colorButton;

    public int getId() { return id; }
    /**
     * Because hashCode is the id, setId must not be called while the instance is held in a
     * hash-based collection.
     */
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public String getColorPrimary() { return colorPrimary; }
    public String getColorPrimaryDark() { return colorPrimaryDark; }
    public String getColorButton() { return colorButton; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((CompanyModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
