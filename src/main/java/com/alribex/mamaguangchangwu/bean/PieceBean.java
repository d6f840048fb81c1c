/*
 * Serializable, so the immutable id can travel in an Intent extra or Bundle.
 */
package com.alribex.mamaguangchangwu.bean;

import java.io.Serializable;

/**
 * A piece whose comments are listed.
 */
public class PieceBean implements Serializable {
    private int id;

    public PieceBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
