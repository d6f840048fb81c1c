/*
 * Stand-in for Glide's RequestListener (obfuscated outside code): true from a method means it handled the result.
 */
package h2;

public interface g_2<T> {
    boolean onLoadFailed(s1.q_2 e, Object model, i2.i_2 target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, i2.i_2 target, q1.a_2 dataSource, boolean isFirstResource);
}
