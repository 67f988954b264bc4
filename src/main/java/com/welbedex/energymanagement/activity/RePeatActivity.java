/*
 * Lets the user pick a repeat rule (one time, every day, or a set of weekdays) and returns that
 * choice to the calling activity. onCreate binds the views, reads any prior choice from the
 * launching intent, and then initViews groups the selectors into time and weekday lists, wires
 * their listeners and pre-checks the matching selectors. Saving runs backSeletedResult, which
 * reads the checked selectors back into isSelected, loopType and loopValue and returns them in a
 * RESULT_OK intent. The back arrow finishes without setting a result. loopValue is a
 * seven-character mask of 0s and 1s ordered Monday to Sunday.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.view.SelectorItemGroup;

import java.util.ArrayList;
import java.util.List;

public class RePeatActivity extends BasicActivity{


    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.sigOnetime)
    SelectorItemGroup sigOnetime;
    @BindView(R.id.sigEveryday)
    SelectorItemGroup sigEveryday;

    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.sigMon)
    SelectorItemGroup sigMon;
    @BindView(R.id.sigTue)
    SelectorItemGroup sigTue;
    @BindView(R.id.sigWed)
    SelectorItemGroup sigWed;
    @BindView(R.id.sigThu)
    SelectorItemGroup sigThu;
    @BindView(R.id.sigFri)
    SelectorItemGroup sigFri;
    @BindView(R.id.sigSat)
    SelectorItemGroup sigSat;
    @BindView(R.id.sigSun)
    SelectorItemGroup sigSun;


    /**
     * These three fields hold the prior choice from the intent and later the choice being
     * returned. When isSelected is false no prior rule was given, and loopType and loopValue keep
     * their defaults of 0 and null.
     */
    private boolean isSelected;
    private int loopType;
    private String loopValue;
    /**
     * Weekday selectors are kept in Monday-to-Sunday order, so list index i matches character i of
     * loopValue; timeViews holds the one-time and every-day selectors.
     */
    private List<SelectorItemGroup> weekViews;
    private List<SelectorItemGroup> timeViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_peat);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar !=null) {
            actionBar.hide();
        }


        // Binding must run before initViews, which reads the bound selector fields; initIntent
        // also runs first because initViews uses the values it loads.
        ButterKnife.bind(this);

        initIntent();

        initViews();

    }


    private void initIntent() {
        // loopType and loopValue are read only when the caller flagged a prior selection;
        // otherwise they stay at their defaults.
        isSelected = getIntent().getBooleanExtra("isSelected", false);
        if (isSelected){
            loopType = getIntent().getIntExtra("loopType", -1);
            loopValue = getIntent().getStringExtra("loopValue");
        }

    }



    private void initViews() {
        tvTitle.setText("重复");
        tvRight.setText("保存");

        weekViews = new ArrayList<>();
        timeViews = new ArrayList<>();
        timeViews.add(sigOnetime);
        timeViews.add(sigEveryday);

        weekViews.add(sigMon);
        weekViews.add(sigTue);
        weekViews.add(sigWed);
        weekViews.add(sigThu);
        weekViews.add(sigFri);
        weekViews.add(sigSat);
        weekViews.add(sigSun);

        for (SelectorItemGroup view : timeViews) {
            // Checking a time option clears every weekday. The two time options are then kept
            // exclusive: the tapped one takes the new state and the other is unchecked.
            view.setIselectChangeListener(isChecked -> {
                if (isChecked){
                    setWeekViews();
                }

                if (view == sigOnetime){
                    sigOnetime.setIschecked(isChecked);
                    sigEveryday.setIschecked(false);
                }else if (view == sigEveryday){
                    sigEveryday.setIschecked(isChecked);
                    sigOnetime.setIschecked(false);
                }

            });
        }

        for (SelectorItemGroup view : weekViews) {
            // Checking any weekday clears both time options, while weekdays can be combined freely
            // with each other.
            view.setIselectChangeListener(isChecked -> {
                if (isChecked) {
                    setTimeViews();
                }

                if (view == sigMon){
                   sigMon.setIschecked(isChecked);
                }else if (view == sigTue){
                    sigTue.setIschecked(isChecked);
                }else if (view == sigWed){
                    sigWed.setIschecked(isChecked);
                }else if (view == sigThu){
                    sigThu.setIschecked(isChecked);
                }else if (view == sigFri){
                    sigFri.setIschecked(isChecked);
                }else if (view == sigSat){
                    sigSat.setIschecked(isChecked);
                }else if (view == sigSun){
                    sigSun.setIschecked(isChecked);
                }

            });
        }

        if (isSelected){
            // Restores the prior choice: -1 means one time, and 0 or an all-ones mask means every
            // day. Otherwise each '1' in the mask checks the weekday at the same index, so
            // "1010000" checks Monday and Wednesday.
            if (loopType == -1){
                sigOnetime.setIschecked(true);
            }else if (loopType == 0){
                sigEveryday.setIschecked(true);
            }else if (loopValue.equals("1111111")){
                sigEveryday.setIschecked(true);
            }else {
                char[] chars = loopValue.toCharArray();
                for (int i = 0; i <chars.length ; i++) {
                    if (String.valueOf(chars[i]).equals("1")){
                        weekViews.get(i).setIschecked(true);
                    }
                }
            }
        }



    }




    /**
     * setTimeViews and setWeekViews each uncheck one whole group, so that a selection in the other
     * group stands alone.
     */
    private void setTimeViews() {
        for (SelectorItemGroup view : timeViews) {
            view.setIschecked(false);
        }
    }
    private void setWeekViews() {
        for (SelectorItemGroup view : weekViews) {
            view.setIschecked(false);
        }

    }



    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        // The back arrow finishes without calling setResult, so the caller receives no result
        // data; the right-hand text saves the choice.
        switch (view.getId()) {
            case R.id.ivLeft:
               finish();
                break;
            case R.id.tvRight:

                backSeletedResult();

                break;
        }
    }

    private void backSeletedResult() {
        // First finds which group holds a checked selector, giving the time group priority;
        // choosing weekdays also sets loopType to 1.
        int type = 0;// 1是时间类型，2是周类型
        for (SelectorItemGroup view : timeViews) {
            if (view.isIschecked()){
                type = 1;
                break;
            }
        }
        if (type!=1){
            for (SelectorItemGroup view : weekViews) {
                if (view.isIschecked()){
                    type = 2;
                    loopType = 1;
                    break;
                }
            }
        }
        // A time option maps to a fixed pair: one time gives -1 with "0000000", and every day
        // gives 0 with "1111111".
        if (type == 1){
            for (SelectorItemGroup view : timeViews) {
                if (view == sigOnetime){
                    if (sigOnetime.isIschecked()){
                        isSelected = true;
                        loopType = -1;
                        loopValue = "0000000";
                    }
                }else if (view == sigEveryday && sigEveryday.isIschecked()){
                    isSelected = true;
                    loopType = 0;
                    loopValue = "1111111";
                }

            }
        }else if (type == 2){
            // Builds the weekday mask in list order, so Monday and Friday checked gives "1000100".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <weekViews.size() ; i++) {
                if (weekViews.get(i).isIschecked()){
                    isSelected = true;
                    sb.append("1");
                }else {
                    sb.append("0");
                }
            }
            loopValue = sb.toString();
        }
        // If nothing was checked, type stays 0 and the extras carry the values loaded in
        // initIntent unchanged.
        Intent intent = new Intent();
        intent.putExtra("loopType", loopType);
        intent.putExtra("isSelected", isSelected);
        intent.putExtra("loopValue", loopValue);
        setResult(RESULT_OK, intent);
        finish();

    }
}
