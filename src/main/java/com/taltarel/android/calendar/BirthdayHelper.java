/*
 * Builds a birthday appointment tree from a vCard date: one parent ComplexAppointment plus one
 * SimpleAppointment child per year, covering up to YearsWithAge years back and YearsWithAge years
 * ahead of the current year. The title and description are used as String.format templates, and
 * the age for each year is their single argument. Ages come from the difference in years only. A
 * date that lacks a full year, month and day gives a single parent appointment with no ages and no
 * children.
 */
package com.taltarel.android.calendar;

import com.MessageLog.MyLogger;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.devicecontacthandling.DateHelper;
import com.taltarel.android.R;
import com.calnetro.helper.vCardDateParser.vCardDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BirthdayHelper
{
    /**
     * Size of the window, in years on each side of the current year, that gets child appointments.
     * The constructor fixes it at 15.
     */
    private final int YearsWithAge; 
        
    public BirthdayHelper()
    {
        YearsWithAge = 15;
    }
    
    public int CalculateAge(vCardDate birthDay, int yearToCalculateFor)
    {        
        return this.CalculateAge(birthDay.toDate(), yearToCalculateFor);
    }
    
    /**
     * The age is a year difference that ignores month and day. For example, a birthday in 1990
     * gives 30 for 2020, even before that year's birthday date. Any year before the birth year is
     * clamped to -1.
     */
    public int CalculateAge(Date birthDay, int yearToCalculateFor)
    {
        
        int age = yearToCalculateFor - DateHelper.GetYear(birthDay);
        
        if(age < 0)
        {
            age = -1;
        }
        
        return age;
    }

    /**
     * Returns null when birthday is null. If an exception is thrown it is only logged, and
     * whatever has been built so far is returned. After the parent has been created, that can be a
     * parent with only some of its children.
     */
    public ComplexAppointment CreateBirthDayAppointments(vCardDate birthday, String title)
    {
        ComplexAppointment common = null;
        
        if(birthday != null)
        {
            try
            {
                if(birthday.isYearMonthDay())
                {                
                    String description = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.AppointmentBirthdayDescription);
                
                    Date currentDate = new Date();
                    int thisYear = DateHelper.GetYear(currentDate);
                    int birthyear = DateHelper.GetYear(birthday);
                    
                    // The parent's title and description carry the current year's age, and its
                    // date is the original birth date.
                    common = new ComplexAppointment(String.format(title, CalculateAge(birthday, thisYear)), 
                                             String.format(description, CalculateAge(birthday, thisYear)), 
                                             birthday.toDate());
                    
                    // Birthdays in the past
                    for(int i = thisYear; i >= birthyear && i >= (thisYear - YearsWithAge); i--)
                    {
                        // Counts down from the current year. The loop stops at the birth year or
                        // at YearsWithAge years back, whichever comes first. For this year 2024
                        // and a birth year 2000, that runs 2024 down to 2009. For a birth year of
                        // 2020, it stops at 2020, and the child method skips that year because the
                        // age is 0.
                        CreateChildAppointmentWithAge(birthday, title, description, common, i);    
                    }
                    
                    // Birthdays in the future
                    for(int i = (thisYear + 1); i <= (thisYear + YearsWithAge); i++)
                    {
                        // Starts at next year, so the current year is not created twice. For this
                        // year 2024 it adds 2025 through 2039.
                        CreateChildAppointmentWithAge(birthday, title, description, common, i);    
                    }
                }
                else
                {
                    // Without a full date there is no age to insert, so the raw title is used for
                    // both title and description, without formatting.
                    common = new ComplexAppointment(title, title, birthday.toDate());
                }
            }
            catch(Exception ex)
            {
                MyLogger.Error("Error creating birthday appointments for Android calendar!");
            }
        }
        
        return common;
    }
    
    private void CreateChildAppointmentWithAge(vCardDate birthday, String title, String description,
            ComplexAppointment common,  int year)
    {
        int age = CalculateAge(birthday, year);
        // Skips the birth year itself (age 0) and the clamped -1 for years before birth, so no
        // child ever shows age zero or below.
        if(age > 0)
        {
            Calendar cal = new GregorianCalendar();
            cal.setTime(birthday.toDate());
            // Only the year is replaced. Month, day and time of day are kept from the birth date.
            // Because GregorianCalendar is lenient by default, a 29 February birthday rolls to 1
            // March in non-leap years.
            cal.set(Calendar.YEAR, year);
            
            Date appDate = cal.getTime();
            
            String thisDescription = String.format(description, age);
            String thisTitle = String.format(title, age);
            
            SimpleAppointment child = new SimpleAppointment(thisTitle, thisDescription, appDate);
            // Each child is appended to the parent's collection, past years first, newest to
            // oldest, then future years in ascending order.
            common.getChilds().AddElement(child);
        }
    }
}
