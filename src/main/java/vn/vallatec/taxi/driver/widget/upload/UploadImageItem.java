package vn.vallatec.taxi.driver.widget.upload;

/** One cell of UploadImageView: the image path or URL and the caller's object behind it. */
public class UploadImageItem<T> {

    private final int id;
    private final String image;
    private final T data;

    /**
     * Every field is final; change an item by building a new one.
     */
    public UploadImageItem(int id, String image, T data) {
        this.id = id;
        this.image = image;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public T getData() {
        return data;
    }
}
