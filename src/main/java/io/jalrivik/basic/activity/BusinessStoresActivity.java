package io.jalrivik.basic.activity;

/** Store selection, opened after email verification when the business has several stores. */
public class BusinessStoresActivity extends BaseActivity {
}
