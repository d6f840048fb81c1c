/*
 * Stand-in for the update checker's dialog data (obfuscated outside code): the package address, the text and
 * the title.
 */
package w0;

public class e_2 {
    public String downloadUrl;
    public String content;
    public String title;

    public static e_2 a() {
        return new e_2();
    }

    public e_2 f(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public e_2 e(String content) {
        this.content = content;
        return this;
    }

    public e_2 g(String title) {
        this.title = title;
        return this;
    }
}
