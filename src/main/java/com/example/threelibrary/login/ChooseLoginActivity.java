/*
 * Wires four buttons to BaseApplication.baseMethod calls, then waits for the outcome as EventUtil
 * events on the main thread. A PHONE_LOGIN event carries the verified number. A type 10004 event
 * carries a Message whose what field gives the outcome. Both paths end in signIn, which builds a
 * UserInfo with a source prefix on its uuid, saves it under "userinfo", reports RESULT_OK and
 * closes the screen.
 */
package com.example.threelibrary.login;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.DActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.model.QQInfo;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.model.WeInfo;
import com.example.threelibrary.util.EventUtil;
import com.example.threelibrary.util.ObjectStore;
import com.example.threelibrary.util.TrStatic;
import com.jgl.baselibrary.BaseMethod;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Where the user signs in: WeChat, QQ, or phone and SMS code, through the app's BaseMethod. A signed-in user is
 * stored where TrStatic.getUserInfo reads it, and the screen closes.
 */
public class ChooseLoginActivity extends DActivity {
    /** The type code the phone sign-in's verified code comes back with. */
    public static final int PHONE_LOGIN = 10005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login);
        setTitle("登录");
        BaseMethod method = BaseApplication.baseMethod;
        EditText phone = findViewById(R.id.login_phone);
        EditText code = findViewById(R.id.login_code);
        findViewById(R.id.login_wechat).setOnClickListener(v -> method.weLogin());
        findViewById(R.id.login_qq).setOnClickListener(v -> method.qqLogin());
        // The code and submit buttons read the phone field at tap time, not when the screen opens,
        // and both pass the fixed "86" first.
        findViewById(R.id.login_get_code).setOnClickListener(v -> method.sendCode("86", phone.getText().toString()));
        // Passing PHONE_LOGIN makes the resulting event arrive with that type code, which onSignIn
        // matches.
        findViewById(R.id.login_submit).setOnClickListener(v -> method.submitCode("86", phone.getText().toString(),
                code.getText().toString(), PHONE_LOGIN));
    }

    @Override
    protected void onDestroy() {
        // SMSDestroy runs before super.onDestroy, while the activity is still intact.
        BaseApplication.baseMethod.SMSDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(EventUtil event) {
        if (event.getTypeCode() == PHONE_LOGIN) {
            String phone = (String) event.getData();
            // The nickname masks the middle digits: 13812345678 becomes 138****5678.
            signIn("tel" + phone, phone.substring(0, 3) + "****" + phone.substring(7), null, phone);
        } else if (event.getTypeCode() == 10004) {
            Message message = (Message) event.getData();
            // A what of 1 carries a WeInfo and 2 carries a QQInfo. A what of 0 shows the cancelled
            // message, and any other value shows the failure message.
            if (message.what == 1) {
                WeInfo info = (WeInfo) message.obj;
                // The wx and qq prefixes, like tel for phones, keep ids from different sign-in
                // sources apart within one uuid space.
                signIn("wx" + info.userID, info.nickname, info.icon, null);
            } else if (message.what == 2) {
                QQInfo info = (QQInfo) message.obj;
                signIn("qq" + info.userID, info.nickname, info.icon, null);
            } else {
                TrStatic.showMessage(message.what == 0 ? "已取消登录" : "登录失败");
            }
        }
    }

    private void signIn(String uuid, String nickname, String avatar, String tel) {
        UserInfo user = new UserInfo();
        user.setUuid(uuid);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        user.setTel(tel);
        // Replaces any stored user. The avatar is null for phone sign-ins, and tel is null for the
        // other sign-ins.
        ObjectStore.put(this, "userinfo", user);
        setResult(RESULT_OK);
        finish();
    }
}
