package com.meldaria.train.entity;

import java.util.List;

public class BuycourseResponseEntity
{
    /**
     * Set independently of courselist, so count need not match courselist.size(); both start null.
     */
    String count;
    private List<BuyCourseItem> courselist;

    public String getCount()
    {
        return count;
    }

    public List<BuyCourseItem> getCourselist()
    {
        return courselist;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setCourselist(List<BuyCourseItem> courselist)
    {
        this.courselist = courselist;
    }
}
