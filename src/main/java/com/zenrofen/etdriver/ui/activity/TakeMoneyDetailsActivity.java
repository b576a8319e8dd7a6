/*
 * Shows the currently selected year and month above a three-tab row and lets the user pick another
 * month from a wheel picker. onCreate first fills year, month and monthTv from the device clock,
 * then builds the picker once. Tapping monthTv opens that picker. Its selection callback
 * overwrites the same fields and the label, so the label always mirrors year and month. Tab clicks
 * only change which label is orange and which indicator image shows; they do not touch the chosen
 * period.
 */
package com.zenrofen.etdriver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month filter screen with three tabs. year and month hold the chosen period as "yyyy" and a
 * two-digit month, and the picker is set up once in onCreate.
 */
public class TakeMoneyDetailsActivity extends BaseActivity {

    /**
     * The three tab labels; tab() resets all of them to the grey colour and then paints only the
     * clicked one orange.
     */
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.text3)
    TextView textView3;

    /**
     * Indicator images under each tab; after any tab click at most one of them is visible.
     */
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;

    @BindView(R.id.tv_mouth)
    TextView monthTv;

    /**
     * Set from the clock in onCreate and replaced on each picker confirmation; both paths yield a
     * zero-padded month.
     */
    private String year,month;
    /**
     * Stays null until initTimePickerView runs at the end of onCreate, which is why time() checks
     * it.
     */
    private TimePickerView pickerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money_detials);
        ButterKnife.bind(this);

        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the +1 is needed; for September get() returns 8, which
        // becomes "9" and is then padded to "09".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        // Label reads year, a dash, then the padded month, the same shape the picker callback
        // writes with its "yyyy-MM" pattern.
        monthTv.setText(year + "-" + month);
        // Runs after monthTv is bound, because the picker's callback writes into monthTv.
        initTimePickerView();
    }

    @OnClick({R.id.layout1,R.id.layout2,R.id.layout3})
    public void tab(View view){
        // Resetting every tab first means the switch below only has to highlight one; a view id
        // outside the three cases leaves all tabs unselected.
        textView1.setTextColor(getResources().getColor(R.color.black_3));
        textView2.setTextColor(getResources().getColor(R.color.black_3));
        textView3.setTextColor(getResources().getColor(R.color.black_3));

        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.layout1:
                textView1.setTextColor(getResources().getColor(R.color.orange));
                imageView1.setVisibility(View.VISIBLE);
                break;
            case R.id.layout2:
                textView2.setTextColor(getResources().getColor(R.color.orange));
                imageView2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout3:
                textView3.setTextColor(getResources().getColor(R.color.orange));
                imageView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.tv_mouth)
    public void time(){
        // Guards against a click arriving before the picker exists.
        if (pickerView != null){
            pickerView.show();
        }
    }

    private void initTimePickerView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here means January; the picker cannot scroll
        // earlier than the first day of that year.
        startDate.set(2020,0,1);
        Calendar endDate = Calendar.getInstance();
        // Re-setting today's own fields keeps the upper bound at the current day, so future months
        // cannot be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        // The type flags show only the year and month columns, and the empty labels remove the
        // unit text beside each column.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting with "yyyy-MM" guarantees exactly one dash, so the split below always
                // gives two parts; a July date gives month "07".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String time = sdf.format(date);
                String[] times = time.split("-");
                year = times[0];
                month = times[1];
                monthTv.setText(time);
            }
        }).setType(new boolean[]{true, true, false, false, false,false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("","","","","","")
                .build();
    }

    /**
     * Closes this screen and returns to the previous one.
     */
    @OnClick(R.id.ll_back)
    public void back(){
        finish();
    }
}
