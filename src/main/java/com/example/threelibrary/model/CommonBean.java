/*
 * A SuperBean subtype that adds no fields or behaviour of its own.
 */
package com.example.threelibrary.model;

public class CommonBean extends SuperBean {
}
