/*
 * Pairs a count string with a list of CourseNewItem entries. The list reference is stored and
 * returned as given, not copied.
 */
package com.meldaria.train.entity;

import java.util.List;

/**
 * 最新课程购买
 *
 */
public class BuyNewCourseEntity
{
    String count;
    private List<CourseNewItem> courselist;

    public String getCount()
    {
        return count;
    }

    public List<CourseNewItem> getCourselist()
    {
        return courselist;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setCourselist(List<CourseNewItem> courselist)
    {
        this.courselist = courselist;
    }
}
