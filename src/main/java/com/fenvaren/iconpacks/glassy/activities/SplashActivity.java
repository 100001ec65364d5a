package com.fenvaren.iconpacks.glassy.activities;

import lib.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public Class<?> getNextActivity() {
        // Always returns MainActivity.class, never null; changing it changes the only value this
        // override reports.
        return MainActivity.class;
    }
}
