/*
 * Immutable menu entry made of an id, a name and an int url; two entries are equal when their ids
 * match, whatever their names or urls.
 */
package vn.vallatec.taxi.driver.data.models;

public class MenuModel {
    private final int id;
    private final String name;
    private final int url;

    public MenuModel(int id, String name, int url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MenuModel && id == ((MenuModel) obj).id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUrl() {
        return url;
    }
}
