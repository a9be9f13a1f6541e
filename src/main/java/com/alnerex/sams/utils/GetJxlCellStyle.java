/*
 * Builds JXL cell formats for Excel export. Every public method creates a fresh format and passes
 * it through bordered, which adds a thin border on all sides and vertical centring.
 */
package com.alnerex.sams.utils;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * 导出Excel使用的单元格格式
 */
public class GetJxlCellStyle {

    public static WritableCellFormat getStringFormatCellStyle() throws WriteException {
        return bordered(new WritableCellFormat());
    }

    public static WritableCellFormat getNumberFormatCellStyle() throws WriteException {
        // This pattern shows at most two decimal places.
        return bordered(new WritableCellFormat(new NumberFormat("#.##")));
    }

    public static WritableCellFormat getDateFormatCellStyle() throws WriteException {
        return bordered(new WritableCellFormat(new DateFormat("yyyy-MM-dd")));
    }

    public static WritableCellFormat getHeaderCellStyle() throws WriteException {
        // Header cells use 10-point bold Arial, centred horizontally.
        WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
        format.setAlignment(Alignment.CENTRE);
        return bordered(format);
    }

    /**
     * Changes and returns the same object it receives, so each caller owns the format it gets and
     * can change it without affecting the others.
     */
    private static WritableCellFormat bordered(WritableCellFormat format) throws WriteException {
        format.setBorder(Border.ALL, BorderLineStyle.THIN);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        return format;
    }
}
