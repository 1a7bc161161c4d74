package com.jalradex.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.res.login.Layouts;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_main_dozen);
    }

}
