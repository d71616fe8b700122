/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.meldaria.train.entity;

public class HomeResponseEntity {
}
