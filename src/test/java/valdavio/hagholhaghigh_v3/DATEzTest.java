package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Persian calendar dates that RSSContent shows. */
public class DATEzTest {

    @Test
    public void convertsRssDatesToThePersianCalendar() {
        assertEquals("1402/1/1 , 10:30", DATEz.ToPersian("Tue, 21 Mar 2023 10:30:00 GMT"));
        // Gregorian and Persian year ends, a Persian leap year's last day and a Gregorian leap day.
        assertEquals("1402/10/10 , 23:59", DATEz.ToPersian("Sun, 31 Dec 2023 23:59:00 GMT"));
        assertEquals("1402/12/29 , 08:00", DATEz.ToPersian("Tue, 19 Mar 2024 08:00:00 GMT"));
        assertEquals("1403/12/30 , 08:00", DATEz.ToPersian("Thu, 20 Mar 2025 08:00:00 GMT"));
        assertEquals("1402/12/10 , 12:00", DATEz.ToPersian("Thu, 29 Feb 2024 12:00:00 GMT"));
    }

    @Test
    public void textOfAnotherFormComesBackAfterItsFirstFiveCharacters() {
        assertEquals("03-21T10:30:00Z", DATEz.ToPersian("2023-03-21T10:30:00Z"));
    }
}
