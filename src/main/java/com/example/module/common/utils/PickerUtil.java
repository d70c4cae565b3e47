/*
 * Wraps two dialogs: a one-column wheel over a string list that reports the chosen index, and a
 * calendar date picker that returns the date formatted in the caller's pattern. Each reports a
 * result only when the user confirms.
 */
package com.example.module.common.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.example.module.common.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部滚轮选项和日期选择
 */
public class PickerUtil {

    public interface OnWheelViewClick {
        /**
         * postion is the index into the list passed to alertBottomWheelOption, and view is the
         * wheel itself.
         */
        void onClick(View view, int postion);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    public static void alertBottomWheelOption(Context context, ArrayList<String> list, final OnWheelViewClick click) {
        // An empty list shows nothing and never calls back, since its max index would be -1.
        if (list.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDisplayedValues(list.toArray(new String[0]));
        wheel.setMinValue(0);
        wheel.setMaxValue(list.size() - 1);
        // Wrapping is off, so scrolling stops at the first and last entries.
        wheel.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context).setView(wheel).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the dialog skips this, so the listener is not called.
                        click.onClick(wheel, wheel.getValue());
                    }
                }).show();
    }

    public static void alertTimerPicker(Context context, TimePickerView.Type type, String format, String date,
                                        final TimerPickerCallBack callBack) {
        // The same format parses the preselected date and formats the result, so the returned
        // string has the same shape as the one passed in.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            // date must be non-null; text that does not parse leaves calendar at the current
            // moment.
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            // 没有选过日期时从今天开始
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields change, and DatePicker's 0-based month matches Calendar's;
                // the time of day from the parsed value or from now is kept, which shows only if
                // format has time fields.
                calendar.set(year, month, dayOfMonth);
                callBack.onTimeSelect(dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
