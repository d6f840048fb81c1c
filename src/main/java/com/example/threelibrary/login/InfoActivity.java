/*
 * Reads the stored user once in onCreate and shows its nickname and phone.
 */
package com.example.threelibrary.login;

import android.os.Bundle;
import android.widget.TextView;

import com.example.threelibrary.DActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.util.TrStatic;

/**
 * The signed-in user's own page: the stored user's name and phone.
 */
public class InfoActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setTitle("我的资料");
        UserInfo user = TrStatic.getUserInfo();
        // With nobody signed in, both views keep the layout's own text. The page does not refresh
        // if the stored user changes while it is open.
        if (user != null) {
            ((TextView) findViewById(R.id.info_nickname)).setText(user.getNickname());
            ((TextView) findViewById(R.id.info_tel)).setText(user.getTel());
        }
    }
}
