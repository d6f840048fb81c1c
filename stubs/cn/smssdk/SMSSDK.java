/*
 * Stand-in for SMSSDK (outside code, a sign-in service): getVerificationCode makes a six-digit code for the
 * phone and "delivers" it to the log (tag SMSSDK); submitVerificationCode accepts that code only. Each answer goes
 * to the registered handlers on the main thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    public static synchronized int handlerCount() {
        return HANDLERS.size();
    }

    public static void getVerificationCode(String country, String phone) {
        boolean valid = phone != null && phone.matches("\\d{11}");
        if (valid) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (SMSSDK.class) {
                CODES.put(country + phone, code);
            }
            Log.i("SMSSDK", "code for +" + country + " " + phone + ": " + code);
        }
        // On a phone that is not 11 digits, and on a wrong code in submitVerificationCode, the
        // data here is false or the phone, while SMSSDK hands a Throwable with RESULT_ERROR.
        answer(EVENT_GET_VERIFICATION_CODE, valid ? RESULT_COMPLETE : RESULT_ERROR, valid);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (SMSSDK.class) {
            right = code != null && code.equals(CODES.get(country + phone));
        }
        answer(EVENT_SUBMIT_VERIFICATION_CODE, right ? RESULT_COMPLETE : RESULT_ERROR, phone);
    }

    private static void answer(int event, int result, Object data) {
        // Handlers run on the main thread in this stub; SMSSDK calls afterEvent on a background
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventHandler> handlers;
            synchronized (SMSSDK.class) {
                handlers = new ArrayList<>(HANDLERS);
            }
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
