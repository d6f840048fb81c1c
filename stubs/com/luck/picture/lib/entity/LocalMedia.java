/*
 * Stand-in for the picker's LocalMedia (outside code, called with obfuscated members): R() the picked address,
 * T() its file path, U() its copy in the app's sandbox, E() the compressed file when Y() says there is one.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    public String path;
    public String realPath;
    public String sandboxPath;
    public String compressPath;
    public boolean compressed;

    public String R() {
        return path;
    }

    public String T() {
        return realPath;
    }

    public String U() {
        return sandboxPath;
    }

    public String E() {
        return compressPath;
    }

    public boolean Y() {
        return compressed;
    }
}
