package app.elrato.security;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import app.device.db.ActiveType;
import app.elrato.security.utils.G;

/** The panel's SMS replies, stored by the receiver the main screen registers. */
public class SmsReplyTest extends AppTest {

    @Test
    public void dateSettingReplyStoresInfo() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("datesetting;date=1403/01/05;time=12-30;tz=+14");
        waitForRows(Arrays.asList("1403/01/05|12:30|+3.5"), "SELECT date, time, timezone FROM info");
    }

    @Test
    public void statReplyStoresReadingsAndState() throws Exception {
        openPanel("CL-1");
        startApp();
        receiveSms("stat arm=mobile-2 tel=1 ac=1 spk=0 bat=3 out=1010 ot=1100");
        waitForRows(Arrays.asList("arm|3|1010"), "SELECT arm, BAT, out FROM status");
        assertEquals(ActiveType.ACTIVE, G.Companion.getDevice().getActiveType());
    }
}
