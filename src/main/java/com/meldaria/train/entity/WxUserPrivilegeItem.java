/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.meldaria.train.entity;

public class WxUserPrivilegeItem {

}
