/*
 * Maps a province id and name from JSON via Gson.
 */
package vn.vallatec.taxi.driver.data.models.registration;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * A province a driver can register in.
 */
public class ProvinceModel extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }

    /**
     * Returning name makes string conversion show the province name; a null name makes toString
     * return null.
     */
    @Override
    public String toString() {
        return name;
    }
}
