// Stand-in for the sign-in service: asks for a mobile number; the app's backend (the server
// stand-in) issues the user id and token, which SessionManager keeps.
package com.vallerel.modules.login;

import android.app.Activity;
import android.widget.EditText;

import com.app.bean.LoginBean;
import com.market.money.kredit.duit.program.R;

import java.util.HashMap;

import core.common.app.base.BaseActivity;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.SessionManager;
import core.framework.common.ui.ActivityCallback;

public class SignInActivity extends BaseActivity<SignInActivity.SignInPresenter> {

    private EditText mobileInput;

    @Override
    protected int getLayoutId() {
        return R.layout.sign_in;
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.sign_in);
        mobileInput = findViewById(R.id.et_sign_in_mobile);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.tv_sign_in).setOnClickListener(
                v -> presenter.signIn(mobileInput.getText().toString().trim()));
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        LoginBean login = (LoginBean) data;
        SessionManager.getInstance().saveLogin(login.getUserId(), login.getToken(), login.getMobile());
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** Sends the mobile number to the backend's sign-in call. */
    public static class SignInPresenter extends BasePresenter<ActivityCallback> {

        public SignInPresenter(ActivityCallback view) {
            super(view);
        }

        public void signIn(String mobile) {
            HashMap<String, String> body = new HashMap<>();
            body.put("mobile", mobile);
            load("SIGN_IN", api.login(body));
        }
    }
}
