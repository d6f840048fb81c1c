/*
 * Stand-in for Glide's request options (obfuscated outside code): g() the cache strategy, a0() the placeholder.
 */
package h2;

public class a_2 {
    public s1.j_2 strategy = s1.j_2.d;
    public int placeholder;

    public a_2 g(s1.j_2 strategy) {
        this.strategy = strategy;
        return this;
    }

    public a_2 a0(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }
}
