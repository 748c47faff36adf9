package vn.vallatec.taxi.driver.data.models;

/**
 * An app language: display name and locale code (meta).
 */
public class Language {
    private final String name;
    /**
     * Locale code; name is only the text shown for it.
     */
    private final String meta;
    private final int status;

    public Language(String name, String meta, int status) {
        this.name = name;
        this.meta = meta;
        this.status = status;
    }

    public String getName() { return name; }
    public String getMeta() { return meta; }
}
