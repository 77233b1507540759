package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The joined forms that fa and ar screens show. */
@RunWith(RobolectricTestRunner.class)
public class PersianReshapeTest {

    @Test
    public void joinsArabicAndPersianLettersAndLeavesOtherTextAlone() {
        // Arabic, with the lam-alef ligature.
        assertEquals("\uFEB3\uFEFC\uFEE1", PersianReshape.reshape("سلام"));
        // Persian letters after a lam-alef: keheh, waw, tcheh, keheh; gaf, farsi yeh; peh.
        assertEquals("\uFEFB \uFB90\uFEEE\uFB7C\uFB8F \uFB94\uFBFF\uFEAA \uFB58\uFBFF\uFEEE\uFEE7\uFEAA",
                PersianReshape.reshape("لا کوچک گید پیوند"));
        assertEquals("<p>Text 1, 2023/3/21</p>", PersianReshape.reshape_valdavio("<p>Text 1, 2023/3/21</p>"));
    }
}
