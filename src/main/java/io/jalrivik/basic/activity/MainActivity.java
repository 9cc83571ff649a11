package io.jalrivik.basic.activity;

import android.os.Bundle;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
