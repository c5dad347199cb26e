package com.belrara.modules;

import static org.junit.Assert.assertEquals;

import com.belrara.ReactHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hardware.print.printer;

@RunWith(RobolectricTestRunner.class)
public class PrintModuleTest {
    private final ReactHarness rn = new ReactHarness();
    private final PrintModule print = rn.module("PrintModule");

    /** What the printer stand-in was given since the last call. */
    private List<String> printed() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(printer.TAG)) {
            lines.add(item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    /** printOneBarcode is private; React Native calls it through reflection all the same. */
    private void printOneBarcode(String code) throws Exception {
        Method method = PrintModule.class.getDeclaredMethod("printOneBarcode", String.class);
        method.setAccessible(true);
        method.invoke(print, code);
    }

    @Test
    public void printAcceptanceSendsTheReceiptAsABitmap() {
        print.printAcceptance(true, false, true, false);
        assertEquals(Arrays.asList("Open", "PrintLineInit 50", "PrintBitmap 380x300", "PrintLineEnd", "Close"), printed());
    }

    @Test
    public void printOneBarcodePrintsTheCodeAndItsBarcodeButNoBarcodeForChineseText() throws Exception {
        printOneBarcode("WS-2026-0042");
        List<String> lines = printed();
        assertEquals("PrintLineStringByType Centering 40: WS-2026-0042", lines.get(2));
        assertEquals("PrintBitmap 240x160", lines.get(4));

        printOneBarcode("垃圾桶7");
        lines = printed();
        assertEquals("PrintLineStringByType Centering 40: 垃圾桶7", lines.get(2));
        assertEquals("PrintBitmap null", lines.get(4));
    }

    @Test
    public void runStepFeedsOneEmptyLine() {
        print.runStep();
        assertEquals(Arrays.asList("Open", "PrintLineInit 50", "PrintLineStringByType Centering 40: ", "PrintLineEnd", "Close"),
                printed());
    }
}
