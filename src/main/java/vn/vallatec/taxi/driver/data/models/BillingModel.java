/*
 * A payment method decoded by Gson from snake_case keys. Equality and hash use only the id, so
 * indexOf, HashSet and HashMap agree on which entries match.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One payment method. Two billings are equal when their ids match (lists are searched with
 * indexOf(new BillingModel(id, ...))).
 */
public class BillingModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url_icon")
    private String urlIcon;
    @SerializedName("group_id")
    private int groupId;

    /**
     * Lets a probe be built for lookups; name, icon and group do not affect equality.
     */
    public BillingModel(int id, String name, String urlIcon, int groupId) {
        this.id = id;
        this.name = name;
        this.urlIcon = urlIcon;
        this.groupId = groupId;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getUrlIcon() { return urlIcon; }
    public int getGroupId() { return groupId; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass is never equal to a BillingModel.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((BillingModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
