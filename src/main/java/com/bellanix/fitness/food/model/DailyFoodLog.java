/*
 * Realm model for one day's food log or a norm template, with the meals stored as an embedded list
 * of FoodIntakeProduct. Realm persists each field, so adding or renaming one changes the schema.
 * Nutrient values and the date are plain strings, so they must be parsed before any arithmetic or
 * date comparison.
 */
package com.bellanix.fitness.food.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One day's food (date dd.MM.yyyy and its meals), or a daily norm when templateOfNorm is set.
 * Nutrient values are held as text.
 */
public class DailyFoodLog extends RealmObject {
    private String id;
    private String title;
    private String protein;
    private String fat;
    private String fastCarbohydrate;
    private String kCal;
    private String water;
    /**
     * Defaults to false, so a new object is a day entry until it is set to be a norm.
     */
    private boolean templateOfNorm;
    /**
     * Starts as an empty list rather than null, so meals can be added to a new log without a null
     * check.
     */
    private RealmList<FoodIntakeProduct> foodIntakeProducts = new RealmList<>();
    /**
     * Stored as dd.MM.yyyy text. The day comes first, so sorting by this string does not give date
     * order; for example, 02.01.2024 sorts before 10.12.2023.
     */
    private String date;
    private String templateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getFastCarbohydrate() {
        return fastCarbohydrate;
    }

    public void setFastCarbohydrate(String fastCarbohydrate) {
        this.fastCarbohydrate = fastCarbohydrate;
    }

    public String getkCal() {
        return kCal;
    }

    public void setkCal(String kCal) {
        this.kCal = kCal;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public boolean isTemplateOfNorm() {
        return templateOfNorm;
    }

    public void setTemplateOfNorm(boolean templateOfNorm) {
        this.templateOfNorm = templateOfNorm;
    }

    public RealmList<FoodIntakeProduct> getFoodIntakeProducts() {
        return foodIntakeProducts;
    }

    public void setFoodIntakeProducts(RealmList<FoodIntakeProduct> foodIntakeProducts) {
        this.foodIntakeProducts = foodIntakeProducts;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
