/*
 * Shows a fixed screen by inflating activity_about; it reads no intent extras and keeps no state.
 */
package com.jalvonia.cashporpay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

    }
}
