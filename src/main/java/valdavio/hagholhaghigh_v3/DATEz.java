/*
 * Converts Gregorian dates to Jalali dates by counting days since 1600 and splitting that count
 * into 33-year, 4-year and single-year Jalali cycles. Convert stores the result in the shared
 * static Date array, while ToPersian parses a date string, converts it and appends hour and
 * minute.
 */
package valdavio.hagholhaghigh_v3;

import java.util.ArrayList;

public class DATEz {

	public static int[] Date;
	private static int[] g_days_in_month = new int[] { 31, 28, 31, 30, 31, 30,
			31, 31, 30, 31, 30, 31 };
	private static int[] j_days_in_month = new int[] { 31, 31, 31, 31, 31, 31,
			30, 30, 30, 30, 30, 29 };

	public static void Convert(int YEAR, int MONTH, int DAY) {

		Date = gregorian_to_jalali(YEAR, MONTH, DAY);

	}

	private static int div(int a, int b) {

		return a / b;
	}

	private static int remainder(int a, int b) {
		return a-div(a,b)*b;
	}
	
	
	private static String[] monthNames=new String[] { "jan","feb","mar","apr","may","jun","jul","aug","sep","oct","nov","dec" }; 
    private static ArrayList<String> months=new ArrayList<String>();
    
    public static String ToPersian(String d)
    {
    	// Drops the first five characters, so "Tue, 05 Mar 2019 14:30:00 GMT" splits into five
    	// parts; any other shape is returned as this substring.
    	String value=d.substring(5);
    	String[] spl=value.split(" ");
    	if (spl.length==5)
    	{
    		if (months.size()<1)
    		{
	    		months.add(monthNames[0]);
	    		months.add(monthNames[1]);
	    		months.add(monthNames[2]);
	    		months.add(monthNames[3]);
	    		months.add(monthNames[4]);
	    		months.add(monthNames[5]);
	    		months.add(monthNames[6]);
	    		months.add(monthNames[7]);
	    		months.add(monthNames[8]);
	    		months.add(monthNames[9]);
	    		months.add(monthNames[10]);
	    		months.add(monthNames[11]);
    		}
    		int day=Integer.parseInt(spl[0]);
    		// An unknown month name gives indexOf -1, so month becomes 0.
    		int month=months.indexOf(spl[1].toLowerCase())+1;
    		int year=Integer.parseInt(spl[2]);
    		String[] time=spl[3].split(":");
    		int[] arr=gregorian_to_jalali(year, month, day);
    		value=String.valueOf(arr[0])+"/"+String.valueOf(arr[1])+"/"+String.valueOf(arr[2])+" , "+time[0]+":"+time[1];
    	}
    	return value;
    }
    
    
	private static int[] gregorian_to_jalali(int year, int month, int day) {

		int gy = year - 1600;
		int gm = month - 1;
		int gd = day - 1;

		// Days before year gy; the +3, +99 and +399 roundings count the leap days of earlier
		// years.
		int g_day_no = 365 * gy + div(gy + 3, 4) - div(gy + 99, 100)
				+ div(gy + 399, 400);

		int i;
		for (i = 0; i < gm; i++) {
			g_day_no += g_days_in_month[i];
		}
		if (gm > 1 && ((gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0)))
			g_day_no++;

		g_day_no += gd;
		// Day 79 of 1600 begins Jalali year 979.
		int j_day_no = g_day_no - 79;
		// 12053 days are 33 Jalali years and 1461 are four.
		int j_np = div(j_day_no, 12053);
		j_day_no = remainder(j_day_no, 12053);
		int jy = 979 + 33 * j_np + 4 * div(j_day_no, 1461);
		j_day_no = remainder(j_day_no, 1461);
		// The first year of each four-year block has 366 days; later years take 365.
		if (j_day_no >= 366) {
			jy += div(j_day_no - 1, 365);
			j_day_no = remainder((j_day_no - 1), 365);
		}
		// Stopping at 11 lets the last month take whatever remains.
		for (i = 0; i < 11 && j_day_no >= j_days_in_month[i];i++)
		{j_day_no-=j_days_in_month[i];}
		
		int jm = i + 1;
		int jd = j_day_no + 1;
	
		int[] a = new int[] { jy, jm, jd };
		return a;
	}
}
