/*
 * Wraps a typed payload with the result, error and message fields of a JSON reply, and tells
 * callers whether the payload is present and whether error is zero.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataParser<T> implements Serializable {
    @SerializedName("data")
    private T data;
    @SerializedName("error")
    private int error = -1;
    @SerializedName("message")
    private String message = "";
    @SerializedName("result")
    private int result = -1;

    /**
     * Null gives false and an empty ArrayList gives false; any other non-null value, including a
     * List of another class, gives true.
     */
    public boolean isDataNotEmpty() {
        if (data != null) {
            if (data instanceof ArrayList) {
                return ((ArrayList) data).size() > 0;
            }
            return true;
        }
        return false;
    }

    public T getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public boolean isNotError() {
        return error == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
