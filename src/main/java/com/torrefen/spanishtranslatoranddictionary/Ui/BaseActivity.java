/*
 * Subclasses supply a layout and two setup steps, and onCreate runs them in a fixed order. Views
 * exist in both steps, and whatever initData prepares is ready by the time initViews runs.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;

/**
 * Base screen: sets the layout from getLayoutResource, then runs initData and initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Left for subclasses; nothing in this class assigns mContext or mGoogleAds.
     */
    protected GoogleAds mGoogleAds;

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * Starts another screen by class, with an Intent that carries no extras.
     */
    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
