/*
 * Groups the count, name and all text fields with a list of SealItem entries. Every value is
 * stored and returned exactly as given.
 */
package com.meldaria.train.entity;

import java.util.List;

public class CashPayEntity
{
    String count;
    String name;
    String all;
    /**
     * Holds the caller's own list reference, so later changes to that list show through getItem.
     */
    private List<SealItem> item;

    public String getCount()
    {
        return count;
    }

    public String getName()
    {
        return name;
    }

    public String getAll()
    {
        return all;
    }

    public List<SealItem> getItem()
    {
        return item;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setAll(String all)
    {
        this.all = all;
    }

    public void setItem(List<SealItem> item)
    {
        this.item = item;
    }
}
