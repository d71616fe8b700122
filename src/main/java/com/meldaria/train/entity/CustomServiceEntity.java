/*
 * Holds a count, a brief text and a list of CustomServiceItem entries. Each setter stores its
 * argument as given, and each getter returns it.
 */
package com.meldaria.train.entity;

import java.util.List;

public class CustomServiceEntity {
    String count;
    String brief;
    private List<CustomServiceItem> items;

    public String getCount() {
   		return count;
   	}
   	
   	public List<CustomServiceItem> getItems() {
   		return items;
   	}
   	public void setCount(String count) {
   		this.count = count;
   	}
   	public void setItems(List<CustomServiceItem> items) {
   		this.items = items;
   	}

    public String getBrief() {
        return brief;
    }
    
    public void setBrief(String brief) {
        this.brief = brief;
   	}

}
