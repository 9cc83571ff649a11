package io.jalrivik.basic.activity;

import android.support.v7.app.AppCompatActivity;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.error.ApiException;

public class BaseActivity extends AppCompatActivity {

    public void showMessage(String message) {
        AppUtils.showMessage(message, this);
    }

    public void showApiError(ApiException exception) {
        showMessage(exception.getMessage());
    }
}
