/*
 * Stand-in for SMSSDK's EventHandler (outside code, a sign-in service).
 */
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
