/*
 * Stand-in for the request cache library's entry (obfuscated outside code): a request's key, its raw answer
 * and its save time.
 */
package j5;

public class c_2 extends h5.c_2 {
}
