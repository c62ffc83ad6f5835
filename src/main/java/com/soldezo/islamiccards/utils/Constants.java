/*
 * Intent extra keys shared by the activities that pass categories, a category or a card to one
 * another.
 */
package com.soldezo.islamiccards.utils;

public class Constants {


    public static class Extras {
        public static final String CATEGORIES = "categories";
        public static final String CATEGORY = "category";
        public static final String CARD = "card";

    }
}
