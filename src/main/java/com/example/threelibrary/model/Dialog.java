/*
 * Plain holder for a dialog the server asks the app to show: its title, message, the two button
 * labels, whether it can be dismissed, its type and an address. Only the message has a setter;
 * every other field is read-only once the object is built.
 */
package com.example.threelibrary.model;

/**
 * A confirm dialog the server asks for; type 2002 opens its url on confirm.
 */
public class Dialog {
    private String title;
    private String message;
    private String negativeButton;
    private String positiveButton;
    /**
     * An instance starts out dismissable both by touching outside and by cancelling; a value that
     * is read in replaces these defaults.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean canceleable = true;
    private int dialogType;
    /**
     * ItemClickHelper.handleDialog opens this address in the browser.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isCanceleable() {
        return canceleable;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getUrl() {
        return url;
    }
}
