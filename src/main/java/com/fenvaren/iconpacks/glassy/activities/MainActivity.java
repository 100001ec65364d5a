/*
 * Uses BaseMainActivity unchanged, so it shows the home title and description.
 */
package com.fenvaren.iconpacks.glassy.activities;

import lib.BaseMainActivity;

public class MainActivity extends BaseMainActivity {}
