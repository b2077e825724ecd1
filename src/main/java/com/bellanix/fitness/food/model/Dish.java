/*
 * Realm model shared by single products and dishes. The same nutrient fields hold per-100 g text
 * in both cases, and the dish flag tells them apart. paramsOfProducts holds a dish's product
 * entries, using the ExerciseEntry type that FoodIntakeProduct also uses for a meal's products.
 * Realm persists each field, so changing the field set changes the schema.
 */
package com.bellanix.fitness.food.model;

import entries.ExerciseEntry;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A product, or a dish made of products (isDish). Nutrient values are per 100 g, held as text;
 * a dish lists its products with their weights.
 */
public class Dish extends RealmObject {
    private String id;
    private String title;
    /**
     * Nutrients are text and must be parsed before summing over a dish's products.
     */
    private String protein;
    private String fat;
    private String fastCarbohydrate;
    private String kCal;
    private String water;
    /**
     * Defaults to false, so a new object counts as a single product until setDish(true) is called.
     */
    private boolean dish;
    /**
     * The weight is text, like the nutrient values.
     */
    private String weight;
    /**
     * Starts empty rather than null, so a new dish can take entries before it is saved.
     */
    private RealmList<ExerciseEntry> paramsOfProducts = new RealmList<>();
    /**
     * Defaults to false and is stored with the object, so the flag persists across app restarts.
     */
    private boolean deletedFromDb;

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

    public boolean isDish() {
        return dish;
    }

    public void setDish(boolean dish) {
        this.dish = dish;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public RealmList<ExerciseEntry> getParamsOfProducts() {
        return paramsOfProducts;
    }

    public void setParamsOfProducts(RealmList<ExerciseEntry> paramsOfProducts) {
        this.paramsOfProducts = paramsOfProducts;
    }

    public boolean isDeletedFromDb() {
        return deletedFromDb;
    }

    public void setDeletedFromDb(boolean deletedFromDb) {
        this.deletedFromDb = deletedFromDb;
    }
}
