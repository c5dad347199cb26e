/*
 * Checks what PrintModule sends to the printer class by reading the lines it logs under the
 * printer tag, in call order. Each job is expected to run Open, PrintLineInit 50, the content,
 * PrintLineEnd and Close. printAcceptance prints a 380 by 300 receipt bitmap, and the test
 * inspects its pixels to see which check boxes were ticked. Reading the log also clears it, so
 * each read sees only the newest job.
 */
package com.belrara.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.belrara.R;
import com.belrara.ReactHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
        // getDeclaredMethod finds private methods, and setAccessible(true) is needed or invoke
        // throws IllegalAccessException.
        Method method = PrintModule.class.getDeclaredMethod("printOneBarcode", String.class);
        method.setAccessible(true);
        method.invoke(print, code);
    }

    /** Dark pixels of the receipt inside the box of the check box with this id, laid out as printAcceptance does. */
    private int darkPixelsInBox(Bitmap receipt, int id) {
        // The exact 380 by 300 measure specs match the bitmap size asserted below, so box
        // positions here line up with pixels in the printed receipt.
        View receiptView = LayoutInflater.from(rn.context).inflate(R.layout.print_receipt, null);
        receiptView.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        receiptView.layout(0, 0, receiptView.getMeasuredWidth(), receiptView.getMeasuredHeight());
        CheckBox box = receiptView.findViewById(id);
        int dark = 0;
        // Only the width of the button drawable from the box's left edge is scanned, which leaves
        // out the label text, over the box's full height.
        for (int x = box.getLeft(); x < box.getLeft() + box.getButtonDrawable().getIntrinsicWidth(); x++) {
            for (int y = box.getTop(); y < box.getBottom(); y++) {
                int pixel = receipt.getPixel(x, y);
                // A pixel counts as dark when its channel sum is under 384, an average below 128:
                // black (0,0,0) counts and white (255,255,255) does not.
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 128) {
                    dark++;
                }
            }
        }
        return dark;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void printAcceptanceSendsTheReceiptAsABitmap() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // The subclass still calls super so the log line is written. Copying keeps the pixels as
        // they were at print time, whatever PrintModule does with the bitmap afterwards.
        print.mPrinter = new printer() {
            @Override
            public void PrintBitmap(Bitmap bitmap) {
                bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                super.PrintBitmap(bitmap);
            }
        };
        // In these checks the first flag ticks plastic_bags and the second ticks carton.
        print.printAcceptance(true, false, true, false);
        assertEquals(Arrays.asList("Open", "PrintLineInit 50", "PrintBitmap 380x300", "PrintLineEnd", "Close"), printed());
        // This job's log is never read; only its captured bitmap is checked.
        print.printAcceptance(false, true, false, true);

        int checked = darkPixelsInBox(bitmaps.get(0), R.id.plastic_bags);
        int unchecked = darkPixelsInBox(bitmaps.get(0), R.id.carton);
        // Requiring more than twice as many dark pixels leaves room for the outline that an
        // unticked box also draws.
        assertTrue(checked + " dark pixels in the checked box, " + unchecked + " in the unchecked", checked > 2 * unchecked);
        checked = darkPixelsInBox(bitmaps.get(1), R.id.carton);
        unchecked = darkPixelsInBox(bitmaps.get(1), R.id.plastic_bags);
        assertTrue(checked + " dark pixels in the checked box, " + unchecked + " in the unchecked", checked > 2 * unchecked);
    }

    @Test
    public void printOneBarcodePrintsTheCodeAndItsBarcodeButNoBarcodeForChineseText() throws Exception {
        printOneBarcode("WS-2026-0042");
        List<String> lines = printed();
        // Indexes count from Open at 0, so the centered text comes right after PrintLineInit.
        assertEquals("PrintLineStringByType Centering 40: WS-2026-0042", lines.get(2));
        assertEquals("PrintBitmap 240x160", lines.get(4));

        printOneBarcode("垃圾桶7");
        lines = printed();
        assertEquals("PrintLineStringByType Centering 40: 垃圾桶7", lines.get(2));
        // The whole log is the failure message, so a failed run shows what was printed.
        assertFalse(lines.toString(), lines.toString().contains("PrintBitmap"));
    }

    @Test
    public void runStepFeedsOneEmptyLine() {
        // The job prints a single centered empty string between the usual open and close steps.
        print.runStep();
        assertEquals(Arrays.asList("Open", "PrintLineInit 50", "PrintLineStringByType Centering 40: ", "PrintLineEnd", "Close"),
                printed());
    }
}
