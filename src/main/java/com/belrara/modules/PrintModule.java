/*
 * Bridges a printer device to React Native so the JS side can print an acceptance receipt, a text
 * line with a barcode under it, or a blank line. printAcceptance sets four check boxes on an
 * inflated layout, renders it off-screen into a bitmap and prints it. printOneBarcode puts the
 * code into an EditText of another layout, and refreshBy1dBarcode reads it back, encodes it with
 * create1dBarcode and leaves the result in the shared field mOneBitmap. printOneBarcode then
 * prints the text and that bitmap. Each print method opens mPrinter, prints only when Open returns
 * 0, and then closes it. Exceptions are logged and swallowed, so JS never receives a result or an
 * error.
 */
package com.belrara.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.belrara.R;

import hardware.print.BarcodeUtil;
import hardware.print.printer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintModule extends ReactContextBaseJavaModule {

    private static final String RN_MODULE = "PrintModule";
    private Context mContext;

    /**
     * One printer instance is shared by every print call, and each call opens and closes it around
     * its own output.
     */
    printer mPrinter = null;//打印

    /**
     * Read only by validateImageViewSize, where label width and height are the divisors that turn
     * barcode units into preview pixels.
     */
    private int mLabelWidth = 48;//标签宽或纸宽
    private int mLabelHeight = 48;//标签高度
    /**
     * create1dBarcode accepts "128" or "EAN13" here; any other value gives no format and so no
     * barcode.
     */
    private String mOneBarcodeType = "128";//条码类型

    /**
     * Reset and then set by refreshBy1dBarcode, and read by printOneBarcode right after that call;
     * null means only the text is printed.
     */
    private Bitmap mOneBitmap;//一维码图片

    //一维码的宽度和高度
    int m1dBardCodeWidth = 30;
    /**
     * These units are multiplied by 8 for the bitmap's pixel size (30x20 gives 240x160), and
     * scaled by the label ratios for the preview view size.
     */
    int m1dBardCodeHeight = 20;

    public PrintModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        mPrinter = new printer();//初始化打印
    }

    @ReactMethod
    public void printAcceptance(boolean isPlasticBags, boolean isCarton, boolean isPaperTowels, boolean isOther) {
        try {
            // The view has no parent and is never attached to a window, so it must be measured and
            // laid out by hand below before it can be drawn.
            View padView = LayoutInflater.from(mContext).inflate(R.layout.print_receipt, null);
            setCheckBox(padView, isPlasticBags, isCarton, isPaperTowels, isOther);
            padView.setDrawingCacheEnabled(true);

            // Forces an exact 380x300 size, so the printed bitmap has those dimensions whatever
            // the layout file asks for.
            padView.measure(View.MeasureSpec.makeMeasureSpec(380,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                    300, View.MeasureSpec.EXACTLY));
            padView.layout(0, 0, padView.getMeasuredWidth(),
                    padView.getMeasuredHeight());

            padView.jumpDrawablesToCurrentState();//复选框动画直接跳到选中状态，否则打印出来都是空框
            // The cache must be built after layout; drawing before measure and layout would give
            // an empty or zero-sized bitmap.
            padView.buildDrawingCache();
            Bitmap bmp = padView.getDrawingCache();

            int nResult = mPrinter.Open();
            if (nResult == 0) {
                mPrinter.PrintLineInit(50);
                mPrinter.PrintBitmap(bmp);
                mPrinter.PrintLineEnd();
                mPrinter.Close();
            }
        } catch (Exception ex) {
            // Printer and inflation errors end here, so the JS caller cannot tell whether anything
            // was printed.
            ex.printStackTrace();
        }
    }

    @ReactMethod
    private void printOneBarcode(String code) {
        try {
            // This layout is never shown; its EditText and ImageView only carry the code into
            // refreshBy1dBarcode.
            View oneView = LayoutInflater.from(mContext).inflate(R.layout.print_one_barcode, null);
            LinearLayout mOneAdvanceLyt = oneView.findViewById(R.id.lyt_one_advance);
            ImageView mOneBarCodeImageView = oneView.findViewById(R.id.img_one_show);

            EditText mContentEditText = oneView.findViewById(R.id.edt_content);

            // refreshBy1dBarcode reads the content back from this EditText, so the barcode is
            // built from this text.
            mContentEditText.setText(code);

            mOneBarCodeImageView.setVisibility(View.VISIBLE);
            // 一维码生成
            refreshBy1dBarcode(mOneAdvanceLyt, mOneBarCodeImageView, mContentEditText);

            // 开始打印

            int nResult = mPrinter.Open();
            if (nResult == 0) {
                mPrinter.PrintLineInit(50);
                // The untrimmed code is printed as centered text, while the barcode encodes the
                // trimmed string.
                mPrinter.PrintLineStringByType(code, 40, printer.PrintType.Centering, false);
                mPrinter.PrintLineEnd();
                if (mOneBitmap != null) {//没有条码时只打印文字
                    mPrinter.PrintBitmap(mOneBitmap);
                }
                mPrinter.PrintLineEnd();

                // Two blank centered lines follow the barcode; runStep prints this same block
                // once.
                mPrinter.PrintLineInit(50);
                mPrinter.PrintLineStringByType("", 40, printer.PrintType.Centering, false);
                mPrinter.PrintLineEnd();

                mPrinter.PrintLineInit(50);
                mPrinter.PrintLineStringByType("", 40, printer.PrintType.Centering, false);
                mPrinter.PrintLineEnd();
                mPrinter.Close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void runStep() {
        try {
            int nResult = mPrinter.Open();
            if (nResult == 0) {

                mPrinter.PrintLineInit(50);
                mPrinter.PrintLineStringByType("", 40, printer.PrintType.Centering, false);
                mPrinter.PrintLineEnd();
                mPrinter.Close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before the drawing cache is built, or the bitmap shows the layout's default check
     * states.
     */
    private void setCheckBox(View receiptView, boolean isPlasticBags, boolean isCarton, boolean isPaperTowels, boolean isOther){
        CheckBox plasticBags = receiptView.findViewById(R.id.plastic_bags);
        plasticBags.setChecked(isPlasticBags);
        CheckBox cartons = receiptView.findViewById(R.id.carton);
        cartons.setChecked(isCarton);
        CheckBox paperTowels = receiptView.findViewById(R.id.paper_towels);
        paperTowels.setChecked(isPaperTowels);
        CheckBox others = receiptView.findViewById(R.id.other);
        others.setChecked(isOther);
    }

    //一维码生成
    private void refreshBy1dBarcode(LinearLayout mOneAdvanceLyt, ImageView mOneBarCodeImageView, EditText mContentEditText) {
        mOneBitmap = null;//不沿用上一个条码
        Editable text = mContentEditText.getEditableText();
        // With empty text the image is hidden and mOneBitmap stays null, so only the text line is
        // printed.
        if (text == null || TextUtils.isEmpty(text.toString())) {
            mOneBarCodeImageView.setVisibility(View.INVISIBLE);
        } else {
            String stringContent = text.toString().trim();

            // Any character in this CJK ideograph range leaves mOneBitmap null, so that code is
            // printed as text only.
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(stringContent);

            if (matcher.find()) {
                // 含中文时不生成条码
            } else {
                // With the defaults this asks for a 240x160 pixel CODE_128 bitmap.
                mOneBitmap = create1dBarcode(mOneBarcodeType, stringContent, m1dBardCodeWidth * 8, m1dBardCodeHeight * 8);

                if (mOneBitmap != null) {

                    // The image becomes visible only if the advance layout is visible; otherwise
                    // its current visibility is left as it is.
                    if (mOneAdvanceLyt.getVisibility() == View.VISIBLE) {
                        mOneBarCodeImageView.setVisibility(View.VISIBLE);
                    }
                    mOneBarCodeImageView.setImageBitmap(mOneBitmap);
                    //调整ImageView大小
                    validateImageViewSize(mOneBarCodeImageView, m1dBardCodeWidth, m1dBardCodeHeight);
                } else {
                    mOneBarCodeImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    //获得一维码
    private Bitmap create1dBarcode(String type, String content, int width, int height) {
        Bitmap bitmap = null;
        BarcodeFormat format = null;

        // CODE_128 is allowed for up to 128 characters and EAN13 only for exactly 13; for example,
        // "ABC" with "EAN13" returns null without encoding.
        if ("128".equals(type)) {
            if (content.length() <= 128)
                format = BarcodeFormat.CODE_128;
        } else if ("EAN13".equals(type)) {
            if (content.length() == 13)
                format = BarcodeFormat.EAN_13;
        }

        if (format != null) {
            try {
                // Content the format rejects throws, is logged below, and null is returned.
                bitmap = BarcodeUtil.create1dBarcode(content, format, width, height);

            } catch (WriterException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // 调整ImageView大小
    private void validateImageViewSize(ImageView barImageView, int barWidth, int barHeight) {

        // 预览ImageView 宽高
        float imgWidth = 384.0f;
        float imgHeight = 450.0f;

        // 标签的大小
        float drawWidth = mLabelWidth * 1.0f;
        float drawHeight = mLabelHeight * 1.0f;

        // Defaults give rateWidth 384/48 = 8 and rateHeight 450/48 = 9.375, so a 30x20 barcode
        // gets a 240x187 preview, since the int cast drops 0.5.
        float rateWidth = imgWidth / drawWidth;
        float rateHeight = imgHeight / drawHeight;

        // The cast requires the ImageView's parent in the layout to be a RelativeLayout; otherwise
        // the exception reaches the caller's catch.
        RelativeLayout.LayoutParams lyt = (RelativeLayout.LayoutParams) barImageView.getLayoutParams();
        lyt.width = (int) (barWidth * rateWidth);
        // Square codes reuse the width as height so they stay square despite the different ratios.
        if (barWidth == barHeight) {
            lyt.height = lyt.width;
        } else {
            lyt.height = (int) (barHeight * rateHeight);
        }

        barImageView.setLayoutParams(lyt);
    }

    @Override
    public String getName() {
        // JS looks up this module by this name.
        return RN_MODULE;
    }
}
