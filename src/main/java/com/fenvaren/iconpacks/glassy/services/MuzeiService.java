/*
 * Adds no members, so all behaviour comes from BaseMuzeiService.
 */
package com.fenvaren.iconpacks.glassy.services;

import lib.BaseMuzeiService;

public class MuzeiService extends BaseMuzeiService {}
