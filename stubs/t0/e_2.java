/*
 * Stand-in for the update checker's header map (obfuscated outside code).
 */
package t0;

import java.util.HashMap;

public class e_2 extends HashMap<String, String> {
}
