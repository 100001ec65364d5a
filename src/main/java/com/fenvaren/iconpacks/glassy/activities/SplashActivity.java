/*
 * Returns MainActivity from getNextActivity, leaving all other splash behaviour to
 * BaseSplashActivity.
 */
package com.fenvaren.iconpacks.glassy.activities;

import lib.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public Class<?> getNextActivity() {
        return MainActivity.class;
    }
}
