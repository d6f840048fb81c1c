/*
 * Stand-in for the cache library's entry (obfuscated outside code): a key, its value text and its save time.
 */
package h5;

public class c_2 {
    private String key;
    private String value;
    private long time;

    public void f(String key) {
        this.key = key;
    }

    public void d(String value) {
        this.value = value;
    }

    public void i(long time) {
        this.time = time;
    }

    public String a() {
        return value;
    }

    public String key() {
        return key;
    }

    public long time() {
        return time;
    }
}
