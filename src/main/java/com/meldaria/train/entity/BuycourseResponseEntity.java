/*
 * Carries the same two fields as BuyNewCourseEntity: a count string and a CourseNewItem list kept
 * by reference. Both are null until set.
 */
package com.meldaria.train.entity;

import java.util.List;

public class BuycourseResponseEntity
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
