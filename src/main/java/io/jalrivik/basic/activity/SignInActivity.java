package io.jalrivik.basic.activity;

/** The sign-in screen, opened from the forgot-password form. */
public class SignInActivity extends BaseActivity {
}
