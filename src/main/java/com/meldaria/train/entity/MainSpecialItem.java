/*
 * Declares an empty class with no fields or methods, only the default constructor.
 */
package com.meldaria.train.entity;

public class MainSpecialItem {
}
