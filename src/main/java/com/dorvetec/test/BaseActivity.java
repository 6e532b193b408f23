/*
 * Gives every screen three shared helpers: a connectivity check through ConnectivityManager,
 * hiding the soft keyboard for a given view, and a short Toast message.
 */
package com.dorvetec.test;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common helpers: the network check, hiding the keyboard and short messages.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the info is null, which reads as false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
